/*
 * Connects PointDialog's annotated fields and click handlers to the views of an inflated layout.
 * The constructor finds the caption, progress view, Skip and No views, and wires Skip, No and Yes
 * to onSkipClick, onNoClick and onYesClick through debouncing listeners. unbind reverses this by
 * clearing the target's fields and the stored click listeners.
 */
package com.app.klikfilm.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.klikfilm.view.CustomTextView;
import com.github.florent37.shapeofview.shapes.RoundRectView;

import net.klikfilm.app.R;

public class PointDialog_ViewBinding implements Unbinder {
  private PointDialog target;

  /**
   * The clickable views are kept so that unbind can remove their listeners after the target
   * reference is cleared.
   */
  private View tvSkipView;

  private View tvNoView;

  private View tvYesView;

  @UiThread
  public PointDialog_ViewBinding(final PointDialog target, View source) {
    this.target = target;

    View view;
    target.tvCaption = Utils.findRequiredViewAsType(source, R.id.tv_caption, "field 'tvCaption'", TextView.class);
    target.pbLoading = Utils.findRequiredViewAsType(source, R.id.view_progressBar, "field 'pbLoading'", RoundRectView.class);
    // One lookup serves both the tvSkip field and the onSkipClick listener. The description string
    // names both, for the error raised when the view is missing.
    view = Utils.findRequiredView(source, R.id.tv_skip, "field 'tvSkip' and method 'onSkipClick'");
    target.tvSkip = Utils.castView(view, R.id.tv_skip, "field 'tvSkip'", CustomTextView.class);
    tvSkipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSkipClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_no, "field 'tvNo' and method 'onNoClick'");
    target.tvNo = Utils.castView(view, R.id.tv_no, "field 'tvNo'", CustomTextView.class);
    tvNoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNoClick();
      }
    });
    // Yes has a click handler but no field, so only its view is stored here.
    view = Utils.findRequiredView(source, R.id.tv_yes, "method 'onYesClick'");
    tvYesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onYesClick();
      }
    });
  }

  @Override
  public void unbind() {
    PointDialog target = this.target;
    // A second unbind throws, because the target was set to null by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCaption = null;
    target.pbLoading = null;
    target.tvSkip = null;
    target.tvNo = null;

    tvSkipView.setOnClickListener(null);
    tvSkipView = null;
    tvNoView.setOnClickListener(null);
    tvNoView = null;
    tvYesView.setOnClickListener(null);
    tvYesView = null;
  }
}
