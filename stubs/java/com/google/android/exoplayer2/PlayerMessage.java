/*
 * Stand-in for ExoPlayer 2.9 (com.google.android.exoplayer2, not served in a fitting version).
 * A plain player: it keeps state, position and listeners; it decodes and renders nothing.
 */
package com.google.android.exoplayer2;

import android.os.Handler;

/**
 * A message the player delivers to its target once playback reaches its position.
 */
public final class PlayerMessage {

    public interface Target {
        void handleMessage(int messageType, Object payload) throws ExoPlaybackException;
    }

    interface Sender {
        void sendMessage(PlayerMessage message);
    }

    private final Target target;
    private final Sender sender;
    private Handler handler;
    private Object payload;
    private int type;
    private long positionMs = C.TIME_UNSET;
    private boolean deleteAfterDelivery = true;
    private boolean delivered;

    PlayerMessage(Sender sender, Target target) {
        this.sender = sender;
        this.target = target;
    }

    public PlayerMessage setType(int type) {
        this.type = type;
        return this;
    }

    public PlayerMessage setPayload(Object payload) {
        this.payload = payload;
        return this;
    }

    public PlayerMessage setHandler(Handler handler) {
        this.handler = handler;
        return this;
    }

    public PlayerMessage setPosition(long positionMs) {
        this.positionMs = positionMs;
        return this;
    }

    public PlayerMessage setDeleteAfterDelivery(boolean deleteAfterDelivery) {
        this.deleteAfterDelivery = deleteAfterDelivery;
        return this;
    }

    /**
     * There are no checks here, so a message can be sent twice, even without a position while
     * deleteAfterDelivery is false. ExoPlayer's send() rejects both cases.
     */
    public PlayerMessage send() {
        sender.sendMessage(this);
        return this;
    }

    public long getPositionMs() {
        return positionMs;
    }

    public boolean getDeleteAfterDelivery() {
        return deleteAfterDelivery;
    }

    boolean isDelivered() {
        return delivered;
    }

    void markDelivered(boolean delivered) {
        this.delivered = delivered;
    }

    Handler getHandler() {
        return handler;
    }

    void deliver() throws ExoPlaybackException {
        target.handleMessage(type, payload);
    }
}
