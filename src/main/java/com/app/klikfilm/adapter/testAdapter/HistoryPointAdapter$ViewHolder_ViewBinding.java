/*
 * Binds a HistoryPointAdapter.ViewHolder to a list_item_history_point row: the constructor finds
 * the row container and the three text views by id, casts them and stores them in the holder
 * fields, and unbind clears them again.
 */
package com.app.klikfilm.adapter.testAdapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.klikfilm.app.R;

public class HistoryPointAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HistoryPointAdapter.ViewHolder target;

  /**
   * Every id is required; a missing view or one of the wrong type makes findRequiredViewAsType
   * throw, naming the quoted field.
   */
  public HistoryPointAdapter$ViewHolder_ViewBinding(HistoryPointAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.background = Utils.findRequiredViewAsType(source, R.id.ll_list_item_history, "field 'background'", LinearLayout.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.tv_date_item_history_point, "field 'date'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.tv_name_item_history_point, "field 'name'", TextView.class);
    target.point = Utils.findRequiredViewAsType(source, R.id.tv_point_item_history_point, "field 'point'", TextView.class);
  }

  @Override
  public void unbind() {
    HistoryPointAdapter.ViewHolder target = this.target;
    // Because target is cleared before the fields, a second unbind call finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.background = null;
    target.date = null;
    target.name = null;
    target.point = null;
  }
}
