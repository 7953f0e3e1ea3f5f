/*
 * Wires the OK button in a ProcessOrderFragment's layout to its onClickOk handler, and detaches
 * that listener on unbind. No view fields are assigned to the fragment.
 */
package com.app.klikfilm.fragments;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.klikfilm.app.R;

public class ProcessOrderFragment_ViewBinding implements Unbinder {
  private ProcessOrderFragment target;

  private View btnOkView;

  @UiThread
  public ProcessOrderFragment_ViewBinding(final ProcessOrderFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_ok, "method 'onClickOk'");
    btnOkView = view;
    // The debouncing listener ignores taps that arrive before the main thread re-enables it, so a
    // double tap does not trigger two back presses.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickOk();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ProcessOrderFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call throw instead of touching the already
    // released button.
    this.target = null;

    btnOkView.setOnClickListener(null);
    btnOkView = null;
  }
}
