/*
 * Binds the name, time and text views of a text chat row to a LiveChatAdapter.LiveChatViewHolder
 * by id lookups in the source view, and unbind nulls them so the holder drops its view references.
 */
package com.app.klikfilm.adapter.video;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.klikfilm.app.R;

public class LiveChatAdapter$LiveChatViewHolder_ViewBinding implements Unbinder {
  private LiveChatAdapter.LiveChatViewHolder target;

  public LiveChatAdapter$LiveChatViewHolder_ViewBinding(LiveChatAdapter.LiveChatViewHolder target,
      View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvText = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tvText'", TextView.class);
  }

  @Override
  public void unbind() {
    LiveChatAdapter.LiveChatViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes this binding single-use: any later unbind call hits the null
    // check above and throws.
    this.target = null;

    target.tvName = null;
    target.tvTime = null;
    target.tvText = null;
  }
}
