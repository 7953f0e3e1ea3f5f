/*
 * Binds a SeriesActivity's series-screen views to its fields, on top of the bindings its parent
 * class makes, and sends clicks on the description "more" button to the activity's handler. The
 * constructor finds each view under the given root with ButterKnife's required-view lookups, which
 * throw when a view is absent or of the wrong type. unbind clears every field it set and detaches
 * the click listener before passing to the parent's unbind, so it can run only once per binding.
 */
package com.app.klikfilm;

import android.view.View;
import android.view.ViewGroup;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.klikfilm.view.CustomTextView;
import com.app.klikfilm.widget.AspectRatioImageView;

import net.klikfilm.app.R;

public class SeriesActivity_ViewBinding extends SearchTopBarActivity_ViewBinding {
  /**
   * Kept so unbind can clear the activity's fields; set to null by unbind, which marks the binding
   * as cleared.
   */
  private SeriesActivity target;

  /**
   * The button that got the click listener, kept so unbind can detach it.
   */
  private View view7f090202;

  public SeriesActivity_ViewBinding(SeriesActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public SeriesActivity_ViewBinding(final SeriesActivity target, View source) {
    super(target, source);

    this.target = target;

    target.movieThumb = Utils.findRequiredViewAsType(source, R.id.movie_thumbnail, "field 'movieThumb'", AspectRatioImageView.class);
    target.movieTitle = Utils.findRequiredViewAsType(source, R.id.movie_title, "field 'movieTitle'", CustomTextView.class);
    target.movieDescTv = Utils.findRequiredViewAsType(source, R.id.movie_description, "field 'movieDescTv'", CustomTextView.class);
    View view;
    // Looked up once as a plain View because it serves both the field and the listener; the cast
    // to CustomTextView follows separately.
    view = Utils.findRequiredView(source, R.id.movie_description_more_btn, "field 'movieDescMoreBtn' and method 'onMovieDescriptionMoreButtonClick'");
    target.movieDescMoreBtn = Utils.castView(view, R.id.movie_description_more_btn, "field 'movieDescMoreBtn'", CustomTextView.class);
    view7f090202 = view;
    // The debouncing listener filters rapid repeat taps before calling the activity's handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMovieDescriptionMoreButtonClick();
      }
    });
    target.movieCategory = Utils.findRequiredViewAsType(source, R.id.movie_category, "field 'movieCategory'", CustomTextView.class);
    target.movieProducer = Utils.findRequiredViewAsType(source, R.id.movie_producer, "field 'movieProducer'", CustomTextView.class);
    target.movieDirector = Utils.findRequiredViewAsType(source, R.id.movie_director, "field 'movieDirector'", CustomTextView.class);
    target.movieProduction = Utils.findRequiredViewAsType(source, R.id.movie_production_house, "field 'movieProduction'", CustomTextView.class);
    target.relatedMovieContainer = Utils.findRequiredViewAsType(source, R.id.related_movie_thumbnail_container, "field 'relatedMovieContainer'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    SeriesActivity target = this.target;
    // A second unbind fails here instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.movieThumb = null;
    target.movieTitle = null;
    target.movieDescTv = null;
    target.movieDescMoreBtn = null;
    target.movieCategory = null;
    target.movieProducer = null;
    target.movieDirector = null;
    target.movieProduction = null;
    target.relatedMovieContainer = null;

    // Detaching the listener drops its reference to the activity.
    view7f090202.setOnClickListener(null);
    view7f090202 = null;

    // The parent's fields are cleared last, after this class's own.
    super.unbind();
  }
}
