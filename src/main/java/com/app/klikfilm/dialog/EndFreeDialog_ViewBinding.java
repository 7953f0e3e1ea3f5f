/*
 * Connects EndFreeDialog's OK button to onSubmitClick through a debouncing click listener. unbind
 * removes that listener again and throws if it is called a second time.
 */
package com.app.klikfilm.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.klikfilm.app.R;

public class EndFreeDialog_ViewBinding implements Unbinder {
  private EndFreeDialog target;

  private View okView;

  public EndFreeDialog_ViewBinding(final EndFreeDialog target, View source) {
    this.target = target;

    View view;
    // Throws at bind time when the inflated layout lacks btn_ok.
    view = Utils.findRequiredView(source, R.id.btn_ok, "method 'onSubmitClick'");
    okView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onSubmitClick();
      }
    });
  }

  @Override public void unbind() {
    EndFreeDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;


    // Only the listener needs clearing, because no fields of the dialog were bound.
    okView.setOnClickListener(null);
    okView = null;
  }
}
