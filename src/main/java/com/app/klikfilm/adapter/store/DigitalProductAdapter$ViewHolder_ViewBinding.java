/*
 * Binds the name and point text views of one digital product row into a
 * DigitalProductAdapter.ViewHolder and nulls them on unbind. Both views are found by id in the
 * row. A second unbind throws IllegalStateException because target is already null.
 */
package com.app.klikfilm.adapter.store;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.klikfilm.app.R;

public class DigitalProductAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DigitalProductAdapter.ViewHolder target;

  @UiThread
  public DigitalProductAdapter$ViewHolder_ViewBinding(DigitalProductAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.nameProduct = Utils.findRequiredViewAsType(source, R.id.tvNameProduct, "field 'nameProduct'", TextView.class);
    target.point = Utils.findRequiredViewAsType(source, R.id.tvPoint, "field 'point'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DigitalProductAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameProduct = null;
    target.point = null;
  }
}
