/*
 * Looks up the sticker image view by id in the source view and stores it on
 * StickerAdapter.ItemViewHolder; unbind nulls it again and can run only once per binding.
 */
package com.app.klikfilm.adapter.video;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.klikfilm.app.R;

public class StickerAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private StickerAdapter.ItemViewHolder target;

  public StickerAdapter$ItemViewHolder_ViewBinding(StickerAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    target.ivSticker = Utils.findRequiredViewAsType(source, R.id.iv_sticker, "field 'ivSticker'", ImageView.class);
  }

  @Override
  public void unbind() {
    StickerAdapter.ItemViewHolder target = this.target;
    // A null target signals an earlier unbind, which makes a repeat call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivSticker = null;
  }
}
