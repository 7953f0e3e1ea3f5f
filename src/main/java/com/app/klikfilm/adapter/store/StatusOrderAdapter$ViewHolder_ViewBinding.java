/*
 * Looks up the three text views of a tracking status row, stores them in a
 * StatusOrderAdapter.ViewHolder, and nulls them on unbind. The field names do not follow the ids:
 * tvDate holds tv_status, tvStatus holds tv_status_description and tvTime holds tv_status_time.
 */
package com.app.klikfilm.adapter.store;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.klikfilm.app.R;

public class StatusOrderAdapter$ViewHolder_ViewBinding implements Unbinder {
  private StatusOrderAdapter.ViewHolder target;

  @UiThread
  public StatusOrderAdapter$ViewHolder_ViewBinding(StatusOrderAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvDate'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status_description, "field 'tvStatus'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_status_time, "field 'tvTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StatusOrderAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDate = null;
    target.tvStatus = null;
    target.tvTime = null;
  }
}
