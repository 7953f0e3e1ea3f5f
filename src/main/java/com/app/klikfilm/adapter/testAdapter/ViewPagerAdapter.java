/*
 * Holds the pages in two lists kept in step, so index i gives both a page's fragment and its tab
 * title, and the pager reads them by position.
 */
package com.app.klikfilm.adapter.testAdapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The schedule's pages: one fragment and tab title per day.
 */
public class ViewPagerAdapter extends FragmentPagerAdapter {
    /**
     * Only AddFragment adds to fragments and titles, so both lists always have the same size.
     */
    private final List<Fragment> fragments = new ArrayList<>();
    private final List<String> titles = new ArrayList<>();

    public ViewPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * The order of calls sets the page order: the first fragment added is page 0.
     */
    public void AddFragment(Fragment fragment, String title) {
        fragments.add(fragment);
        titles.add(title);
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
