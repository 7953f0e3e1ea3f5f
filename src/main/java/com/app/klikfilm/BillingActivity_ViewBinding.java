/*
 * Binds BillingActivity's rvBilling field to the R.id.rv_billing RecyclerView when constructed,
 * searching from the window's decor view by default. unbind sets the field back to null, and a
 * second unbind throws because target is cleared on the first.
 */
package com.app.klikfilm;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.klikfilm.app.R;

public class BillingActivity_ViewBinding implements Unbinder {
  private BillingActivity target;

  public BillingActivity_ViewBinding(BillingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BillingActivity_ViewBinding(BillingActivity target, View source) {
    this.target = target;

    // Throws, naming rvBilling, if the view is missing or is not a RecyclerView.
    target.rvBilling = Utils.findRequiredViewAsType(source, R.id.rv_billing, "field 'rvBilling'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    BillingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvBilling = null;
  }
}
