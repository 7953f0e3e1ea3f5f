/*
 * Drives the older activities in Robolectric by building explicit intents and opening them through
 * the shared Screens helper. It then waits with Idle.until for the loads the TestServer answers.
 * Tests that need an operator session call telcoSignedIn before starting the screen, so the stored
 * operator and number already exist when the activity comes up. Two tests stop the TestServer to
 * force a failure and restart it in a finally block, so later steps and tests find it running
 * again. Assertions read started intents, dialogs, toasts, preferences and broadcasts, and one
 * also checks the stored token against the server API.
 */
package com.app.klikfilm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.app.klikfilm.adapter.video.VideoListAdapter;
import com.app.klikfilm.http.pojo.TelcoItem;
import com.app.klikfilm.util.PreferenceManager;
import com.app.klikfilm.util.SIMCardUtil;

import net.klikfilm.app.AppTestRunner;
import net.klikfilm.app.Idle;
import net.klikfilm.app.R;
import net.klikfilm.app.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/**
 * The screens of the older generation, started by intent as Android would (J39, J40).
 */
@RunWith(AppTestRunner.class)
public class OlderScreensTest {

    /** What a telco sign-in of that generation stores before its screens open: operator and number. */
    private static void telcoSignedIn() {
        TelcoItem telco = new TelcoItem();
        telco.code = "tsel";
        // The operator is saved as JSON in preferences under its class, so any screen that reads
        // TelcoItem back gets this code; the tests call this before start, because setup happens
        // only here.
        PreferenceManager.getInstance(RuntimeEnvironment.getApplication()).saveJson(telco, TelcoItem.class);
        SIMCardUtil.getInstance(RuntimeEnvironment.getApplication()).setMSISDN("628111000001");
    }

    private static <T extends android.app.Activity> T start(Class<T> screen, Intent intent) {
        // setClass replaces any component on the intent with the application context and the given
        // screen, so callers only build the extras.
        return Screens.open(screen, intent.setClass(RuntimeEnvironment.getApplication(), screen));
    }

    @Test
    public void olderHomeShowsPagesOfTitlesAndOpensOne() throws Exception {
        telcoSignedIn();
        MainActivity main = start(MainActivity.class, new Intent());
        // Polls until the pager exists and the current page's adapter holds more than one item;
        // position 1 is tapped next, so at least two items must be there.
        Idle.until(() -> main.viewPager != null && main.currentPageView() != null
                && ((VideoListAdapter) main.currentPageView().getAdapter()).getItemCount() > 1);
        androidx.recyclerview.widget.RecyclerView page = main.currentPageView();
        Screens.tap(page, 1, R.id.v_main_1);
        // Advancing the main looper by 200 ms lets a posted or delayed start of the detail screen
        // run before the started intent is read.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(NewVideoDetailActivity.class.getName(), detail.getComponent().getClassName());
        // getIntExtra returns the default 0 when vid is absent, so a missing or zero id fails this
        // check.
        assertTrue(detail.getIntExtra("vid", 0) > 0);

        // the home page's end appends the next page's titles once each, in rows of at most three
        java.util.List<java.util.List<com.app.klikfilm.http.pojo.VideoItem>> shown = Screens.field(page.getAdapter(), "itemList");
        // itemList holds rows of titles; skipping the first row counts only title rows, e.g. rows
        // of 3, 3 and 1 give 7.
        int titles = shown.stream().skip(1).mapToInt(java.util.List::size).sum();
        // Scrolling far past the end reaches the list's end and starts the next page's load; the
        // wait below stops as soon as the count grows.
        page.scrollBy(0, 100_000);
        Idle.until(() -> shown.stream().skip(1).mapToInt(java.util.List::size).sum() > titles);
        // Exactly two more titles are expected, so a page appended twice (four more) fails here,
        // and no row may exceed three.
        assertEquals(titles + 2, shown.stream().skip(1).mapToInt(java.util.List::size).sum());
        assertTrue(shown.stream().skip(1).allMatch(row -> row.size() <= 3));

        // a sub category's page: its banners, then its titles
        main.selectCat(11);
        // The new page must differ from the earlier one, otherwise the old view, which already has
        // items, would satisfy the wait at once.
        Idle.until(() -> main.currentPageView() != null && main.currentPageView() != page
                && ((VideoListAdapter) main.currentPageView().getAdapter()).getItemCount() > 1);

        // a page whose load failed loads on the error dialog's retry
        Idle.until(() -> !Screens.<Boolean>field(main, "loadingVideos"));
        net.klikfilm.app.TestServer.get().stop();
        try {
            main.selectCat(51);
            Idle.until(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null
                    && org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.tv_retry) != null);
        } finally {
            // Restarting in finally keeps a failed wait from leaving the server down for the rest
            // of the suite.
            net.klikfilm.app.TestServer.get().start();
        }
        // Retry is clicked only after the restart, so the reload can succeed and fill the adapter
        // past one item.
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.tv_retry).performClick();
        Idle.until(() -> ((VideoListAdapter) main.currentPageView().getAdapter()).getItemCount() > 1);
    }

    @Test
    public void olderThematicListsTheCategoryAndOpensATitle() {
        Screens.startFromLauncher();
        // Opened after the launcher start, with the category id and name passed as extras.
        com.app.klikfilm.view.ThematicActivity thematic = start(com.app.klikfilm.view.ThematicActivity.class,
                new Intent().putExtra("categoryId", 1).putExtra("categoryName", "Film Indonesia"));
        androidx.recyclerview.widget.RecyclerView movies = thematic.findViewById(R.id.movie_list);
        Idle.until(() -> movies.getAdapter().getItemCount() > 0);
        // With a category given, the category list is hidden and only the titles show.
        assertEquals(View.GONE, thematic.findViewById(R.id.thematic_category_list).getVisibility());
        Screens.tap(movies, 0);
        Intent detail = shadowOf(thematic).getNextStartedActivity();
        assertEquals(NewVideoDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail intent carries the categoryId passed in, 1, under the extra category.
        assertEquals(1, detail.getIntExtra("category", 0));
    }

    @Test
    public void settingStoresTheFontSizeAndTellsTheScreens() {
        SettingActivity setting = start(SettingActivity.class, new Intent());
        ((android.widget.Spinner) setting.findViewById(R.id.spn_font_size)).setSelection(2);
        // Idling lets the spinner's selection listener run; index 2 stores 19 for both title and
        // synopsis sizes.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(19, PreferenceManager.getInstance(setting).getInt("font_size_title", 0));
        assertEquals(19, PreferenceManager.getInstance(setting).getInt("font_size_sinopsis", 0));
        java.util.List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        // Only the latest broadcast is checked, so broadcasts sent earlier in the run do not
        // matter.
        assertEquals("com.UpdateFontSize", sent.get(sent.size() - 1).getAction());
    }

    @Test
    public void watchLaterListsThePhoneMembersTitlesAndDeletesOneAfterConfirming() {
        Screens.startFromLauncher();
        Screens.signInByUssd("628111000001");
        WatchLaterActivity watchLater = start(WatchLaterActivity.class, new Intent());
        android.widget.TableLayout table = watchLater.findViewById(R.id.tl_content);
        // Waits until the first table row holds two items, the titles fetched for this phone
        // member.
        Idle.until(() -> table.getChildCount() > 0 && ((android.view.ViewGroup) table.getChildAt(0)).getChildCount() == 2);
        ((android.view.ViewGroup) table.getChildAt(0)).getChildAt(0).findViewById(R.id.btn_delete).performClick();
        // The delete button of the first item opened a confirmation dialog; its positive button
        // sends the delete.
        android.app.Dialog confirm = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ((androidx.appcompat.app.AlertDialog) confirm).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        // After the delete the first row keeps one item, whose title is checked next.
        Idle.until(() -> ((android.view.ViewGroup) table.getChildAt(0)).getChildCount() == 1);
        View left = ((android.view.ViewGroup) table.getChildAt(0)).getChildAt(0);
        assertEquals("Petualangan Si Kancil", ((android.widget.TextView) left.findViewById(R.id.tv_title)).getText().toString());
        // the newer screens' sign-in holds the token the list was fetched with
        assertEquals(0, net.klikfilm.app.TestServer.get().api().checkToken(
                PreferenceManager.getInstance(watchLater).getString("token", null)));

        // the side menu opens the other screens of its generation
        watchLater.findViewById(R.id.btn_right_menu).performClick();
        // The settings item is clicked once the menu button has opened the side menu; the 400 ms
        // idle covers a delayed start.
        watchLater.findViewById(R.id.item_settings).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(400));
        assertEquals(SettingActivity.class.getName(), shadowOf(watchLater).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void msisdnInputAsksForTheNumberAndBackCancelsAfterConfirming() {
        telcoSignedIn();
        InputMSISDNActivity input = start(InputMSISDNActivity.class, new Intent());
        // Verifying with the number field empty shows the empty-number toast instead of going on.
        input.findViewById(R.id.btn_verify).performClick();
        assertEquals(input.getString(R.string.empty_msisdn_verification),
                org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        input.onBackPressed();
        // Back alone does not finish the screen; it shows a dialog, and only its positive button
        // finishes it with RESULT_CANCELED.
        assertTrue(!input.isFinishing());
        ((androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog())
                .getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(input.isFinishing());
        assertEquals(android.app.Activity.RESULT_CANCELED, shadowOf(input).getResultCode());
    }
}
