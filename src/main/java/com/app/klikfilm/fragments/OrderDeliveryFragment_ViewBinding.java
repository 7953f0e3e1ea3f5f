/*
 * Connects an OrderDeliveryFragment to its inflated views. The constructor fills the fragment's
 * phone, name and points fields from the source view and wires the OK button to onClickNext.
 * unbind later clears those references and the listener, and it may run only once per binding.
 */
package com.app.klikfilm.fragments;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.klikfilm.app.R;

public class OrderDeliveryFragment_ViewBinding implements Unbinder {
  private OrderDeliveryFragment target;

  private View btnOkView;

  @UiThread
  public OrderDeliveryFragment_ViewBinding(final OrderDeliveryFragment target, View source) {
    this.target = target;

    View view;
    // These optional lookups leave the field null when the layout lacks the id, so the fragment
    // must tolerate null in all three.
    target.phoneNumber = Utils.findOptionalViewAsType(source, R.id.edtPhoneNumber, "field 'phoneNumber'", EditText.class);
    target.name = Utils.findOptionalViewAsType(source, R.id.tvName, "field 'name'", TextView.class);
    target.points = Utils.findOptionalViewAsType(source, R.id.tvPoint, "field 'points'", TextView.class);
    // The button lookup is required, so a layout without this id makes it throw instead of
    // binding.
    view = Utils.findRequiredView(source, R.id.btn_ok, "method 'onClickNext'");
    btnOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickNext();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderDeliveryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phoneNumber = null;
    target.name = null;
    target.points = null;

    btnOkView.setOnClickListener(null);
    btnOkView = null;
  }
}
