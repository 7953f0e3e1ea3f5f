/*
 * Connects StickerDialog's grid and progress fields and its close handler to an inflated layout.
 * The progress bar is looked up with com.facebook.R.id.progress_bar, and the other ids come from
 * the app's R. unbind clears both fields and the close listener, and it throws when it is
 * repeated.
 */
package com.app.klikfilm.dialog;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.klikfilm.app.R;

public class StickerDialog_ViewBinding implements Unbinder {
  private StickerDialog target;

  private View closeView;

  @UiThread
  public StickerDialog_ViewBinding(final StickerDialog target, View source) {
    this.target = target;

    View view;
    target.rvSticker = Utils.findRequiredViewAsType(source, R.id.rv_sticker, "field 'rvSticker'", RecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, com.facebook.R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    // Close has a handler but no field, so only its view is kept, so that unbind can remove the
    // listener.
    view = Utils.findRequiredView(source, R.id.btn_close, "method 'onClose'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClose();
      }
    });
  }

  @Override
  public void unbind() {
    StickerDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvSticker = null;
    target.progressBar = null;

    closeView.setOnClickListener(null);
    closeView = null;
  }
}
