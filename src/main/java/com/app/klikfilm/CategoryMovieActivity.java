/*
 * Shows one category's subcategories as swipeable tabs. onCreate reads the category id from the
 * intent and looks it up in the GenericCategory that PreferenceManager stores as JSON. If the
 * category is found, it sets the upper-cased title and builds the pager. setupContent gives the
 * subcategory list to a fragment pager adapter, links the tabs to the pager, picks fixed or
 * scrollable tab mode and then applies a font asset to each tab's text.
 */
package com.app.klikfilm;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.klikfilm.adapter.category.CategoryMovieListFragmentPagerAdapter;
import com.app.klikfilm.http.pojo.Category;
import com.app.klikfilm.models.GenericCategory;
import com.app.klikfilm.util.PreferenceManager;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

import net.klikfilm.app.R;

/**
 * Shows the subcategories of a category as tabs.
 */
public class CategoryMovieActivity extends RootActivity {
    public static final String CATEGORY_ID_EXTRA_KEY = "categoryId";
    private static final int NO_SELECTED_CATEGORY = -1;
    @BindView(R.id.section_title)
    TextView sectionTitle;
    @BindView(R.id.subcategory_tabs)
    TabLayout contentTab;
    @BindView(R.id.subcategory_content_pager)
    ViewPager contentPager;

    /**
     * Puts the id into the intent; onCreate skips all setup when the extra is missing.
     */
    public static void start(Context context, int categoryID) {
        Intent starter = new Intent(context, CategoryMovieActivity.class);
        starter.putExtra(CATEGORY_ID_EXTRA_KEY, categoryID);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra gives NO_SELECTED_CATEGORY (-1), and an id not in the stored list gives
        // null. In both cases the title and tabs are left empty.
        int requestedCategory = getIntent().getIntExtra(CATEGORY_ID_EXTRA_KEY, NO_SELECTED_CATEGORY);
        if (requestedCategory != NO_SELECTED_CATEGORY) {
            Category category = getCategoryById(requestedCategory);
            if (category != null) {
                // toUpperCase without a locale uses the device's default locale rules.
                sectionTitle.setText(category.title.toUpperCase());
                setupContent(category);
            }
        }
    }

    private Category getCategoryById(int categoryId) {
        // Scans only the top-level categories, so a subcategory id never matches, and the first
        // match with a given id is returned.
        GenericCategory generic = (GenericCategory) PreferenceManager.getInstance(getApplicationContext())
                .getJson(GenericCategory.class);
        if (generic != null
                && PreferenceManager.getInstance(getApplicationContext()).getJson(GenericCategory.class) != null) {
            for (Category c : generic.getGeneric()) {
                if (c.id == categoryId) {
                    return c;
                }
            }
        }
        return null;
    }

    private void setupContent(Category category) {
        CategoryMovieListFragmentPagerAdapter pagingAdapter =
                new CategoryMovieListFragmentPagerAdapter(getSupportFragmentManager(), getTelcoCode());
        ArrayList<Category> categories = category.subcategory;
        pagingAdapter.setCategoryList(categories);
        contentPager.setAdapter(pagingAdapter);
        contentTab.setupWithViewPager(contentPager);

        // More than four subcategories make the tabs scroll; with four or fewer they share the
        // width. For example, 5 tabs scroll and 4 stay fixed.
        if (categories.size() > 4) {
            contentTab.setTabMode(TabLayout.MODE_SCROLLABLE);
        } else {
            contentTab.setTabMode(TabLayout.MODE_FIXED);
        }
        // This must run after setupWithViewPager, because the tab views it styles are created
        // there.
        setCustomFont();
    }

    /**
     * Depends on TabLayout's internal view tree: child 0 holds the tab views, and each tab's
     * TextView children get the "normal.otf" font from assets. A different tree shape would make
     * these casts fail.
     */
    public void setCustomFont() {
        ViewGroup vg = (ViewGroup) contentTab.getChildAt(0);
        int tabsCount = vg.getChildCount();
        for (int j = 0; j < tabsCount; j++) {
            ViewGroup vgTab = (ViewGroup) vg.getChildAt(j);
            int tabChildsCount = vgTab.getChildCount();
            for (int i = 0; i < tabChildsCount; i++) {
                View tabViewChild = vgTab.getChildAt(i);
                if (tabViewChild instanceof TextView) {
                    Typeface customFont = Typeface.createFromAsset(getAssets(), "normal.otf");
                    ((TextView) tabViewChild).setTypeface(customFont);
                }
            }
        }
    }

    @OnClick(R.id.btn_back)
    void onButtonBackClick() {
        onBackPressed();
    }

    @Override
    protected int getActivityLayoutResId() {
        return R.layout.activity_category_movie;
    }
}
