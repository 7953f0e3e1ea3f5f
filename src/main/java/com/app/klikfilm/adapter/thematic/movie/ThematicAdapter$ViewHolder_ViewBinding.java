/*
 * Connects a ThematicAdapter.ViewHolder to its row. The constructor finds thumb_1 and
 * premier_indicator as ImageViews and desc_1 as a TextView and stores them in thumb, ivIndicator
 * and title; unbind nulls all three. Each lookup is required, so it throws if the row lacks one of
 * these ids.
 */
package com.app.klikfilm.adapter.thematic.movie;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.klikfilm.app.R;

public class ThematicAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ThematicAdapter.ViewHolder target;

  public ThematicAdapter$ViewHolder_ViewBinding(ThematicAdapter.ViewHolder target, View source) {
    this.target = target;

    target.thumb = Utils.findRequiredViewAsType(source, R.id.thumb_1, "field 'thumb'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.desc_1, "field 'title'", TextView.class);
    target.ivIndicator = Utils.findRequiredViewAsType(source, R.id.premier_indicator, "field 'ivIndicator'", ImageView.class);
  }

  @Override
  public void unbind() {
    ThematicAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.thumb = null;
    target.title = null;
    target.ivIndicator = null;
  }
}
