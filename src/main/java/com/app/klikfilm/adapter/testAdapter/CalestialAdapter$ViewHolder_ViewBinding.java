/*
 * Binds a CalestialAdapter.ViewHolder to its row view: the constructor finds each required view by
 * id in the source view and stores it in the matching holder field, cast to the expected type, and
 * unbind clears those fields again.
 */
package com.app.klikfilm.adapter.testAdapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.klikfilm.app.R;

public class CalestialAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CalestialAdapter.ViewHolder target;

  public CalestialAdapter$ViewHolder_ViewBinding(CalestialAdapter.ViewHolder target, View source) {
    this.target = target;

    target.thumb = Utils.findRequiredViewAsType(source, R.id.thumb_1, "field 'thumb'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.desc_1, "field 'title'", TextView.class);
    target.ivIndicator = Utils.findRequiredViewAsType(source, R.id.premier_indicator, "field 'ivIndicator'", ImageView.class);
    target.llCalestial = Utils.findRequiredViewAsType(source, R.id.ll_movie, "field 'llCalestial'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CalestialAdapter.ViewHolder target = this.target;
    // The holder reference is cleared first, so unbind works once and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.thumb = null;
    target.title = null;
    target.ivIndicator = null;
    target.llCalestial = null;
  }
}
