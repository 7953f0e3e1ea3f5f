/*
 * Connects a ReviewsAdapter.LiveChatViewHolder to its row. The constructor finds tv_review_name
 * and tv_review_desc as TextViews and stores them in tvName and tvDesc, and unbind clears both.
 */
package com.app.klikfilm.adapter.thematic.movie;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.klikfilm.app.R;

public class ReviewsAdapter$LiveChatViewHolder_ViewBinding implements Unbinder {
  private ReviewsAdapter.LiveChatViewHolder target;

  public ReviewsAdapter$LiveChatViewHolder_ViewBinding(
      ReviewsAdapter.LiveChatViewHolder target, View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_review_name, "field 'tvName'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_review_desc, "field 'tvDesc'", TextView.class);
  }

  @Override
  public void unbind() {
    ReviewsAdapter.LiveChatViewHolder target = this.target;
    // Unbinding twice throws, because the first call nulls target before it clears the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvDesc = null;
  }
}
