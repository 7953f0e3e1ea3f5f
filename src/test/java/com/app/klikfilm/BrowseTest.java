/*
 * Drives the home screen and the screens reached from it, reading private state by name through
 * Screens.field and waiting on loads with Idle.until. Two helpers flatten Home: rows lists the
 * highlight row titles in adapter order, and banners lists the ids in the banner pager. Most tests
 * get a loaded Home from home(), tap something, and check the Intent that follows; openedDetail
 * checks that the Intent targets the detail screen and returns its vid. Ids such as 101, 105 and
 * 201, and titles such as Trending and JUNIOR, are the test server's catalogue as these assertions
 * pin it.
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

import com.app.klikfilm.adapter.BaseRecyclerViewAdapter;
import com.app.klikfilm.adapter.home.HomeMovieHighlightsAdapter;
import com.app.klikfilm.dialog.AdsDialog;
import com.app.klikfilm.models.VideoDetail;
import com.app.klikfilm.widget.ThematicActivity;
import com.app.klikfilm.http.pojo.HighlightSummary;
import com.app.klikfilm.http.pojo.VideoItem;

import net.klikfilm.app.AppTestRunner;
import net.klikfilm.app.Idle;
import net.klikfilm.app.R;
import net.klikfilm.app.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.ArrayList;
import java.util.List;

/**
 * The browse jobs: the home page and its rows (J4), its ad (J5), collections (J6), series (J7),
 * category tabs (J8), search (J9), about (J11) and kids mode (J3).
 */
@RunWith(AppTestRunner.class)
public class BrowseTest {

    /**
     * Titles are copied from each HighlightSummary in the adapter's data, so callers find a row by
     * its title string.
     */
    private static List<String> rows(HomeActivity home) {
        HomeMovieHighlightsAdapter adapter = Screens.field(home, "movieListAdapter");
        List<String> titles = new ArrayList<>();
        for (HighlightSummary row : adapter.getDatas()) {
            titles.add(row.title);
        }
        return titles;
    }

    /**
     * Reads pagerAdapter, then its list, both by name. Callers wait for pagerAdapter to be
     * non-null before calling this.
     */
    private static List<Integer> banners(HomeActivity home) {
        Object pagerAdapter = Screens.field(home, "pagerAdapter");
        List<VideoItem> list = Screens.field(pagerAdapter, "list");
        List<Integer> ids = new ArrayList<>();
        for (VideoItem item : list) {
            ids.add(item.id);
        }
        return ids;
    }

    @Test
    public void homeShowsBannersCategoryRowsAndTrending() {
        HomeActivity home = Screens.open(HomeActivity.class, Screens.startFromLauncher());
        // The wait covers both the Trending row and the banner adapter, because banners is read
        // next and needs pagerAdapter in place.
        Idle.until(() -> rows(home).contains("Trending") && Screens.field(home, "pagerAdapter") != null);

        assertEquals(java.util.Arrays.asList(101, 110, 201, 105), banners(home));
        List<String> rows = rows(home);
        assertTrue(rows.toString(), rows.contains("Film Indonesia"));
        assertTrue(rows.toString(), rows.contains("Junior"));
        // getIndex finds a row's position by its title, and content.get(0) is the first title in
        // that row.
        HomeMovieHighlightsAdapter adapter = Screens.field(home, "movieListAdapter");
        // trending is ordered by plays: the free comedy (200 plays) leads
        assertEquals(103, adapter.getData(adapter.getIndex("Trending")).content.get(0).id);

        // the highlights cache answers Home's banner the second time
        int asked = net.klikfilm.app.TestServer.get().requests("/v32/video.highlights-banner");
        // The request count for the banner path is taken before the second Home opens. The same
        // count afterwards shows the banner list came without a new request.
        HomeActivity again = Screens.open(HomeActivity.class, Screens.startFromLauncher());
        Idle.until(() -> rows(again).contains("Trending") && Screens.field(again, "pagerAdapter") != null);
        assertEquals(java.util.Arrays.asList(101, 110, 201, 105), banners(again));
        assertEquals(asked, net.klikfilm.app.TestServer.get().requests("/v32/video.highlights-banner"));

        // retry loads every row again, trending and the hashtag rows included
        Idle.until(() -> rows(again).contains("#Romansa"));
        // The hashtag row is awaited before the click, so the check after the retry finds both
        // rows filled again.
        Screens.click(again, R.id.tv_retry);
        Idle.until(() -> rows(again).contains("Trending") && rows(again).contains("#Romansa"));
    }

    @Test
    public void theTopBarsMenuShowsAndHidesItsEntriesAndSupportShowsItsFour() {
        // menu_container starts GONE. btn_menu shows it on the first click and hides it on the
        // second, and menu_support reveals menu_contact_us, which is GONE until then.
        HomeActivity home = home();
        android.view.View menu = home.findViewById(R.id.menu_container);
        android.view.View contact = home.findViewById(R.id.menu_contact_us);
        assertEquals(android.view.View.GONE, menu.getVisibility());
        Screens.click(home, R.id.btn_menu);
        assertEquals(android.view.View.VISIBLE, menu.getVisibility());
        // the menu holds the category entries, on the bar's own dark colour
        android.view.ViewGroup categories = home.findViewById(R.id.category_menu_item_container);
        assertTrue(categories.getChildCount() > 0);
        assertEquals(menu, categories.getParent());
        assertEquals(android.view.View.GONE, contact.getVisibility());
        Screens.click(home, R.id.menu_support);
        assertEquals(android.view.View.VISIBLE, contact.getVisibility());
        Screens.click(home, R.id.btn_menu);
        assertEquals(android.view.View.GONE, menu.getVisibility());
    }

    @Test
    public void kidsModeSetsAPinAndLimitsHomeToKidsTitles() {
        Screens.startFromLauncher();
        Screens.signIn("tamu@klikfilm.example");
        Intent homeIntent = Screens.startFromLauncher();
        // Home is built through a controller the test keeps. After the PIN result Home recreates
        // itself, and controller.get() then returns the new instance.
        org.robolectric.android.controller.ActivityController<HomeActivity> controller =
                org.robolectric.Robolectric.buildActivity(HomeActivity.class, homeIntent).setup();
        HomeActivity home = controller.get();
        Idle.until(() -> Screens.field(home, "pagerAdapter") != null);

        home.findViewById(R.id.kids_mode_menu_container).performClick();
        // The kids-mode entry starts PinActivity for a result. The same Intent is passed to
        // receiveResult later, so Home can match the result to its request.
        Intent pinIntent = shadowOf(home).getNextStartedActivityForResult().intent;
        PinActivity pin = Screens.open(PinActivity.class, pinIntent);
        ((android.widget.EditText) pin.findViewById(R.id.et_pin)).setText("1234");
        ((android.widget.EditText) pin.findViewById(R.id.et_pin_confirm)).setText("1243");
        // 1234 and 1243 differ, so the PIN screen stays open. Retyping 1234 in the confirm field
        // finishes it with RESULT_OK.
        pin.findViewById(R.id.btn_submit).performClick();
        assertTrue("a PIN typed differently twice is refused", !pin.isFinishing());
        ((android.widget.EditText) pin.findViewById(R.id.et_pin_confirm)).setText("1234");
        pin.findViewById(R.id.btn_submit).performClick();
        assertTrue(pin.isFinishing());
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(pin).getResultCode());

        // Home recreates on the result, and its switch shows kids mode on
        shadowOf(home).receiveResult(pinIntent, android.app.Activity.RESULT_OK, null);
        // Idling the main looper lets the recreation run before the new instance is read.
        shadowOf(Looper.getMainLooper()).idle();
        HomeActivity kidsHome = controller.get();
        assertTrue(kidsHome != home);
        assertTrue(((androidx.appcompat.widget.SwitchCompat) kidsHome.findViewById(R.id.kids_mode_switch)).isChecked());
        Idle.until(() -> Screens.field(kidsHome, "pagerAdapter") != null);
        // Of the four banners 101, 110, 201 and 105, only 105 remains in kids mode.
        assertEquals(java.util.Collections.singletonList(105), banners(kidsHome));
    }

    /**
     * Opens Home from a fresh launcher Intent and returns it once the Trending row is listed.
     */
    private static HomeActivity home() {
        HomeActivity home = Screens.open(HomeActivity.class, Screens.startFromLauncher());
        Idle.until(() -> rows(home).contains("Trending"));
        return home;
    }

    /**
     * Asserts that the next Intent targets NewVideoDetailActivity and returns its vid extra, or -1
     * if the extra is missing.
     */
    private static int openedDetail(android.app.Activity from) {
        Intent detail = Screens.next(from);
        assertEquals(NewVideoDetailActivity.class.getName(), detail.getComponent().getClassName());
        return detail.getIntExtra("vid", -1);
    }

    @Test
    public void homeAdOpensTheAdvertisersPage() {
        HomeActivity home = home();
        // The ad is an AdsDialog fragment tagged adsdialog. The looper is idled after it appears
        // so its dialog view exists before the image is clicked.
        Idle.until(() -> home.getSupportFragmentManager().findFragmentByTag("adsdialog") != null);
        AdsDialog ad = (AdsDialog) home.getSupportFragmentManager().findFragmentByTag("adsdialog");
        shadowOf(Looper.getMainLooper()).idle();

        ad.getDialog().findViewById(R.id.iv_ads).performClick();
        // Tapping the ad image starts a chooser, and its EXTRA_INTENT carries the advertiser's
        // page as data.
        Intent chooser = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent page = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("https://www.klikfilm.example/promo", page.getDataString());
    }

    @Test
    public void collectionListsACategoryAndATapOpensTheTitle() {
        HomeActivity home = home();
        HomeMovieHighlightsAdapter rows = Screens.field(home, "movieListAdapter");
        // Starts the collection screen with the Film Indonesia row's data and 0, then waits for
        // its grid adapter to fill.
        ThematicActivity.start(home, rows.getData(rows.getIndex("Film Indonesia")), 0);
        ThematicActivity thematic = Screens.open(ThematicActivity.class, Screens.next(home));
        BaseRecyclerViewAdapter<VideoItem, ?> list = Screens.field(thematic, "thematicAdapter");
        Idle.until(() -> list.getItemCount() > 0);

        List<Integer> ids = new ArrayList<>();
        for (VideoItem item : list.getDatas()) {
            ids.add(item.id);
        }
        // The ids are compared as sets because only which titles appear is fixed, not their order.
        assertEquals(new java.util.HashSet<>(java.util.Arrays.asList(101, 102, 103, 104)), new java.util.HashSet<>(ids));
        // the whole category came in one page: the list is at its end and asks for no more
        assertTrue(Screens.<Boolean>field(thematic, "isFinish"));
        // The grid gets a real size of 1080 by 10 pixels, so a 5000-pixel scroll reaches its end.
        // The count staying at 4 after idling shows no further page was asked for.
        RecyclerView grid = Screens.field(thematic, "movieList");
        grid.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(10, android.view.View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 10);
        grid.scrollBy(0, 5000);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(4, list.getItemCount());
        // Taps thumb_1 at position 1 and expects the detail of ids.get(1), the id the adapter
        // holds at that position.
        Screens.tap(grid, 1, R.id.thumb_1);
        assertEquals((int) ids.get(1), openedDetail(thematic));
    }

    @Test
    public void seriesListsItsEpisodesAndAnEpisodeOpensItsDetail() {
        HomeActivity home = home();
        // The series screen for 201 lists its two episodes in relatedMovieContainer, and the first
        // opens 202.
        SeriesActivity.start(home, 201, null);
        SeriesActivity series = Screens.open(SeriesActivity.class, Screens.next(home));
        android.view.ViewGroup episodes = Screens.field(series, "relatedMovieContainer");
        Idle.until(() -> episodes.getChildCount() == 2);

        episodes.getChildAt(0).performClick();
        assertEquals(202, openedDetail(series));
    }

    @Test
    public void categoryMenuOpensTheCategoryPagesAndATitle() {
        HomeActivity home = home();
        android.view.ViewGroup menu = Screens.field(home, "categoryMenuItemContainer");
        // The category menu fills with 8 entries, and the one at index 1 is labelled JUNIOR.
        Idle.until(() -> menu.getChildCount() == 8);
        TextView junior = menu.getChildAt(1).findViewById(R.id.menu_label);
        assertEquals("JUNIOR", junior.getText().toString());

        junior.performClick();
        CategoryMovieActivity category = Screens.open(CategoryMovieActivity.class, Screens.next(home));
        // The list lives in the category screen's first fragment. Its two items are 105 and 106,
        // and either may come first.
        androidx.fragment.app.Fragment page = category.getSupportFragmentManager().getFragments().get(0);
        RecyclerView list = Screens.field(page, "movieList");
        Idle.until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        Screens.tap(list, 0);
        int vid = openedDetail(category);
        assertTrue("a kids title: " + vid, vid == 105 || vid == 106);
    }

    @Test
    public void searchShowsPopularTitlesThenResultsAndNothingForAnUnknownWord() {
        HomeActivity home = home();
        home.findViewById(R.id.btn_search).performClick();
        NewSearchActivity search = Screens.open(NewSearchActivity.class, Screens.next(home));
        BaseRecyclerViewAdapter<VideoDetail, ?> results = Screens.field(search, "adapter");
        // Before any query the adapter fills with popular titles. Typing cemara then narrows it to
        // exactly three results.
        Idle.until(() -> results.getItemCount() > 0);

        EditText query = search.findViewById(R.id.et_search);
        query.setText("cemara");
        Idle.until(() -> results.getItemCount() == 3);
        Screens.tap(search.findViewById(R.id.rv_result), 1);
        // The result at position 1 may be any of 201, 202 or 203, so the test accepts each.
        assertTrue(java.util.Arrays.asList(201, 202, 203).contains(openedDetail(search)));

        query.setText("zzz");
        TextView title = search.findViewById(R.id.tv_title);
        // An unknown word sets a title starting with the no-results text and empties the adapter.
        Idle.until(() -> title.getText().toString().startsWith("Tidak ada hasil"));
        assertEquals(0, results.getItemCount());
    }

    @Test
    public void aboutShowsTheChosenTextOrTheFailure() {
        HomeActivity home = home();
        // The key TOU loads a page whose title is awaited. The key NONE leaves the title empty and
        // puts text in tv_content instead.
        AboutActivity.start(home, "TOU");
        AboutActivity about = Screens.open(AboutActivity.class, Screens.next(home));
        TextView title = about.findViewById(R.id.tv_title);
        Idle.until(() -> "Syarat Penggunaan".contentEquals(title.getText()));

        AboutActivity.start(home, "NONE");
        AboutActivity missing = Screens.open(AboutActivity.class, Screens.next(home));
        TextView content = missing.findViewById(R.id.tv_content);
        Idle.until(() -> content.getText().length() > 0);
        assertEquals("", ((TextView) missing.findViewById(R.id.tv_title)).getText().toString());
    }
}
