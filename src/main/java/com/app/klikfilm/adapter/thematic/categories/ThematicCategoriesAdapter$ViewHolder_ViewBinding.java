/*
 * Connects a ThematicCategoriesAdapter.ViewHolder to its row. The constructor finds item_content
 * in the row view as a CustomTextView and stores it in the holder's textView, and unbind clears
 * that field again.
 */
package com.app.klikfilm.adapter.thematic.categories;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.klikfilm.view.CustomTextView;

import net.klikfilm.app.R;

public class ThematicCategoriesAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ThematicCategoriesAdapter.ViewHolder target;

  public ThematicCategoriesAdapter$ViewHolder_ViewBinding(ThematicCategoriesAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.textView = Utils.findRequiredViewAsType(source, R.id.item_content, "field 'textView'", CustomTextView.class);
  }

  @Override
  public void unbind() {
    ThematicCategoriesAdapter.ViewHolder target = this.target;
    // Unbind works only once; a second call throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView = null;
  }
}
