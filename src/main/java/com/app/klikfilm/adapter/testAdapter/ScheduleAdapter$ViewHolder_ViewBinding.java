/*
 * Binds a ScheduleAdapter.ViewHolder to a list_item_schedule row: the constructor finds the title,
 * character and time text views and the row container by id and stores them in the holder fields,
 * and unbind clears them.
 */
package com.app.klikfilm.adapter.testAdapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.klikfilm.app.R;

public class ScheduleAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ScheduleAdapter.ViewHolder target;

  /**
   * A missing id or a view of the wrong type makes findRequiredViewAsType throw, naming the quoted
   * field.
   */
  public ScheduleAdapter$ViewHolder_ViewBinding(ScheduleAdapter.ViewHolder target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title_movie_schedule, "field 'title'", TextView.class);
    target.character = Utils.findRequiredViewAsType(source, R.id.tv_character_movie_schedule, "field 'character'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.tv_time_movie_schedule, "field 'time'", TextView.class);
    target.llSchedule = Utils.findRequiredViewAsType(source, R.id.ll_item_schedule, "field 'llSchedule'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ScheduleAdapter.ViewHolder target = this.target;
    // Clearing target first means a repeated unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.character = null;
    target.time = null;
    target.llSchedule = null;
  }
}
