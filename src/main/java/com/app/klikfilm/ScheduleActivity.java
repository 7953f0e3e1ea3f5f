/*
 * Shows a schedule as tabs over a ViewPager, with one ScheduleFragment per day built from
 * AplikasiData entries. onCreate fetches the views and builds the list, then fills the adapter,
 * links the tabs to the pager and gives each tab a custom TextView. A tab listener restyles every
 * custom tab so that only the selected one uses the selected text appearance.
 */
package com.app.klikfilm;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.app.klikfilm.adapter.testAdapter.ViewPagerAdapter;
import com.app.klikfilm.fragments.ScheduleFragment;
import com.app.klikfilm.models.testModel.AplikasiData;
import com.app.klikfilm.models.testModel.SchedulePojo;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

import net.klikfilm.app.R;

public class ScheduleActivity extends SearchTopBarActivity {


    public static void start(Context context) {
        context.startActivity(new Intent(context, ScheduleActivity.class));
    }
    private TabLayout tabLayout;
    private ViewPager viewPager;

    private ArrayList<SchedulePojo> dataList;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        init();
        setDataToTabAndViewPager();
    }

    @Override
    protected int getActivityLayoutResId() {
        return R.layout.activity_schedule;
    }

    /**
     * The list must hold at least seven entries, because setDataToTabAndViewPager reads indices 0
     * to 6.
     */
    private void init() {
        tabLayout = findViewById(R.id.tabLayout);
        viewPager = findViewById(R.id.viewPager);
        AplikasiData data = new AplikasiData();
        data.setDataSchedule(0, 14);
        dataList = new ArrayList<>(data.getDataSchedule());
    }

    private void setDataToTabAndViewPager() {
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        // Only the first seven entries become tabs; each fragment gets its entry's min and max
        // length and is titled with the entry's day.
        for (int i = 0; i < 7; i++) {
            SchedulePojo dataObj = dataList.get(i);
            adapter.AddFragment(ScheduleFragment.newInstance(dataObj.getMinLength(), dataObj.getMaxLength()), dataObj.getDay());
        }
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);

        // Custom views are added after setupWithViewPager, because that call creates the tabs from
        // the adapter's titles.
        int tabCount = tabLayout.getTabCount();
        for (int i = 0; i < tabCount; i++) {
            TabLayout.Tab tabAt = tabLayout.getTabAt(i);
            if (tabAt != null) {
                final TextView tabView = (TextView) LayoutInflater.from(this).inflate(R.layout.tab_item_schedule, tabLayout, false);
                tabView.setText(tabAt.getText());

                // Tab 0 starts with the selected style, matching the pager's first page.
                final int textAppearanceRes = i == 0
                        ? R.style.TextAppearance_Tabs_Selected
                        : R.style.TextAppearance_Tabs;

                tabView.setTextAppearance(textAppearanceRes);

                tabAt.setCustomView(tabView);
            }
        }

        // The listener is added after the custom views exist, since it restyles them.
        tabLayout.addOnTabSelectedListener(new OnTabSelectedListener());
    }


    class OnTabSelectedListener implements TabLayout.OnTabSelectedListener {

        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            final int tabCount = tabLayout.getTabCount();
            for (int i = 0; i < tabCount; i++) {
                TabLayout.Tab tabAt = tabLayout.getTabAt(i);

                final View customView = tabAt != null
                        ? tabAt.getCustomView()
                        : null;

                // Tabs without a custom TextView are skipped.
                if (customView instanceof TextView) {
                    final TextView tabView = (TextView) customView;
                    // Example: selecting tab 2 gives tab 2 the selected style and tabs 0, 1 and 3
                    // to 6 the normal one.
                    final int textAppearanceRes = tab.equals(tabAt)
                            ? R.style.TextAppearance_Tabs_Selected
                            : R.style.TextAppearance_Tabs;
                    tabView.setTextAppearance(textAppearanceRes);
                }
            }
        }

        /**
         * Nothing is needed here, because onTabSelected restyles every tab.
         */
        @Override
        public void onTabUnselected(TabLayout.Tab tab) {

        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {

        }
    }




}
