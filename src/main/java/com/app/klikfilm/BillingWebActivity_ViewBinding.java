/*
 * Binds BillingWebActivity's wvBilling field to the R.id.wv_billing WebView when constructed,
 * searching from the window's decor view by default. unbind sets the field back to null, and
 * unbinding twice throws because target is cleared the first time.
 */
package com.app.klikfilm;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.klikfilm.app.R;

public class BillingWebActivity_ViewBinding implements Unbinder {
  private BillingWebActivity target;

  public BillingWebActivity_ViewBinding(BillingWebActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BillingWebActivity_ViewBinding(BillingWebActivity target, View source) {
    this.target = target;

    // Throws, naming wvBilling, if wv_billing is missing or is not a WebView.
    target.wvBilling = Utils.findRequiredViewAsType(source, R.id.wv_billing, "field 'wvBilling'", WebView.class);
  }

  @Override
  public void unbind() {
    BillingWebActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wvBilling = null;
  }
}
