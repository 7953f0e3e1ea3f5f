/*
 * Assigns the six views that StatusOrderFragment displays tracking data in, and clears them all
 * again on unbind. This binding sets no click listeners.
 */
package com.app.klikfilm.fragments;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.klikfilm.app.R;

public class StatusOrderFragment_ViewBinding implements Unbinder {
  private StatusOrderFragment target;

  @UiThread
  public StatusOrderFragment_ViewBinding(StatusOrderFragment target, View source) {
    this.target = target;

    // Every lookup is required. A missing id or a view of the wrong class throws with the field
    // named in the message, so the layout must provide all six.
    target.tvNoResi = Utils.findRequiredViewAsType(source, R.id.tv_text_no_resi, "field 'tvNoResi'", TextView.class);
    target.tvDeliveryDate = Utils.findRequiredViewAsType(source, R.id.tv_text_sent_date, "field 'tvDeliveryDate'", TextView.class);
    target.tvServiceReg = Utils.findRequiredViewAsType(source, R.id.tv_text_service_reg, "field 'tvServiceReg'", TextView.class);
    target.tvCourierService = Utils.findRequiredViewAsType(source, R.id.tv_text_courier_service, "field 'tvCourierService'", TextView.class);
    target.tvTextStatus = Utils.findRequiredViewAsType(source, R.id.tv_text_status, "field 'tvTextStatus'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_status, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StatusOrderFragment target = this.target;
    // Clearing target first makes a second unbind throw. The nulled fields then stop the fragment
    // from holding the old view hierarchy once unbind runs.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNoResi = null;
    target.tvDeliveryDate = null;
    target.tvServiceReg = null;
    target.tvCourierService = null;
    target.tvTextStatus = null;
    target.recyclerView = null;
  }
}
