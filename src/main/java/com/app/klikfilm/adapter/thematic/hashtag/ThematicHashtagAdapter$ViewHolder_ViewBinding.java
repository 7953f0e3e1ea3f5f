/*
 * Connects a ThematicHashtagAdapter.ViewHolder to its row. The constructor finds item_content as a
 * CustomTextView and stores it in textView, and unbind sets it back to null.
 */
package com.app.klikfilm.adapter.thematic.hashtag;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.klikfilm.view.CustomTextView;

import net.klikfilm.app.R;

public class ThematicHashtagAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ThematicHashtagAdapter.ViewHolder target;

  public ThematicHashtagAdapter$ViewHolder_ViewBinding(ThematicHashtagAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.textView = Utils.findRequiredViewAsType(source, R.id.item_content, "field 'textView'", CustomTextView.class);
  }

  @Override
  public void unbind() {
    ThematicHashtagAdapter.ViewHolder target = this.target;
    // A second unbind call throws, since the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView = null;
  }
}
