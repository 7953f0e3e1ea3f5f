/*
 * Wires the views of one playlist row into a MoviePlaylistAdapter.ViewHolder and later releases
 * them. The constructor looks up each view in the row by id and stores it in the holder's field.
 * unbind then nulls those fields and may run only once per binding.
 */
package com.app.klikfilm.adapter.playlist;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.klikfilm.app.R;

public class MoviePlaylistAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the holder whose fields are filled. unbind sets it to null, which is how a repeated
   * unbind is detected and rejected.
   */
  private MoviePlaylistAdapter.ViewHolder target;

  @UiThread
  public MoviePlaylistAdapter$ViewHolder_ViewBinding(MoviePlaylistAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.thumbnail = Utils.findRequiredViewAsType(source, R.id.movie_thumbnail, "field 'thumbnail'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.movie_title, "field 'title'", TextView.class);
    target.buttonLeft = Utils.findRequiredViewAsType(source, R.id.smMenuViewLeft, "field 'buttonLeft'", ImageView.class);
    target.buttonRight = Utils.findRequiredViewAsType(source, R.id.smMenuViewRight, "field 'buttonRight'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MoviePlaylistAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.thumbnail = null;
    target.title = null;
    target.buttonLeft = null;
    target.buttonRight = null;
  }
}
