/*
 * Puts the product image and point label of a merchandise row into a MerchandiseAdapter.ViewHolder
 * and releases them on unbind. The same ids are looked up for whichever layout the adapter
 * inflates, so that layout must contain ivProduct and tvPoint. unbind may run only once.
 */
package com.app.klikfilm.adapter.store;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.klikfilm.app.R;

public class MerchandiseAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MerchandiseAdapter.ViewHolder target;

  @UiThread
  public MerchandiseAdapter$ViewHolder_ViewBinding(MerchandiseAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.photo = Utils.findRequiredViewAsType(source, R.id.ivProduct, "field 'photo'", ImageView.class);
    target.point = Utils.findRequiredViewAsType(source, R.id.tvPoint, "field 'point'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MerchandiseAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.photo = null;
    target.point = null;
  }
}
