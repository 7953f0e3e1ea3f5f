/*
 * Wires the name, time and sticker image views of a sticker chat row into a
 * LiveChatAdapter.LiveChatStickerViewHolder, and later clears them. The constructor looks each
 * view up by id in the given source view and casts it to the field's type; a missing or wrongly
 * typed view makes the lookup throw.
 */
package com.app.klikfilm.adapter.video;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.klikfilm.app.R;

public class LiveChatAdapter$LiveChatStickerViewHolder_ViewBinding implements Unbinder {
  private LiveChatAdapter.LiveChatStickerViewHolder target;

  public LiveChatAdapter$LiveChatStickerViewHolder_ViewBinding(
      LiveChatAdapter.LiveChatStickerViewHolder target, View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.ivSticker = Utils.findRequiredViewAsType(source, R.id.iv_sticker, "field 'ivSticker'", ImageView.class);
  }

  @Override
  public void unbind() {
    LiveChatAdapter.LiveChatStickerViewHolder target = this.target;
    // A null target means unbind already ran, so a repeated call fails fast instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvTime = null;
    target.ivSticker = null;
  }
}
