/*
 * Supplies one CategoryMovieListFragment page per category, built from the category id and the
 * telco string given at construction, with the category title as the page title. setCategoryList
 * stores the list by reference, and every call reads from it. It does not notify the pager, so a
 * replaced list shows only after the pager is refreshed.
 */
package com.app.klikfilm.adapter.category;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.app.klikfilm.fragments.CategoryMovieListFragment;
import com.app.klikfilm.http.pojo.Category;

import java.util.ArrayList;
import java.util.List;

public class CategoryMovieListFragmentPagerAdapter extends FragmentPagerAdapter {
    private List<Category> categoryList = new ArrayList<>();
    private final String telcoInfo;

    public CategoryMovieListFragmentPagerAdapter(FragmentManager fm, String telcoInfo) {
        super(fm);
        this.telcoInfo = telcoInfo;
    }

    public void setCategoryList(List<Category> categoryList) {
        this.categoryList = categoryList;
    }

    @Override
    public Fragment getItem(int position) {
        return CategoryMovieListFragment.newInstance(getCategoryByPosition(position).id, telcoInfo);
    }

    @Override
    public int getCount() {
        return categoryList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return getCategoryByPosition(position).title;
    }

    private Category getCategoryByPosition(int position) {
        return categoryList.get(position);
    }
}
