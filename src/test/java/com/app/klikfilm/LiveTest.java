/*
 * Robolectric tests drive the app's live screens against a local test server. They cover premiere
 * deep links, the live chat over socket.io, the points the server credits and the TV channel's
 * week schedule. Each test starts from the launcher, opens screens through Screens, and waits with
 * Idle.until for private fields or server values that load asynchronously. The play button's
 * target depends on both the loaded premiere and the MembershipInfo cached in PreferenceManager,
 * so tests wait for both before tapping. Paid and TestServer set and read server state, such as
 * subscriptions and points, directly.
 */
package com.app.klikfilm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.klikfilm.drm.player.PlayerActivity;
import com.app.klikfilm.models.MembershipInfo;
import com.app.klikfilm.util.PreferenceManager;

import net.klikfilm.app.AppTestRunner;
import net.klikfilm.app.Idle;
import net.klikfilm.app.R;
import net.klikfilm.app.Screens;
import net.klikfilm.app.TestServer;
import net.klikfilm.server.Paid;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The live jobs: gala premieres by link with their access rules (J21), the live chat with its
 * points and stickers and its switch to the recorded video (J22), and the TV channel's schedule
 * (J23).
 */
@RunWith(AppTestRunner.class)
public class LiveTest {

    private static GalaPremierActivity premiere(String code) {
        GalaPremierActivity gala = Screens.open(GalaPremierActivity.class, Screens.link("klikfilm://live/" + code));
        Idle.until(() -> Screens.field(gala, "premier") != null);
        return gala;
    }

    /** Taps play on the premiere and returns the screen it opens. */
    private static Intent played(GalaPremierActivity gala) {
        gala.findViewById(R.id.detail_action_play).performClick();
        // Idling the main looper runs the work the click posted, so the started activity is
        // recorded before Screens.next reads it.
        shadowOf(Looper.getMainLooper()).idle();
        return Screens.next(gala);
    }

    private static String play(GalaPremierActivity gala) {
        // Reduces the started intent to its target class name, so tests can compare it with an
        // Activity's getName().
        return played(gala).getComponent().getClassName();
    }

    @Test
    public void aPremiereLinkNeedsASignInAndASubscriptionThenPlays() {
        Screens.startFromLauncher();
        // Before any sign-in, the play tap routes to the external login screen rather than to a
        // video.
        assertEquals(LoginExternalActivity.class.getName(), play(premiere("GALA1")));

        Screens.signIn("tamu@klikfilm.example");
        PreferenceManager prefs = PreferenceManager.getInstance(RuntimeEnvironment.getApplication());
        GalaPremierActivity unpaid = premiere("GALA1");
        // Waiting for the cached membership makes the tap decide on the fetched membership, which
        // has no subscription yet, so it leads to payment.
        Idle.until(() -> prefs.getJson(MembershipInfo.class) != null);
        assertEquals(PaymentActivity.class.getName(), play(unpaid));

        Paid.subscribe(TestServer.get(), "1002", 30);
        // A server-side subscription alone is not seen, because the old MembershipInfo stays
        // cached; clearing it makes the next screen fetch the new one.
        prefs.clear(MembershipInfo.class.getSimpleName());
        GalaPremierActivity paid = premiere("GALA1");
        Idle.until(() -> prefs.getJson(MembershipInfo.class) != null);
        paid.findViewById(R.id.detail_action_play).performClick();
        Intent video = Screens.next(paid);
        assertEquals(PlayerActivity.class.getName(), video.getComponent().getClassName());
        // The player is given the premiere's DASH manifest under /media/110 on the server.
        assertTrue(video.getDataString().endsWith("/media/110/stream.mpd"));

        // A live code plays into the livestream screen rather than the player.
        assertEquals(LivestreamActivity.class.getName(), play(premiere("LIVE1")));
        premiere("GALA0").findViewById(R.id.detail_action_play).performClick();
        // The expired link starts nothing; the tap only shows this toast.
        assertEquals("Link has expired", ShadowToast.getTextOfLatestToast());
        // a link whose code is its host
        GalaPremierActivity byHost = Screens.open(GalaPremierActivity.class, new Intent(Intent.ACTION_VIEW,
                android.net.Uri.parse("klikfilm://GALA1")).setClass(RuntimeEnvironment.getApplication(), GalaPremierActivity.class));
        // The wait passes only if a link with no path still loads the premiere, taking the code
        // from the host.
        Idle.until(() -> Screens.field(byHost, "premier") != null);
    }

    @Test
    public void theChannelOpensItsWeekScheduleAndAProgrammeOpensItsDetail() {
        Screens.startFromLauncher();
        CalestialMovieActivity channel = Screens.open(CalestialMovieActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CalestialMovieActivity.class));
        // The schedule button starts ScheduleActivity, which is then opened from that intent.
        channel.findViewById(R.id.tv_btn_schedule_calestial).performClick();
        ScheduleActivity schedule = Screens.open(ScheduleActivity.class, Screens.next(channel));
        // One tab for each day of a week.
        assertEquals(7, ((com.google.android.material.tabs.TabLayout) schedule.findViewById(R.id.tabLayout)).getTabCount());

        // Idling lets the day's list fill before its item count is read.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView day = schedule.findViewById(R.id.rv_schedule_day);
        assertTrue(day.getAdapter().getItemCount() > 0);
        // Tapping the ll_item_schedule view of the first row opens that programme's detail screen.
        Screens.tap(day, 0, R.id.ll_item_schedule);
        NewVideoDetailActivity programme = Screens.open(NewVideoDetailActivity.class, Screens.next(schedule));
        Idle.until(() -> Screens.field(programme, "data") != null);
        // The first row of the server's schedule is expected to be this title.
        assertEquals("COLOR OUT OF SPACE", ((TextView) programme.findViewById(R.id.movie_title)).getText().toString());
        // the channel's play button opens what it shows now
        channel.findViewById(R.id.tv_btn_play_calestial).performClick();
        NewVideoDetailActivity now = Screens.open(NewVideoDetailActivity.class, Screens.next(channel));
        Idle.until(() -> Screens.field(now, "data") != null);
    }

    @Test
    public void theLiveChatShowsEveryClientsMessagesAndKeepsThemAsHistory() throws Exception {
        Screens.startFromLauncher();
        // the top bar's "Live" entry: no premiere, so the room is "-1"
        LivestreamActivity live = Screens.open(LivestreamActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LivestreamActivity.class));
        EditText text = live.findViewById(R.id.edt_text);
        // The first send carries "Rina". The wait for exactly one message below shows that this
        // send is not listed as a chat message.
        text.setText("Rina");
        live.findViewById(R.id.btn_send).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        text.setText("Halo semua");
        live.findViewById(R.id.btn_send).performClick();
        // The adapter is read from the screen's private field, so the test sees the rows the chat
        // shows.
        com.app.klikfilm.adapter.video.LiveChatAdapter chat = Screens.field(live, "liveChatAdapter");
        Idle.until(() -> chat.getDatas().size() == 1);
        assertEquals("Halo semua", ((com.app.klikfilm.models.Chat) chat.getDatas().get(0)).getText());

        // A second socket.io client emits to room "-1", the same room the top-bar entry joins. The
        // screen must therefore show it as a second message.
        io.socket.client.Socket other = io.socket.client.IO.socket(TestServer.get().url());
        other.connect();
        other.emit("chat message", new org.json.JSONObject()
                .put("id", "-1").put("username", "Budi").put("text", "Hai Rina").put("app", "klikfilm"));
        Idle.until(() -> chat.getDatas().size() == 2);
        // Disconnects only after the message arrived, so the emit is not cut off.
        other.disconnect();

        // A fresh screen with an empty adapter proves that the two messages come back from the
        // server as history.
        LivestreamActivity later = Screens.open(LivestreamActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LivestreamActivity.class));
        com.app.klikfilm.adapter.video.LiveChatAdapter history = Screens.field(later, "liveChatAdapter");
        Idle.until(() -> history.getDatas().size() == 2);
    }

    @Test
    public void aPhoneMembersPremiereAndChatEarnPointsUpToTheDailyCapAndStickersAreSent() {
        Screens.startFromLauncher();
        // The subscription is set before sign-in, so the membership fetched after the USSD sign-in
        // already includes it.
        Paid.subscribe(TestServer.get(), "1001", 30);
        // the member signs in with the token of the USSD code, so the app knows the phone
        Screens.signInByUssd("628111000001");
        GalaPremierActivity gala = premiere("LIVE1");
        Idle.until(() -> PreferenceManager.getInstance(gala).getJson(MembershipInfo.class) != null);
        Intent conference = played(gala);
        // Points are read before the livestream screen opens, so the rise of 10 below comes from
        // opening it.
        int entered = TestServer.get().api().pointsOf("1001");
        LivestreamActivity live = Screens.open(LivestreamActivity.class, conference);
        // watching the premiere earns its points once
        Idle.until(() -> TestServer.get().api().pointsOf("1001") == entered + 10);

        // Fixes the baseline once entry points are credited, so the chat's points are counted
        // apart from them.
        int before = entered + 10;
        EditText text = live.findViewById(R.id.edt_text);
        text.setText("Sari");
        live.findViewById(R.id.btn_send).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        com.app.klikfilm.adapter.video.LiveChatAdapter chat = Screens.field(live, "liveChatAdapter");
        // Six messages are sent one after another. shown is taken before each wait, so every
        // message is listed before the next is sent.
        for (int i = 1; i <= 6; i++) {
            text.setText("Pesan " + i);
            live.findViewById(R.id.btn_send).performClick();
            int shown = chat.getDatas().size() + 1;
            Idle.until(() -> chat.getDatas().size() == shown);
        }
        // Six chat messages raise the points by only 5, the daily cap this test names.
        Idle.until(() -> TestServer.get().api().pointsOf("1001") == before + 5);

        live.findViewById(R.id.btn_sticker).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        com.app.klikfilm.dialog.StickerDialog stickers = (com.app.klikfilm.dialog.StickerDialog)
                live.getSupportFragmentManager().findFragmentByTag("stickerDialog");
        RecyclerView grid = Screens.field(stickers, "rvSticker");
        // The grid fills asynchronously, so the first cell is tapped only once it has an adapter
        // and rows.
        Idle.until(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() > 0);
        Screens.tap(grid, 0);
        Idle.until(() -> chat.getDatas().size() == 7);
        // The sticker is the seventh message, but the points stay at before + 5.
        assertEquals(before + 5, TestServer.get().api().pointsOf("1001"));
        // the sticker row loads the picture the sticker was sent as
        String sent = chat.getDatas().get(6).getText();
        assertTrue(sent, sent.startsWith(TestServer.get().url() + "/img/stk/"));

        // its share offers the premiere's link
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        live.findViewById(R.id.btn_invite).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(live.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof com.app.klikfilm.dialog.ShareDialog));
    }

    @Test
    public void whenTheLiveEndsTheRecordedVideoPlays() {
        Screens.startFromLauncher();
        Screens.signIn("tamu@klikfilm.example");
        Paid.subscribe(TestServer.get(), "1002", 30);
        // LIVE2 is the premiere whose live ends after a few seconds.
        GalaPremierActivity gala = premiere("LIVE2");
        Idle.until(() -> PreferenceManager.getInstance(gala).getJson(MembershipInfo.class) != null);
        LivestreamActivity live = Screens.open(LivestreamActivity.class, played(gala));
        // the stand-in's live of LIVE2 lasts five seconds; the device's clock runs meanwhile
        Idle.until(() -> {
            // Each poll advances the main looper by 100 ms, so delayed tasks run until the screen
            // starts the next activity.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            return shadowOf(live).peekNextStartedActivity() != null;
        });
        Intent recorded = Screens.next(live);
        assertEquals(PlayerActivity.class.getName(), recorded.getComponent().getClassName());
        assertTrue(recorded.getDataString().endsWith("/media/110/stream.mpd"));
        // The livestream screen finishes itself as it hands over to the recorded video's player.
        assertTrue(live.isFinishing());
    }
}
