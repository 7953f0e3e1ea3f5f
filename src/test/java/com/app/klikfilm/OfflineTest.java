/*
 * Robolectric tests cover the offline path: downloading from a title's detail screen, listing and
 * playing offline, licence expiry, deletion, the daily cleanup alarm and the three-title cap.
 * Robolectric only records services the app starts, so tests take the start intent from the shadow
 * application and build DownloadService themselves. DBHelper rows tie the service, the downloads
 * list and the alarm together. Tests read those rows to check results and insert rows directly to
 * set up the cap and expiry. Time is moved by advancing ShadowSystemClock or by storing a
 * back-dated day. Further tests check the ExoPlayer download service's notifications, the archive
 * unpacker and the storage-permission callback.
 */
package com.app.klikfilm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;

import com.app.klikfilm.adapter.download.MovieDownloadListAdapter;
import com.app.klikfilm.db.DBHelper;
import com.app.klikfilm.models.OfflineData;
import com.app.klikfilm.drm.player.PlayerActivity;
import com.app.klikfilm.service.DownloadService;

import net.klikfilm.app.AppTestRunner;
import net.klikfilm.app.Idle;
import net.klikfilm.app.R;
import net.klikfilm.app.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/**
 * The offline jobs: download (J18), the downloads list with offline play, the licence's time and
 * delete (J19), expiry on the daily alarm (J20), and the three-title cap the download rests on.
 */
@RunWith(AppTestRunner.class)
public class OfflineTest {

    /**
     * Subscribes member "1001" before launch and signs in. It grants storage access so the
     * download is not held up by a permission prompt. Then it opens the detail screen for the
     * given vid and sub_cat extras and waits for its private "data" field.
     */
    private static NewVideoDetailActivity signedInDetail(int vid, int subCat) {
        net.klikfilm.server.Paid.subscribe(net.klikfilm.app.TestServer.get(), "1001", 30);
        Screens.startFromLauncher();
        Screens.signIn("pelanggan@klikfilm.example");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        NewVideoDetailActivity detail = Screens.open(NewVideoDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), NewVideoDetailActivity.class)
                        .putExtra("vid", vid).putExtra("sub_cat", subCat));
        Idle.until(() -> Screens.field(detail, "data") != null);
        return detail;
    }

    private static void awaitDownloadServiceStopped() {
        // Each call to getNextStoppedService removes one entry, so stops of other services are
        // consumed while polling for DownloadService.
        Idle.until(() -> {
            Intent stopped = shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService();
            return stopped != null && DownloadService.class.getName().equals(stopped.getComponent().getClassName());
        });
    }

    /** The download service the app asked the device to start, if any. */
    private static Intent startedDownload() {
        // Drains the queue of started services, skipping any that are not DownloadService. It
        // returns null once the queue is empty, so a later call never returns the same intent.
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
            if (i.getComponent() != null && DownloadService.class.getName().equals(i.getComponent().getClassName())) {
                return i;
            }
        }
        return null;
    }

    /** Whether the player found time left on the title's stored licence. */
    private static boolean licenceTimeLogged() {
        // The player logs this line only when the stored licence still has time left, so its
        // presence is the test's signal for a usable licence.
        return ShadowLog.getLogsForTag(PlayerActivity.class.getSimpleName()).stream()
                .anyMatch(l -> l.msg.startsWith(">>>>> License Duration Remaining"));
    }

    @Test
    public void aTitleIsDownloadedListedPlayedOfflineAndDeleted() {
        // Title 104 in sub-category 12 is the one the server can fully deliver.
        NewVideoDetailActivity detail = signedInDetail(104, 12);
        detail.findViewById(R.id.action_download).performClick();
        Intent start = startedDownload();
        // the device starts the service the app asked for
        Robolectric.buildService(DownloadService.class, start).create().startCommand(0, 1);

        DBHelper db = new DBHelper(RuntimeEnvironment.getApplication());
        // The test waits for status 2 before reading the stored path or files.
        Idle.until(() -> db.getMovie(104) != null && db.getMovie(104).getStatus() == 2);
        OfflineData stored = db.getMovie(104);
        assertTrue(new File(stored.getFilePath(), "stream.mpd").isFile());
        // The subtitle is polled separately because it can arrive after the manifest.
        Idle.until(() -> new File(stored.getFilePath(), "subtitle.srt").isFile());

        DownloadListActivity list = Screens.open(DownloadListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DownloadListActivity.class));
        MovieDownloadListAdapter rows = Screens.field(list, "playlistAdapter");
        Idle.until(() -> rows.getItemCount() == 1);
        // The list's private RecyclerView is tapped at row 0 to start offline play.
        Screens.tap(Screens.field(list, "moviePlaylist"), 0);
        Intent play = Screens.next(list);
        assertEquals(PlayerActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("file:///" + stored.getFilePath() + "/stream.mpd", play.getDataString());
        PlayerActivity player = Screens.open(PlayerActivity.class, play);
        // A timeWatched above zero shows that the player got past setup and started counting
        // playback.
        Idle.until(() -> Screens.<Long>field(player, "timeWatched") > 0);
        // the licence kept with the download has time left; two days later it has none
        assertTrue(licenceTimeLogged());
        ShadowLog.clear();
        // Moving the clock two days and one second ahead leaves the stored licence with no time
        // left. The next open therefore logs no remaining duration.
        org.robolectric.shadows.ShadowSystemClock.advanceBy(java.time.Duration.ofDays(2).plusSeconds(1));
        Screens.open(PlayerActivity.class, play);
        assertTrue(ShadowLog.getLogsForTag("status").stream().anyMatch(l -> l.msg.equals("true contains")));
        assertFalse(licenceTimeLogged());

        // The row's remove button deletes both the DBHelper row and the title's folder.
        Screens.tap(Screens.field(list, "moviePlaylist"), 0, R.id.btn_remove);
        assertNull(db.getMovie(104));
        assertTrue(!new File(stored.getFilePath()).exists());
    }

    @Test
    public void aFailedDownloadLeavesNoTitleBehindAndStopsTheService() {
        // Title 111 in sub-category 51 has no downloadable archive, so the service must stop
        // without keeping a row.
        NewVideoDetailActivity detail = signedInDetail(111, 51);
        detail.findViewById(R.id.action_download).performClick();
        Intent start = startedDownload();
        Robolectric.buildService(DownloadService.class, start).create().startCommand(0, 1);
        DBHelper db = new DBHelper(RuntimeEnvironment.getApplication());
        // the stand-in has no archive of this title yet
        awaitDownloadServiceStopped();
        assertNull(db.getMovie(111));
    }

    @Test
    public void theNotificationsCancelStopsTheDownloadMidwayAndLeavesNothing() throws Exception {
        NewVideoDetailActivity detail = signedInDetail(104, 12);
        detail.findViewById(R.id.action_download).performClick();
        Intent start = startedDownload();
        // The service is created through its controller but started by hand below, so the test can
        // register it as running first.
        DownloadService service = Robolectric.buildService(DownloadService.class, start).create().get();
        // Registers the service, with the binder from onBind, as running in ShadowRunningServices
        // before the start command is sent.
        net.klikfilm.app.ShadowRunningServices.running(start.getComponent(), service.onBind(start));
        service.onStartCommand(start, 0, 1);
        // the user taps the progress notification's cancel before the app hears of the download again
        android.app.NotificationManager notifications = RuntimeEnvironment.getApplication()
                .getSystemService(android.app.NotificationManager.class);
        android.app.Notification progress = shadowOf(notifications).getAllNotifications().get(0);
        // Sends the first action's PendingIntent of the progress notification, which is its
        // cancel.
        progress.actions[0].actionIntent.send();
        awaitDownloadServiceStopped();
        // The sleep and the main-looper idle let late work from the cancelled download run before
        // the check that no row was kept.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(new DBHelper(RuntimeEnvironment.getApplication()).getMovie(104));
    }

    @Test
    public void aFourthDownloadIsRefused() {
        NewVideoDetailActivity detail = signedInDetail(104, 12);
        DBHelper db = new DBHelper(RuntimeEnvironment.getApplication());
        // Three rows are inserted directly, reaching the cap of three titles without running real
        // downloads.
        for (int id : new int[]{101, 103, 107}) {
            db.insertMovie(id, "t" + id, "/x/" + id + "/", "", "", "", 0, "", "", "", "", "svod", 0, 0, 0);
        }
        detail.findViewById(R.id.action_download).performClick();
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Mohon maaf Anda sudah download 3 film"));
        // The refused download does not ask for the service at all.
        assertNull(startedDownload());
    }

    @Test
    public void aDownloadSevenDaysOldGoesAwayOnTheDailyAlarm() throws Exception {
        HomeActivity home = Screens.open(HomeActivity.class, Screens.startFromLauncher());
        com.app.klikfilm.adapter.home.HomeMovieHighlightsAdapter rows = Screens.field(home, "movieListAdapter");
        // home's requests end within this test, so none of them answers into the next one
        Idle.until(() -> rows.getIndex("Trending") >= 0 && Screens.field(home, "pagerAdapter") != null);
        android.app.AlarmManager alarms = RuntimeEnvironment.getApplication().getSystemService(android.app.AlarmManager.class);
        org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm daily = shadowOf(alarms).getNextScheduledAlarm();
        // The first scheduled alarm repeats every 24 × 60 × 60 × 1000 = 86,400,000 ms, one day.
        assertEquals(24 * 60 * 60 * 1000L, daily.getIntervalMs());

        java.text.SimpleDateFormat day = new java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.getDefault());
        // Days are written as yyyy-MM-dd in GMT+7; weekAgo is now minus 7 × 86,400,000 ms,
        // formatted that way.
        day.setTimeZone(java.util.TimeZone.getTimeZone("GMT+7"));
        String weekAgo = day.format(new java.util.Date(System.currentTimeMillis() - 7 * 86_400_000L));
        File old = new File(RuntimeEnvironment.getApplication().getFilesDir(), "old");
        File fresh = new File(RuntimeEnvironment.getApplication().getFilesDir(), "fresh");
        assertTrue(old.mkdirs() && fresh.mkdirs());
        DBHelper db = new DBHelper(RuntimeEnvironment.getApplication());
        // The day string is passed as the eleventh argument: a week old for 104, today for 103.
        db.insertMovie(104, "old", old.getPath() + "/", "", "", "", 0, "", "", "", weekAgo, "svod", 0, 0, 0);
        db.insertMovie(103, "fresh", fresh.getPath() + "/", "", "", "", 0, "", "", "", day.format(new java.util.Date()), "svod", 0, 0, 0);

        // Fires the alarm's PendingIntent directly rather than waiting a day.
        daily.operation.send();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(db.getMovie(104));
        assertTrue(!old.exists());
        // Only the week-old title and its folder are removed; today's row and folder stay.
        assertEquals("fresh", db.getMovie(103).getTitle());
        assertTrue(fresh.isDirectory());
    }

    @Test
    public void theExoPlayerDownloadServiceDownloadsAnActionAndTheTrackerKeepsIt() {
        android.net.Uri stream = android.net.Uri.parse(net.klikfilm.app.TestServer.get().url() + "/media/101/stream.mpd");
        // The action's data is the bytes of "id,title". The notifications below show 101 as the
        // opened vid and "Dilan Pulang" at the start of the title.
        Intent add = com.google.android.exoplayer2.offline.DownloadService.buildAddActionIntent(RuntimeEnvironment.getApplication(),
                KlikfilmDownloadService.class, new com.google.android.exoplayer2.offline.DownloadAction("progressive", stream,
                        false, "101,Dilan Pulang".getBytes(), java.util.Collections.emptyList()), false);
        Robolectric.buildService(KlikfilmDownloadService.class, add).create().startCommand(0, 1);
        android.net.Uri other = android.net.Uri.parse(net.klikfilm.app.TestServer.get().url() + "/media/103/stream.mpd");
        Robolectric.buildService(KlikfilmDownloadService.class, com.google.android.exoplayer2.offline.DownloadService.buildAddActionIntent(
                RuntimeEnvironment.getApplication(), KlikfilmDownloadService.class, new com.google.android.exoplayer2.offline.DownloadAction(
                        "progressive", other, false, "103,Senja".getBytes(), java.util.Collections.emptyList()), false)).create().startCommand(0, 2);
        // The tracker shared through BaseApp is checked to have recorded the first stream's
        // download.
        DownloadTracker tracker = ((BaseApp) RuntimeEnvironment.getApplication()).getDownloadTracker();
        java.util.Map<android.net.Uri, ?> tracked = Screens.field(tracker, "trackedDownloads");
        Idle.until(() -> tracked.containsKey(stream));
        android.app.NotificationManager notifications = (android.app.NotificationManager)
                RuntimeEnvironment.getApplication().getSystemService(android.content.Context.NOTIFICATION_SERVICE);
        java.util.Map<String, Integer> opens = new java.util.HashMap<>();
        // Polls all notifications, mapping each content title to the "vid" extra of its content
        // intent until both finished downloads appear.
        Idle.until(() -> {
            for (android.app.Notification n : shadowOf(notifications).getAllNotifications()) {
                if (n.contentIntent != null) {
                    opens.put(shadowOf(n).getContentTitle().toString(), shadowOf(n.contentIntent).getSavedIntent().getIntExtra("vid", 0));
                }
            }
            return opens.containsKey("Dilan PulangUnduhan selesai") && opens.containsKey("SenjaUnduhan selesai");
        });
        // each finished download's notification opens its own title
        assertEquals(Integer.valueOf(101), opens.get("Dilan PulangUnduhan selesai"));
        assertEquals(Integer.valueOf(103), opens.get("SenjaUnduhan selesai"));

        // each running download's cancel names its own download
        com.app.klikfilm.util.NotificationUtil.initNotificationManager(RuntimeEnvironment.getApplication());
        androidx.core.app.NotificationCompat.Builder first = com.app.klikfilm.util.NotificationUtil.createNotification(1, RuntimeEnvironment.getApplication(), "A", "0%");
        com.app.klikfilm.util.NotificationUtil.createNotification(2, RuntimeEnvironment.getApplication(), "B", "0%");
        // Creating the second notification after the first still leaves the first's cancel intent
        // carrying id 1.
        assertEquals(1, shadowOf(first.mActions.get(0).actionIntent).getSavedIntent().getIntExtra("id", 0));
    }

    @Test
    public void withoutTheCastModuleATitleStillDownloadsAndItsScreenTakesKeysAndPauses() {
        // The flag is reset in finally, so later tests see the cast module again.
        net.klikfilm.app.ShadowCastContext.moduleMissing = true;
        try {
            // The controller is built before sign-in but set up after it, so the screen is created
            // signed in and subscribed.
            org.robolectric.android.controller.ActivityController<NewVideoDetailActivity> screen = Robolectric.buildActivity(
                    NewVideoDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(), NewVideoDetailActivity.class)
                            .putExtra("vid", 104).putExtra("sub_cat", 12));
            signedInDetail(104, 12);
            NewVideoDetailActivity detail = screen.setup().get();
            Idle.until(() -> Screens.field(detail, "data") != null
                    && com.app.klikfilm.util.PreferenceManager.getInstance(detail).getJson(com.app.klikfilm.models.MembershipInfo.class) != null);
            // onActionDownload is called directly, so the check covers the download path itself
            // rather than the button.
            detail.onActionDownload();
            assertNotNull(startedDownload());
            detail.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_VOLUME_UP));
            // The key event and the pause pass as long as neither throws without the cast module.
            screen.pause();
        } finally {
            net.klikfilm.app.ShadowCastContext.moduleMissing = false;
        }
    }

    @Test
    public void storageIsGrantedOnlyWhenEveryPermissionAskedForIs() {
        Screens.startFromLauncher();
        DownloadListActivity screen = Screens.open(DownloadListActivity.class);
        // granted starts true, so a false afterwards proves the callback ran with a denial.
        boolean[] granted = {true};
        screen.storagePermission(result -> granted[0] = result);
        org.robolectric.shadows.ShadowActivity.PermissionsRequest asked = shadowOf(screen).getLastRequestedPermission();
        // One permission granted and one denied must yield false, because all asked permissions
        // must be granted.
        screen.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{
                android.content.pm.PackageManager.PERMISSION_GRANTED, android.content.pm.PackageManager.PERMISSION_DENIED});
        assertFalse(granted[0]);
    }

    @Test
    public void anArchiveUnpacksItsNestedFilesAndNothingBesideItsFolder() throws Exception {
        // A fresh temp folder keeps the stray entry's target path empty before unpacking.
        File root = java.nio.file.Files.createTempDirectory("unzip").toFile();
        File zip = new File(root, "video.zip");
        try (java.util.zip.ZipOutputStream out = new java.util.zip.ZipOutputStream(new java.io.FileOutputStream(zip))) {
            out.putNextEntry(new java.util.zip.ZipEntry("video/stream.mpd"));
            out.write("mpd".getBytes());
            // The entry name climbs one folder up from the target, to root/videoX/stray.txt.
            out.putNextEntry(new java.util.zip.ZipEntry("../videoX/stray.txt"));
            out.write("stray".getBytes());
        }
        new com.app.klikfilm.util.UnzipUtil(zip.getPath(), root + "/video/").unzip();
        // Nested entries keep their folders, so video/stream.mpd lands in root/video/video/.
        assertTrue(new File(root, "video/video/stream.mpd").isFile());
        // The climbing entry is not written beside the target folder.
        assertFalse(new File(root, "videoX/stray.txt").exists());
    }
}
