/*
 * Binds CategoryMovieActivity's title, tab layout and pager fields and its back button when
 * constructed, searching from the window's decor view by default. Back-button clicks are debounced
 * and forwarded to onButtonBackClick. unbind sets the three fields to null, removes the click
 * listener and releases the stored button view. A second call throws because target is cleared
 * first.
 */
package com.app.klikfilm;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

import net.klikfilm.app.R;

public class CategoryMovieActivity_ViewBinding implements Unbinder {
  private CategoryMovieActivity target;

  private View view7f080093;

  public CategoryMovieActivity_ViewBinding(CategoryMovieActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CategoryMovieActivity_ViewBinding(final CategoryMovieActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws, naming the field, if the id is missing or the view has the wrong type.
    target.sectionTitle = Utils.findRequiredViewAsType(source, R.id.section_title, "field 'sectionTitle'", TextView.class);
    target.contentTab = Utils.findRequiredViewAsType(source, R.id.subcategory_tabs, "field 'contentTab'", TabLayout.class);
    target.contentPager = Utils.findRequiredViewAsType(source, R.id.subcategory_content_pager, "field 'contentPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onButtonBackClick'");
    view7f080093 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonBackClick();
      }
    });
  }

  @Override
  public void unbind() {
    CategoryMovieActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sectionTitle = null;
    target.contentTab = null;
    target.contentPager = null;

    // The button view is kept in a field only so that its listener can be removed here.
    view7f080093.setOnClickListener(null);
    view7f080093 = null;
  }
}
