/*
 * Hooks the OK button of a ResetPassSuccessActivity to its onCloseActivity handler through a
 * debouncing click listener, and removes that listener on unbind. No fields are bound; the button
 * is kept only so unbind can reach it.
 */
package com.app.klikfilm;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.klikfilm.app.R;

public class ResetPassSuccessActivity_ViewBinding implements Unbinder {
  private ResetPassSuccessActivity target;

  private View view7f08005f;

  public ResetPassSuccessActivity_ViewBinding(ResetPassSuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ResetPassSuccessActivity_ViewBinding(final ResetPassSuccessActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_ok, "method 'onCloseActivity'");
    view7f08005f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseActivity();
      }
    });
  }

  @Override
  public void unbind() {
    // Because target is cleared first, a repeated unbind throws here before it reaches the
    // released button.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view7f08005f.setOnClickListener(null);
    view7f08005f = null;
  }
}
