package com.app.klikfilm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.app.klikfilm.adapter.home.HomeMovieHighlightsAdapter;
import com.app.klikfilm.http.pojo.HighlightSummary;
import com.app.klikfilm.http.pojo.VideoItem;

import net.klikfilm.app.AppTestRunner;
import net.klikfilm.app.Idle;
import net.klikfilm.app.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.ArrayList;
import java.util.List;

/**
 * The browse jobs: the home page and its rows (J4), kids mode (J3).
 */
@RunWith(AppTestRunner.class)
public class BrowseTest {

    private static List<String> rows(HomeActivity home) {
        HomeMovieHighlightsAdapter adapter = Screens.field(home, "movieListAdapter");
        List<String> titles = new ArrayList<>();
        for (HighlightSummary row : adapter.getDatas()) {
            titles.add(row.title);
        }
        return titles;
    }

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
        Idle.until(() -> rows(home).contains("Trending") && Screens.field(home, "pagerAdapter") != null);

        assertEquals(java.util.Arrays.asList(101, 110, 201, 105), banners(home));
        List<String> rows = rows(home);
        assertTrue(rows.toString(), rows.contains("Film Indonesia"));
        assertTrue(rows.toString(), rows.contains("Junior"));
        HomeMovieHighlightsAdapter adapter = Screens.field(home, "movieListAdapter");
        // trending is ordered by plays: the free comedy (200 plays) leads
        assertEquals(103, adapter.getData(adapter.getIndex("Trending")).content.get(0).id);
    }

    @Test
    public void kidsModeSetsAPinAndLimitsHomeToKidsTitles() {
        Intent homeIntent = Screens.startFromLauncher();
        HomeActivity home = Screens.open(HomeActivity.class, homeIntent);
        Idle.until(() -> Screens.field(home, "pagerAdapter") != null);

        home.findViewById(android.R.id.content);
        PinActivity.start(home);
        Intent pinIntent = shadowOf(home).getNextStartedActivityForResult().intent;
        PinActivity pin = Screens.open(PinActivity.class, pinIntent);
        ((android.widget.EditText) pin.findViewById(net.klikfilm.app.R.id.et_pin)).setText("1234");
        ((android.widget.EditText) pin.findViewById(net.klikfilm.app.R.id.et_pin_confirm)).setText("1243");
        pin.findViewById(net.klikfilm.app.R.id.btn_submit).performClick();
        assertTrue("a PIN typed differently twice is refused", !pin.isFinishing());
        ((android.widget.EditText) pin.findViewById(net.klikfilm.app.R.id.et_pin_confirm)).setText("1234");
        pin.findViewById(net.klikfilm.app.R.id.btn_submit).performClick();
        assertTrue(pin.isFinishing());
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(pin).getResultCode());

        HomeActivity kidsHome = Screens.open(HomeActivity.class, homeIntent);
        Idle.until(() -> Screens.field(kidsHome, "pagerAdapter") != null);
        assertEquals(java.util.Collections.singletonList(105), banners(kidsHome));
    }
}
