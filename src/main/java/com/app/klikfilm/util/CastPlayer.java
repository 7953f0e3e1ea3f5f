/*
 * Adapts a cast session's RemoteMediaClient to ExoPlayer's Player interface, so player UI can
 * drive a cast device. A session listener registered in the constructor swaps the client in and
 * out as sessions start, resume, suspend or end, and every command is dropped while no client is
 * set. The state it reports is coarse: READY while a client exists and IDLE otherwise, a single
 * window, and positions read from the client. release unregisters the session listener.
 */
package com.app.klikfilm.util;

import com.google.android.exoplayer2.BasePlayer;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.google.android.gms.cast.MediaQueueItem;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.SessionManager;
import com.google.android.gms.cast.framework.SessionManagerListener;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A player that plays a queue on the cast device of the current cast session.
 */
public class CastPlayer extends BasePlayer {

    /** Hears a cast session start and end. */
    public interface SessionAvailabilityListener {
        void onCastSessionAvailable();

        void onCastSessionUnavailable();
    }

    private final SessionManager sessionManager;
    /**
     * A copy-on-write list lets a listener add or remove listeners during the loop in
     * setPlayWhenReady without a ConcurrentModificationException.
     */
    private final List<Player.EventListener> listeners = new CopyOnWriteArrayList<>();
    /**
     * Only the started, resumed, ended and suspended callbacks change the client; the other
     * callbacks leave it as it is.
     */
    private final SessionManagerListener<CastSession> sessionListener = new SessionManagerListener<CastSession>() {
        @Override
        public void onSessionStarted(CastSession session, String sessionId) {
            setRemoteMediaClient(session.getRemoteMediaClient());
        }

        @Override
        public void onSessionResumed(CastSession session, boolean wasSuspended) {
            setRemoteMediaClient(session.getRemoteMediaClient());
        }

        @Override
        public void onSessionEnded(CastSession session, int error) {
            setRemoteMediaClient(null);
        }

        @Override
        public void onSessionSuspended(CastSession session, int reason) {
            setRemoteMediaClient(null);
        }

        @Override
        public void onSessionStarting(CastSession session) {
        }

        @Override
        public void onSessionStartFailed(CastSession session, int error) {
        }

        @Override
        public void onSessionEnding(CastSession session) {
        }

        @Override
        public void onSessionResuming(CastSession session, String sessionId) {
        }

        @Override
        public void onSessionResumeFailed(CastSession session, int error) {
        }
    };
    private SessionAvailabilityListener sessionAvailabilityListener;
    private RemoteMediaClient remoteMediaClient;
    /**
     * Kept locally, so getPlayWhenReady answers without asking the remote device, even while no
     * session exists.
     */
    private boolean playWhenReady;

    /**
     * Picks up a session that is already running, since the listener hears only later changes.
     * This direct assignment bypasses setRemoteMediaClient, so no availability callback fires
     * here.
     */
    public CastPlayer(CastContext castContext) {
        sessionManager = castContext.getSessionManager();
        sessionManager.addSessionManagerListener(sessionListener, CastSession.class);
        CastSession session = sessionManager.getCurrentCastSession();
        remoteMediaClient = session == null ? null : session.getRemoteMediaClient();
    }

    public void setSessionAvailabilityListener(SessionAvailabilityListener listener) {
        this.sessionAvailabilityListener = listener;
    }

    /**
     * Notifies only when the state moves between no client and some client. null to a client fires
     * onCastSessionAvailable once, while one client replaced by another fires nothing.
     */
    private void setRemoteMediaClient(RemoteMediaClient client) {
        boolean had = remoteMediaClient != null;
        remoteMediaClient = client;
        if (sessionAvailabilityListener != null && had != (client != null)) {
            if (client != null) {
                sessionAvailabilityListener.onCastSessionAvailable();
            } else {
                sessionAvailabilityListener.onCastSessionUnavailable();
            }
        }
    }

    /** Plays the items on the cast device, from the item and position given. */
    public void loadItems(MediaQueueItem[] items, int startIndex, long positionMs, int repeatMode) {
        if (remoteMediaClient != null) {
            // C.TIME_UNSET becomes 0, so playback starts at the beginning of the item at
            // startIndex; the client takes repeatMode before the position.
            remoteMediaClient.queueLoad(items, startIndex, repeatMode, positionMs == C.TIME_UNSET ? 0 : positionMs, null);
        }
    }

    public void addItems(MediaQueueItem... items) {
        if (remoteMediaClient != null) {
            // Passing 0, the Cast SDK's invalid item id, appends the items at the end of the
            // queue.
            remoteMediaClient.queueInsertItems(items, 0, null);
        }
    }

    @Override
    public void addListener(Player.EventListener listener) {
        listeners.add(listener);
    }

    @Override
    public void removeListener(Player.EventListener listener) {
        listeners.remove(listener);
    }

    @Override
    public int getPlaybackState() {
        // READY whenever a client is set, even if the remote is buffering; no finer state is read.
        return remoteMediaClient == null ? STATE_IDLE : STATE_READY;
    }

    @Override
    public ExoPlaybackException getPlaybackError() {
        return null;
    }

    @Override
    public void setPlayWhenReady(boolean playWhenReady) {
        // The flag is stored and reported to listeners even with no client; in that case no remote
        // call is made and the reported state is IDLE.
        this.playWhenReady = playWhenReady;
        if (remoteMediaClient != null) {
            if (playWhenReady) {
                remoteMediaClient.play();
            } else {
                remoteMediaClient.pause();
            }
        }
        for (Player.EventListener listener : listeners) {
            listener.onPlayerStateChanged(playWhenReady, getPlaybackState());
        }
    }

    @Override
    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    @Override
    public void seekTo(int windowIndex, long positionMs) {
        if (remoteMediaClient != null) {
            // windowIndex is ignored, since only window 0 is reported, and the seek applies to the
            // item now playing.
            remoteMediaClient.seek(positionMs);
        }
    }

    @Override
    public void stop(boolean reset) {
        if (remoteMediaClient != null) {
            remoteMediaClient.stop();
        }
    }

    @Override
    public void release() {
        // Unregisters from the session manager and drops the listeners; the remote client and its
        // session are left running.
        sessionManager.removeSessionManagerListener(sessionListener, CastSession.class);
        listeners.clear();
    }

    @Override
    public int getCurrentWindowIndex() {
        return 0;
    }

    @Override
    public long getDuration() {
        // C.TIME_UNSET is ExoPlayer's value for an unknown duration.
        return remoteMediaClient == null ? C.TIME_UNSET : remoteMediaClient.getStreamDuration();
    }

    @Override
    public long getCurrentPosition() {
        return remoteMediaClient == null ? 0 : remoteMediaClient.getApproximateStreamPosition();
    }

    @Override
    public long getContentPosition() {
        return getCurrentPosition();
    }

    @Override
    public Timeline getCurrentTimeline() {
        // Timeline.EMPTY while no client is set.
        return remoteMediaClient == null ? Timeline.EMPTY : new Timeline(1, getDuration(), false);
    }
}
