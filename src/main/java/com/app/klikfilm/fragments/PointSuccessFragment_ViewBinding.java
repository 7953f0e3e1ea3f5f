/*
 * Binds a PointSuccessFragment to its views. The constructor looks up the method label and the
 * thumbnail, assigns them to the fragment, and routes taps on the play button to
 * onActionPlayClick. unbind reverses this.
 */
package com.app.klikfilm.fragments;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.klikfilm.view.CustomTextView;

import net.klikfilm.app.R;

public class PointSuccessFragment_ViewBinding implements Unbinder {
  private PointSuccessFragment target;

  private View detailActionPlayView;

  @UiThread
  public PointSuccessFragment_ViewBinding(final PointSuccessFragment target, View source) {
    this.target = target;

    View view;
    // Required lookups throw if an id is absent or the view has another type, so the layout must
    // contain all three ids.
    target.tvMethod = Utils.findRequiredViewAsType(source, R.id.tv_method, "field 'tvMethod'", CustomTextView.class);
    target.movieThumbnailIv = Utils.findRequiredViewAsType(source, R.id.movie_thumbnail, "field 'movieThumbnailIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.detail_action_play, "method 'onActionPlayClick'");
    detailActionPlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onActionPlayClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PointSuccessFragment target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMethod = null;
    target.movieThumbnailIv = null;

    detailActionPlayView.setOnClickListener(null);
    detailActionPlayView = null;
  }
}
