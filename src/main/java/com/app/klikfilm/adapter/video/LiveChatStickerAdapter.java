/*
 * Holds only an empty nested ViewHolder class and no adapter behavior.
 */
package com.app.klikfilm.adapter.video;

public class LiveChatStickerAdapter {
    public static class ViewHolder {}
}
