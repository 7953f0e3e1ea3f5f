/*
 * Attaches the row views of a HomeMovieHighlightsAdapter.ViewHolder. The constructor finds the
 * section title, more button, horizontal scroller, movie strip and title bar by id and assigns
 * them to the holder, and unbind sets all five back to null. The title id is resolved from the
 * butterknife library's R class and the others from the app's R, matching the holder's @BindView
 * annotations.
 */
package com.app.klikfilm.adapter.home;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.R;
import butterknife.Unbinder;
import butterknife.internal.Utils;

public class HomeMovieHighlightsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HomeMovieHighlightsAdapter.ViewHolder target;

  public HomeMovieHighlightsAdapter$ViewHolder_ViewBinding(HomeMovieHighlightsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.highlightTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'highlightTitle'", TextView.class);
    target.moreButton = Utils.findRequiredView(source, net.klikfilm.app.R.id.more_button, "field 'moreButton'");
    target.horizontalScrollView = Utils.findRequiredViewAsType(source, net.klikfilm.app.R.id.hsv_movie, "field 'horizontalScrollView'", HorizontalScrollView.class);
    target.llMovie = Utils.findRequiredViewAsType(source, net.klikfilm.app.R.id.ll_movie, "field 'llMovie'", LinearLayout.class);
    target.llMovieTitle = Utils.findRequiredViewAsType(source, net.klikfilm.app.R.id.ll_movie_title, "field 'llMovieTitle'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    HomeMovieHighlightsAdapter.ViewHolder target = this.target;
    // Clearing target on the first call is what makes a second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.highlightTitle = null;
    target.moreButton = null;
    target.horizontalScrollView = null;
    target.llMovie = null;
    target.llMovieTitle = null;
  }
}
