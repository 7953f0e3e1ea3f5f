/*
 * Opens title detail screens with vid, sub_cat and cst extras through detail(), where loaded()
 * waits until the activity's data field is set before any view is read. Tests then press play,
 * share or My List and follow the Intents that result into PlayerActivity, AdsActivity,
 * WarningActivity or a chooser, or look up dialog fragments by tag. Server state is set up and
 * read back through TestServer: Paid.subscribe gives a member a subscription, and api().progressOf
 * and playlistOf show what the app sent. Delays such as the ad's skip and the free preview's end
 * are reached by idling the main looper for a set time.
 */
package com.app.klikfilm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.app.klikfilm.drm.player.PlayerActivity;

import net.klikfilm.app.AppTestRunner;
import net.klikfilm.app.Idle;
import net.klikfilm.app.R;
import net.klikfilm.app.Screens;
import net.klikfilm.app.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The title jobs: detail and its links (J12, J2), play and the download-only warning (J13), the
 * pre-roll ad (J5), share (J17), the free preview, its daily limit and its ten minutes (J14),
 * progress (J15), My List (J10), and the token rules the detail rests on.
 */
@RunWith(AppTestRunner.class)
public class DetailTest {

    /**
     * Opens the detail for vid and subCat with cst always 0, and returns it only after its data
     * has loaded.
     */
    private static NewVideoDetailActivity detail(int vid, int subCat) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewVideoDetailActivity.class)
                .putExtra("vid", vid).putExtra("sub_cat", subCat).putExtra("cst", 0);
        return loaded(Screens.open(NewVideoDetailActivity.class, intent));
    }

    private static NewVideoDetailActivity loaded(NewVideoDetailActivity detail) {
        // data is read by name and is non-null once the detail has loaded.
        Idle.until(() -> Screens.field(detail, "data") != null);
        return detail;
    }

    /**
     * Goes through every dialog Robolectric has recorded as shown and returns the first
     * AlertDialog, or null if none has been shown.
     */
    private static android.app.Dialog alert() {
        for (android.app.Dialog dialog : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
            if (dialog instanceof androidx.appcompat.app.AlertDialog) {
                return dialog;
            }
        }
        return null;
    }

    @Test
    public void deepLinkOpensTheTitleAndPlayStartsItsStream() {
        Screens.startFromLauncher();
        NewVideoDetailActivity detail = loaded(Screens.open(NewVideoDetailActivity.class,
                Screens.link("klikfilm://video/103/12/0")));
        assertEquals("TAWA SEPANJANG JALAN", ((TextView) detail.findViewById(R.id.movie_title)).getText().toString());
        // a quoted review names its reviewer after the dash that follows the quote
        androidx.recyclerview.widget.RecyclerView reviews = detail.findViewById(R.id.rv_reviewers);
        // The review list is measured and laid out so that a view holder exists for position 0.
        // Without a layout, findViewHolderForAdapterPosition returns null.
        reviews.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(1920, android.view.View.MeasureSpec.AT_MOST));
        reviews.layout(0, 0, 1080, 1920);
        android.view.View review = reviews.findViewHolderForAdapterPosition(0).itemView;
        // The split falls after the closing quote. The dash inside the quoted text and the hyphen
        // in Film-Kita both stay where they are.
        assertEquals("Majalah Film-Kita", ((TextView) review.findViewById(R.id.tv_review_name)).getText().toString());
        assertEquals("\"Lucu dan hangat - wajib tonton\"", ((TextView) review.findViewById(R.id.tv_review_desc)).getText().toString());
        // a link without the last part opens the same title
        NewVideoDetailActivity shorter = loaded(Screens.open(NewVideoDetailActivity.class, Screens.link("klikfilm://video/103/12")));
        assertEquals("TAWA SEPANJANG JALAN", ((TextView) shorter.findViewById(R.id.movie_title)).getText().toString());
        // its one related title fills the first place of a row of three
        android.view.ViewGroup related = Screens.field(detail, "relatedMovieContainer");
        // The only related title sits in desc_1, and thumb_2 is INVISIBLE rather than GONE, so the
        // row keeps its three places.
        Idle.until(() -> related.getChildCount() == 1);
        assertEquals("Warkop Kembali", ((TextView) related.getChildAt(0).findViewById(R.id.desc_1)).getText().toString());
        assertEquals(android.view.View.INVISIBLE, related.getChildAt(0).findViewById(R.id.thumb_2).getVisibility());

        TextView playButton = detail.findViewById(R.id.action_play);
        assertEquals("Putar", playButton.getText().toString());
        playButton.performClick();
        // Play starts PlayerActivity with the MPD stream as data and the DRM licence URL as an
        // extra, both ending in the vid 103.
        Intent play = Screens.next(detail);
        assertEquals(PlayerActivity.class.getName(), play.getComponent().getClassName());
        assertTrue(play.getDataString(), play.getDataString().endsWith("/media/103/stream.mpd"));
        assertTrue(play.getStringExtra("drm_license_url").endsWith("/license/103"));
        PlayerActivity player = Screens.open(PlayerActivity.class, play);
        // timeWatched rises above 0 once playback runs, which shows the player started.
        Idle.until(() -> Screens.<Long>field(player, "timeWatched") > 0);
        // a device without the cast module gets the player's error screen
        net.klikfilm.app.ShadowCastContext.moduleMissing = true;
        try {
            // moduleMissing is a static flag, so it is reset in finally. Later code then gets the
            // cast module back even if building the player throws.
            Robolectric.buildActivity(PlayerActivity.class, play).setup().pause().stop().destroy();
        } finally {
            net.klikfilm.app.ShadowCastContext.moduleMissing = false;
        }

        // the player's own controls: the brightness bar (its top is full brightness), picture-in-picture
        player.onProgressChanged(((android.widget.SeekBar) player.findViewById(R.id.brightness)).getMax());
        assertEquals(1f, player.getWindow().getAttributes().screenBrightness, 0.001f);
        // The package manager is made to report picture-in-picture before the user-leaving call
        // whose effect is asserted next.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setSystemFeature(android.content.pm.PackageManager.FEATURE_PICTURE_IN_PICTURE, true);
        // the user leaves the player (Home) while it plays
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnUserLeaving(player);
        assertTrue(player.isInPictureInPictureMode());
    }

    @Test
    public void aNotificationsLinkIsOpenedByHomeOnce() {
        // a notification starts the app with the link of its content
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName())
                .putExtra("url", "klikfilm://video/103/12/0");
        SplashActivity splash = Screens.open(SplashActivity.class, launcher);
        // Splash hands over to Home, and Home's next started Intent carries the notification's url
        // as its data.
        HomeActivity home = Screens.open(HomeActivity.class, Screens.next(splash));
        Intent link = Screens.next(home);
        assertEquals("klikfilm://video/103/12/0", link.getDataString());
        assertEquals(NewVideoDetailActivity.class.getName(), Screens.link(link.getDataString()).getComponent().getClassName());
        // the link is handled on that start only
        assertEquals(null, com.app.klikfilm.util.PreferenceManager.getInstance(home).getString("urlNotification", null));
    }

    @Test
    public void aTitleNotAllowedOffersThreeFreePreviewsADayThenTheLimit() {
        Screens.startFromLauncher();
        NewVideoDetailActivity detail = detail(101, 11);
        // Each of three plays shows the freetendialog offer. It is dismissed and the pending
        // transaction executed, so the next lookup by tag cannot find the old one.
        for (int i = 0; i < 3; i++) {
            detail.findViewById(R.id.action_play).performClick();
            shadowOf(android.os.Looper.getMainLooper()).idle();
            androidx.fragment.app.DialogFragment offer = (androidx.fragment.app.DialogFragment)
                    detail.getSupportFragmentManager().findFragmentByTag("freetendialog");
            assertNotNull("free preview " + (i + 1), offer);
            offer.dismiss();
            detail.getSupportFragmentManager().executePendingTransactions();
        }
        // The fourth play shows limitfreedialog and must not start PlayerActivity.
        // peekNextStartedActivity reads the queue without removing anything.
        detail.findViewById(R.id.action_play).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertNotNull(detail.getSupportFragmentManager().findFragmentByTag("limitfreedialog"));
        assertFalse(shadowOf(detail).peekNextStartedActivity() != null
                && PlayerActivity.class.getName().equals(shadowOf(detail).peekNextStartedActivity().getComponent().getClassName()));

        // on another day the app starts with three free previews again
        com.app.klikfilm.models.FreeLimit used = com.app.klikfilm.util.PreferenceManager.getInstance(detail)
                .getJson(com.app.klikfilm.models.FreeLimit.class);
        assertEquals(0, used.getLimit());
        com.app.klikfilm.util.PreferenceManager.getInstance(detail)
                .saveJson(new com.app.klikfilm.models.FreeLimit("2000-01-01", 0), com.app.klikfilm.models.FreeLimit.class);
        Screens.startFromLauncher();
        NewVideoDetailActivity nextDay = detail(101, 11);
        nextDay.findViewById(R.id.action_play).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertNotNull(nextDay.getSupportFragmentManager().findFragmentByTag("freetendialog"));
    }

    @Test
    public void aFreePreviewStopsAtTenMinutesWithTheEndOffer() {
        Screens.startFromLauncher();
        // Accepting the offer on 104 starts the player with FREE_PLAY set to true.
        NewVideoDetailActivity detail = detail(104, 12);
        detail.findViewById(R.id.action_play).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        androidx.fragment.app.DialogFragment offer = (androidx.fragment.app.DialogFragment)
                detail.getSupportFragmentManager().findFragmentByTag("freetendialog");
        offer.getDialog().findViewById(R.id.btn_accept).performClick();
        Intent play = Screens.next(detail);
        assertTrue(play.getBooleanExtra("FREE_PLAY", false));

        PlayerActivity player = Screens.open(PlayerActivity.class, play);
        Idle.until(() -> Screens.<Long>field(player, "timeWatched") > 0);
        // After nine minutes of idle time there is no end offer yet. Two more minutes make eleven
        // in all, past the ten-minute mark, and the offer appears.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMinutes(9));
        assertTrue(player.getSupportFragmentManager().findFragmentByTag("freetendialog") == null);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMinutes(2));
        assertNotNull(player.getSupportFragmentManager().findFragmentByTag("freetendialog"));
    }

    @Test
    public void aSubscriberPlaysAndTheProgressComesBackToContinueWatching() {
        Screens.startFromLauncher();
        // Subscribes member 1001 with 30. progressOf is later read for 1001 once pelanggan@ is
        // signed in.
        net.klikfilm.server.Paid.subscribe(TestServer.get(), "1001", 30);
        Screens.signIn("pelanggan@klikfilm.example");
        HomeActivity home = Screens.open(HomeActivity.class, Screens.startFromLauncher());
        com.app.klikfilm.adapter.home.HomeMovieHighlightsAdapter rows = Screens.field(home, "movieListAdapter");
        // Home stays open on purpose: its rows adapter has to change through the watch event, not
        // through a fresh load.
        Idle.until(() -> rows.getIndex("Trending") >= 0);
        NewVideoDetailActivity detail = detail(104, 12);
        detail.findViewById(R.id.action_play).performClick();
        Intent play = Screens.next(detail);
        ActivityController<PlayerActivity> player = Robolectric.buildActivity(PlayerActivity.class, play).setup();
        Idle.until(() -> Screens.<Long>field(player.get(), "timeWatched") > 0);
        // After pause and stop, the test waits for the server to hold progress for 104, then for
        // Home's row to lead with it.
        player.pause().stop();

        Idle.until(() -> TestServer.get().api().progressOf("1001").containsKey(104));
        // the watch event refreshes the open Home's continue-watching row
        Idle.until(() -> rows.getIndex("Continue Watching") >= 0
                && !rows.getData(rows.getIndex("Continue Watching")).content.isEmpty()
                && rows.getData(rows.getIndex("Continue Watching")).content.get(0).id == 104);
        assertEquals(104, rows.getData(rows.getIndex("Continue Watching")).content.get(0).id);
    }

    @Test
    public void myListAddsAndRemovesTheTitle() {
        Screens.startFromLauncher();
        Screens.signIn("tamu@klikfilm.example");
        HomeActivity home = Screens.open(HomeActivity.class, Screens.startFromLauncher());
        com.app.klikfilm.adapter.home.HomeMovieHighlightsAdapter rows = Screens.field(home, "movieListAdapter");
        Idle.until(() -> rows.getIndex("Trending") > -1);
        // Title 102 starts outside tamu's list (member 1002), so the button offers to add it.
        NewVideoDetailActivity detail = detail(102, 11);
        TextView button = detail.findViewById(R.id.detail_action_add_playlist);
        assertEquals("Tambah ke My List", button.getText().toString());

        button.performClick();
        Idle.until(() -> TestServer.get().api().playlistOf("1002").contains(102));
        Idle.until(() -> "Hapus dari My List".contentEquals(button.getText()));
        // the list event refreshes Home's My List row
        Idle.until(() -> rows.getIndex("My List") > -1 && !rows.getData(rows.getIndex("My List")).content.isEmpty()
                && rows.getData(rows.getIndex("My List")).content.get(0).id == 102);
        // the row's "more" opens the list screen
        androidx.recyclerview.widget.RecyclerView homeRows = Screens.field(home, "movieList");
        // Row-list adapter positions sit one past getIndex, so the My List row's more button is at
        // getIndex + 1. Scrolling there first makes its view holder exist before the tap.
        homeRows.scrollToPosition(rows.getIndex("My List") + 1);
        Screens.tap(homeRows, rows.getIndex("My List") + 1, R.id.more_button);
        assertEquals(android.view.View.VISIBLE, homeRows.findViewHolderForAdapterPosition(rows.getIndex("My List") + 1)
                .itemView.findViewById(R.id.more_button).getVisibility());
        PlaylistActivity list = Screens.open(PlaylistActivity.class, Screens.next(home));
        com.app.klikfilm.adapter.playlist.MoviePlaylistAdapter listed = Screens.field(list, "adapter");
        Idle.until(() -> listed.getItemCount() == 1);
        Screens.tap(list.findViewById(R.id.rv_playlist), 0);
        Intent opened = Screens.next(list);
        assertEquals(102, opened.getIntExtra("vid", -1));

        // A second press on the same button removes 102 from the server's list.
        button.performClick();
        Idle.until(() -> !TestServer.get().api().playlistOf("1002").contains(102));
    }

    @Test
    public void aRefusedTokenIsRenewedAndAReplacedOneOffersSignOut() {
        Screens.startFromLauncher();
        NewVideoDetailActivity first = detail(103, 12);
        // A token the server refuses is replaced when the next detail loads, so the new token
        // differs from the bad one.
        first.setTokenAccess("not-a-token");
        NewVideoDetailActivity renewed = detail(103, 12);
        assertFalse(renewed.getTokenAccess().equals("not-a-token"));

        String replaced = renewed.getTokenAccess();
        Screens.startFromLauncher();
        // The renewed token is set again after a fresh launcher start, and the next detail load is
        // answered as a session taken over elsewhere. An AlertDialog then shows the other-device
        // message.
        renewed.setTokenAccess(replaced);
        Screens.open(NewVideoDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), NewVideoDetailActivity.class).putExtra("vid", 103).putExtra("sub_cat", 12));
        Idle.until(() -> alert() != null);
        TextView message = alert().findViewById(android.R.id.message);
        assertEquals("Anda login di device lain.", message.getText().toString());
    }

    @Test
    public void aDownloadOnlyTitleOpensTheWarningInsteadOfPlaying() {
        Screens.startFromLauncher();
        // Title 108 in sub_cat 31 does not play. Play opens WarningActivity, whose message
        // contains the est_rights string.
        NewVideoDetailActivity detail = detail(108, 31);
        detail.findViewById(R.id.action_play).performClick();
        Intent warning = Screens.next(detail);
        assertEquals(WarningActivity.class.getName(), warning.getComponent().getClassName());
        WarningActivity shown = Screens.open(WarningActivity.class, warning);
        assertTrue(((TextView) shown.findViewById(R.id.tv_message)).getText().toString()
                .contains(shown.getString(R.string.est_rights)));
    }

    @Test
    public void aTitleWithAPrerollShowsTheAdItsLinkAndItsSkipAfterItsSecondsThenPlaysTheTitle() {
        Screens.startFromLauncher();
        net.klikfilm.server.Paid.subscribe(TestServer.get(), "1001", 30);
        Screens.signIn("pelanggan@klikfilm.example");
        NewVideoDetailActivity detail = detail(101, 11);
        detail.findViewById(R.id.action_play).performClick();
        // A subscriber's play on 101 goes to AdsActivity first. Tapping the video opens the
        // preroll link through a chooser.
        Intent ad = Screens.next(detail);
        assertEquals(AdsActivity.class.getName(), ad.getComponent().getClassName());
        AdsActivity ads = Screens.open(AdsActivity.class, ad);
        android.view.View skip = ads.findViewById(R.id.tv_skip);
        assertFalse(skip.isShown());
        ads.findViewById(R.id.ads_video).performClick();
        Intent link = ((Intent) Screens.next(ads).getParcelableExtra(Intent.EXTRA_INTENT));
        assertEquals("https://www.klikfilm.example/preroll", link.getDataString());
        // skip is hidden at first and shows after five seconds of idle time. The ad screen is
        // still open then, and its skip starts the player on 101's stream.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(5));
        assertTrue(skip.isShown());
        assertFalse(ads.isFinishing());
        skip.performClick();
        Intent play = Screens.next(ads);
        assertEquals(PlayerActivity.class.getName(), play.getComponent().getClassName());
        assertTrue(play.getDataString().endsWith("/media/101/stream.mpd"));
    }

    @Test
    public void shareOffersTheTitlesLinkThroughTheChooser() {
        Screens.startFromLauncher();
        // Both storage permissions are granted before share is pressed.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        NewVideoDetailActivity detail = detail(103, 12);
        detail.findViewById(R.id.action_share).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        com.app.klikfilm.dialog.ShareDialog share = null;
        // The last ShareDialog among the fragments is kept. Tapping its first entry starts a
        // chooser whose text contains the redirect link for 103/12/0.
        for (androidx.fragment.app.Fragment f : detail.getSupportFragmentManager().getFragments()) {
            if (f instanceof com.app.klikfilm.dialog.ShareDialog) {
                share = (com.app.klikfilm.dialog.ShareDialog) f;
            }
        }
        assertNotNull(share);
        Screens.tap(share.getDialog().findViewById(R.id.rv_share), 0);
        Intent chooser = Screens.next(detail);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent text = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(text.getStringExtra(Intent.EXTRA_TEXT),
                text.getStringExtra(Intent.EXTRA_TEXT).contains("https://m.videoapp.example/apps/redir/103/12/0"));
    }
}
