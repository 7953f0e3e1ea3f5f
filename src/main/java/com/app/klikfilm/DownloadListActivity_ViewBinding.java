/*
 * Generated ButterKnife binder that binds the playlist and empty-state views of
 * DownloadListActivity on top of the views bound by SearchTopBarActivity_ViewBinding, and clears
 * both on unbind.
 */
package com.app.klikfilm;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.tubb.smrv.SwipeMenuRecyclerView;

import net.klikfilm.app.R;

public class DownloadListActivity_ViewBinding extends SearchTopBarActivity_ViewBinding {
  private DownloadListActivity target;

  public DownloadListActivity_ViewBinding(DownloadListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DownloadListActivity_ViewBinding(DownloadListActivity target, View source) {
    // The superclass binds its views first, so the base top-bar fields are set before these.
    super(target, source);

    this.target = target;

    target.moviePlaylist = Utils.findRequiredViewAsType(source, R.id.movie_playlist, "field 'moviePlaylist'", SwipeMenuRecyclerView.class);
    target.llNoDownload = Utils.findRequiredViewAsType(source, R.id.ll_no_download, "field 'llNoDownload'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    DownloadListActivity target = this.target;
    // The first unbind nulls target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.moviePlaylist = null;
    target.llNoDownload = null;

    // Its own fields are cleared before the superclass unbinds its views.
    super.unbind();
  }
}
