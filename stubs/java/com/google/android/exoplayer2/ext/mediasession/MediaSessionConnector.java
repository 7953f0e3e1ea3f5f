/*
 * Stand-in for ExoPlayer 2.9 (com.google.android.exoplayer2, not served in a fitting version).
 */
package com.google.android.exoplayer2.ext.mediasession;

import android.support.v4.media.session.MediaSessionCompat;

import com.google.android.exoplayer2.Player;

/**
 * Connects a media session to a player.
 */
public final class MediaSessionConnector {

    public interface PlaybackPreparer {
    }

    public interface CustomActionProvider {
    }

    private final MediaSessionCompat mediaSession;
    private Player player;

    public MediaSessionConnector(MediaSessionCompat mediaSession) {
        this.mediaSession = mediaSession;
    }

    public void setPlayer(Player player, PlaybackPreparer playbackPreparer, CustomActionProvider... customActionProviders) {
        this.player = player;
    }

    public Player getPlayer() {
        return player;
    }
}
