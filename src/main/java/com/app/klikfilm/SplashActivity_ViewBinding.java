/*
 * Binds SplashActivity's views and click handlers. The constructor looks up the three views by id
 * and wires the close and retry views to clickTvClose and clickTvRetry through debouncing
 * listeners, keeping those views in fields. unbind clears all of it and may run only once; a
 * second call throws IllegalStateException.
 */
package com.app.klikfilm;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.klikfilm.app.R;

public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  private View view7f09035e;

  private View view7f090388;

  public SplashActivity_ViewBinding(SplashActivity target) {
    // Uses the window's decor view as the root, so the activity's content must already be set for
    // the lookups to succeed.
    this(target, target.getWindow().getDecorView());
  }

  public SplashActivity_ViewBinding(final SplashActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequired call throws if the id is missing or the view has the wrong type; the text
    // names the field or method in that error.
    target.tvLoading = Utils.findRequiredViewAsType(source, R.id.tv_loading, "field 'tvLoading'", TextView.class);
    target.tvError = Utils.findRequiredViewAsType(source, R.id.tv_error, "field 'tvError'", TextView.class);
    target.llError = Utils.findRequiredView(source, R.id.ll_error, "field 'llError'");
    view = Utils.findRequiredView(source, R.id.tv_close, "method 'clickTvClose'");
    view7f09035e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.clickTvClose();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_retry, "method 'clickTvRetry'");
    view7f090388 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.clickTvRetry();
      }
    });
  }

  @Override
  public void unbind() {
    SplashActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the clears makes a repeated unbind fail at the check above.
    this.target = null;

    target.tvLoading = null;
    target.tvError = null;
    target.llError = null;

    view7f09035e.setOnClickListener(null);
    view7f09035e = null;
    view7f090388.setOnClickListener(null);
    view7f090388 = null;
  }
}
