/*
 * Connects PopupDialog's title field and its two click handlers to an inflated layout. The
 * constructor finds the title view and attaches debouncing listeners that call onOkayClick and
 * onCekPoinClick. unbind clears the field and both listeners, and it throws if it is called twice.
 */
package com.app.klikfilm.dialog;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.klikfilm.view.CustomTextView;

import net.klikfilm.app.R;

public class PopupDialog_ViewBinding implements Unbinder {
  private PopupDialog target;

  private View okayView;

  private View cekPoinView;

  @UiThread
  public PopupDialog_ViewBinding(final PopupDialog target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", CustomTextView.class);
    // Okay and check-points have handlers but no fields, so only their views are kept, so that
    // unbind can detach their listeners.
    view = Utils.findRequiredView(source, R.id.tv_okay, "method 'onOkayClick'");
    okayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOkayClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cek_poin, "method 'onCekPoinClick'");
    cekPoinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCekPoinClick();
      }
    });
  }

  @Override
  public void unbind() {
    PopupDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is nulled before its field is cleared, so a later unbind call hits the exception
    // above.
    this.target = null;

    target.tvTitle = null;

    okayView.setOnClickListener(null);
    okayView = null;
    cekPoinView.setOnClickListener(null);
    cekPoinView = null;
  }
}
