/*
 * Binds a PointHistoryAdapter.PointViewHolder to a list_item_history_point row by finding its
 * date, name and point text views by id. unbind clears those three fields. Unlike the
 * HistoryPointAdapter binding, it does not bind the row container.
 */
package com.app.klikfilm.adapter.testAdapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.klikfilm.app.R;

public class PointHistoryAdapter$PointViewHolder_ViewBinding implements Unbinder {
  private PointHistoryAdapter.PointViewHolder target;

  /**
   * Each lookup must find a TextView; otherwise findRequiredViewAsType throws, naming the quoted
   * field.
   */
  public PointHistoryAdapter$PointViewHolder_ViewBinding(PointHistoryAdapter.PointViewHolder target,
      View source) {
    this.target = target;

    target.tvTimestamp = Utils.findRequiredViewAsType(source, R.id.tv_date_item_history_point, "field 'tvTimestamp'", TextView.class);
    target.tvTransName = Utils.findRequiredViewAsType(source, R.id.tv_name_item_history_point, "field 'tvTransName'", TextView.class);
    target.tvPoint = Utils.findRequiredViewAsType(source, R.id.tv_point_item_history_point, "field 'tvPoint'", TextView.class);
  }

  @Override
  public void unbind() {
    PointHistoryAdapter.PointViewHolder target = this.target;
    // Unbind can run only once, because it clears target before nulling the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTimestamp = null;
    target.tvTransName = null;
    target.tvPoint = null;
  }
}
