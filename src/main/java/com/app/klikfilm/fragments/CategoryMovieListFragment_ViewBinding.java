/*
 * Binds and clears the movieList field of CategoryMovieListFragment for ButterKnife: the
 * constructor finds movie_list in the inflated view and assigns it, and unbind drops both the
 * field and the target.
 */
package com.app.klikfilm.fragments;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.klikfilm.app.R;

public class CategoryMovieListFragment_ViewBinding implements Unbinder {
  private CategoryMovieListFragment target;

  public CategoryMovieListFragment_ViewBinding(CategoryMovieListFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, and the
    // quoted field name appears in that error.
    target.movieList = Utils.findRequiredViewAsType(source, R.id.movie_list, "field 'movieList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CategoryMovieListFragment target = this.target;
    // A second unbind throws, because the first one already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.movieList = null;
  }
}
