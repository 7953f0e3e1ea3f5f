/*
 * Callback invoked with the sticker code that was picked by a click.
 */
package com.app.klikfilm.listener;

import com.app.klikfilm.models.StickerCode;

public interface OnStickerClickListener {
    void onStickerClick(StickerCode stickerCode);
}
