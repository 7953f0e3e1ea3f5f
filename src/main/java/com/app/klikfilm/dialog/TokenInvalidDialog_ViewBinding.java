/*
 * Wires the dialog's OK button to TokenInvalidDialog.onSubmitClick through a debouncing click
 * listener when constructed, and unbind detaches that listener and drops both references.
 */
package com.app.klikfilm.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.klikfilm.app.R;

public class TokenInvalidDialog_ViewBinding implements Unbinder {
  private TokenInvalidDialog target;

  private View view7f09008d;

  public TokenInvalidDialog_ViewBinding(final TokenInvalidDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_ok, "method 'onSubmitClick'");
    view7f09008d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmitClick();
      }
    });
  }

  @Override
  public void unbind() {
    // Unbind works only once: the first call nulls target, so any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view7f09008d.setOnClickListener(null);
    view7f09008d = null;
  }
}
