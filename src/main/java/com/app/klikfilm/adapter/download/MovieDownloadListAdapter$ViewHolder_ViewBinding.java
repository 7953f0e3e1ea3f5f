/*
 * Connects a MovieDownloadListAdapter.ViewHolder to the views of its row. The constructor looks up
 * the thumbnail, title, play icon and progress text by id and stores them in the holder's fields.
 * It then wires the remove button to the holder's onRemove through a debouncing click listener.
 * unbind reverses this by clearing the holder fields and the button's listener, and a second call
 * throws.
 */
package com.app.klikfilm.adapter.download;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.klikfilm.app.R;

public class MovieDownloadListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MovieDownloadListAdapter.ViewHolder target;

  private View view7f090093;

  public MovieDownloadListAdapter$ViewHolder_ViewBinding(MovieDownloadListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if a view is missing from the row or has another type, so the
    // row layout must contain each of these ids with these widget types.
    target.thumbnail = Utils.findRequiredViewAsType(source, R.id.movie_thumbnail, "field 'thumbnail'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.movie_title, "field 'title'", TextView.class);
    target.ivActionPlay = Utils.findRequiredViewAsType(source, R.id.detail_action_play, "field 'ivActionPlay'", ImageView.class);
    target.tvProgress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'tvProgress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_remove, "method 'onRemove'");
    // The remove button is kept here so unbind can detach its click listener later.
    view7f090093 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRemove();
      }
    });
  }

  @Override
  public void unbind() {
    MovieDownloadListAdapter.ViewHolder target = this.target;
    // target is cleared before the fields, which is how a repeated unbind is detected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.thumbnail = null;
    target.title = null;
    target.ivActionPlay = null;
    target.tvProgress = null;

    view7f090093.setOnClickListener(null);
    view7f090093 = null;
  }
}
