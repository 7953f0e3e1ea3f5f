/*
 * Stand-in for ExoPlayer 2.9 (com.google.android.exoplayer2, not served in a fitting version).
 * A plain player: it keeps state, position and listeners; it decodes and renders nothing.
 */
package com.google.android.exoplayer2;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.audio.AudioRendererEventListener;
import com.google.android.exoplayer2.metadata.MetadataOutput;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.trackselection.TrackSelector;
import com.google.android.exoplayer2.video.VideoRendererEventListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Plays on the clock: once its source reports a timeline the player is READY, and while it plays
 * the position advances with SystemClock.uptimeMillis(). Messages are delivered when the position
 * passes theirs; the end of a known duration ends playback.
 */
public class SimpleExoPlayer extends BasePlayer implements ExoPlayer, MediaSource.SourceInfoRefreshListener {
    private static final long SOURCE_CHECK_MS = 100;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Player.EventListener> listeners = new CopyOnWriteArrayList<>();
    private final List<AnalyticsListener> analyticsListeners = new CopyOnWriteArrayList<>();
    private final List<PlayerMessage> messages = new ArrayList<>();
    private final TrackSelector trackSelector;

    private MediaSource mediaSource;
    private Timeline timeline = Timeline.EMPTY;
    private int playbackState = STATE_IDLE;
    private boolean playWhenReady;
    private ExoPlaybackException playbackError;
    private long anchorPositionMs;
    private long anchorTimeMs;
    private boolean released;

    private final Runnable tick = this::onTick;
    private final Runnable sourceCheck = this::checkSource;

    SimpleExoPlayer(TrackSelector trackSelector) {
        this.trackSelector = trackSelector;
    }

    @Override
    public void addListener(Player.EventListener listener) {
        listeners.add(listener);
    }

    @Override
    public void removeListener(Player.EventListener listener) {
        listeners.remove(listener);
    }

    public void addAnalyticsListener(AnalyticsListener listener) {
        analyticsListeners.add(listener);
    }

    /**
     * Empty in this stub; in ExoPlayer the player passes the audio renderer's debug events to this
     * listener.
     */
    public void setAudioDebugListener(AudioRendererEventListener listener) {
    }

    /**
     * Empty in this stub; in ExoPlayer the player passes the video renderer's debug events to this
     * listener.
     */
    public void setVideoDebugListener(VideoRendererEventListener listener) {
    }

    /**
     * Empty in this stub; in ExoPlayer the player sends the metadata it decodes to this output.
     */
    public void setMetadataOutput(MetadataOutput output) {
    }

    /**
     * Ignored in this stub; ExoPlayer's player applies the scaling mode to its video renderers.
     */
    public void setVideoScalingMode(int videoScalingMode) {
    }

    @Override
    public void prepare(MediaSource mediaSource) {
        prepare(mediaSource, true, true);
    }

    @Override
    public void prepare(MediaSource mediaSource, boolean resetPosition, boolean resetState) {
        if (this.mediaSource != null) {
            this.mediaSource.releaseSource(this);
        }
        this.mediaSource = mediaSource;
        playbackError = null;
        if (resetPosition) {
            anchorPositionMs = 0;
        }
        if (resetState) {
            timeline = Timeline.EMPTY;
        }
        setState(STATE_BUFFERING);
        mediaSource.prepareSource(this, true, this);
        handler.postDelayed(sourceCheck, SOURCE_CHECK_MS);
    }

    /** While buffering, and while a live (dynamic) window plays, a source error stops playback. */
    private void checkSource() {
        if (mediaSource == null || !(playbackState == STATE_BUFFERING
                || (playbackState == STATE_READY && timeline.getWindowCount() > 0 && isCurrentWindowDynamic()))) {
            return;
        }
        try {
            mediaSource.maybeThrowSourceInfoRefreshError();
            handler.postDelayed(sourceCheck, SOURCE_CHECK_MS);
        } catch (IOException e) {
            fail(ExoPlaybackException.createForSource(e));
        }
    }

    private void fail(ExoPlaybackException error) {
        anchorPositionMs = getCurrentPosition();
        playbackError = error;
        handler.removeCallbacks(tick);
        playbackState = STATE_IDLE;
        for (Player.EventListener listener : listeners) {
            listener.onPlayerError(error);
        }
        notifyState();
    }

    @Override
    public void onSourceInfoRefreshed(MediaSource source, Timeline timeline, Object manifest) {
        if (released || source != mediaSource) {
            return;
        }
        this.timeline = timeline;
        for (Player.EventListener listener : listeners) {
            listener.onTimelineChanged(timeline, manifest, TIMELINE_CHANGE_REASON_PREPARED);
        }
        TrackGroupArray groups = source instanceof TrackGroupArray.Provider
                ? ((TrackGroupArray.Provider) source).getTrackGroups() : TrackGroupArray.EMPTY;
        TrackSelectionArray selections = trackSelector == null ? new TrackSelectionArray() : trackSelector.selectTracks(groups);
        for (Player.EventListener listener : listeners) {
            listener.onTracksChanged(groups, selections);
        }
        if (playbackState == STATE_BUFFERING) {
            anchorTimeMs = now();
            setState(STATE_READY);
        }
    }

    @Override
    public int getPlaybackState() {
        return playbackState;
    }

    @Override
    public ExoPlaybackException getPlaybackError() {
        return playbackError;
    }

    @Override
    public void setPlayWhenReady(boolean playWhenReady) {
        if (this.playWhenReady == playWhenReady) {
            return;
        }
        anchorPositionMs = getCurrentPosition();
        anchorTimeMs = now();
        this.playWhenReady = playWhenReady;
        notifyState();
    }

    @Override
    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    /**
     * The window index is ignored in this stub; ExoPlayer's player seeks within the window it is
     * given.
     */
    @Override
    public void seekTo(int windowIndex, long positionMs) {
        anchorPositionMs = Math.max(0, positionMs == C.TIME_UNSET ? 0 : positionMs);
        anchorTimeMs = now();
        for (PlayerMessage message : messages) {
            if (message.getPositionMs() > anchorPositionMs) {
                message.markDelivered(false);
            }
        }
        boolean wasEnded = playbackState == STATE_ENDED;
        if (wasEnded) {
            playbackState = STATE_READY;
        }
        for (Player.EventListener listener : listeners) {
            listener.onPositionDiscontinuity(DISCONTINUITY_REASON_SEEK);
        }
        for (Player.EventListener listener : listeners) {
            listener.onSeekProcessed();
        }
        // listeners hear of the state only when it changed
        if (wasEnded) {
            notifyState();
        } else {
            scheduleTick();
        }
    }

    @Override
    public void stop(boolean reset) {
        anchorPositionMs = reset ? 0 : getCurrentPosition();
        handler.removeCallbacks(tick);
        handler.removeCallbacks(sourceCheck);
        if (reset && mediaSource != null) {
            mediaSource.releaseSource(this);
            mediaSource = null;
            timeline = Timeline.EMPTY;
        }
        playbackError = null;
        setState(STATE_IDLE);
    }

    @Override
    public void release() {
        stop(true);
        released = true;
        listeners.clear();
        messages.clear();
    }

    @Override
    public PlayerMessage createMessage(PlayerMessage.Target target) {
        return new PlayerMessage(message -> {
            messages.add(message);
            scheduleTick();
        }, target);
    }

    /**
     * Fixed at 0 in this stub, whose timelines have at most one window; ExoPlayer reports the
     * index of the window that plays.
     */
    @Override
    public int getCurrentWindowIndex() {
        return 0;
    }

    @Override
    public long getDuration() {
        return timeline.isEmpty() ? C.TIME_UNSET : timeline.getDurationMs();
    }

    @Override
    public long getCurrentPosition() {
        long position = anchorPositionMs;
        if (isPlaying()) {
            position += now() - anchorTimeMs;
        }
        long duration = getDuration();
        return duration != C.TIME_UNSET && position > duration ? duration : position;
    }

    /**
     * Always the current position in this stub; in ExoPlayer the two differ while an ad plays.
     */
    @Override
    public long getContentPosition() {
        return getCurrentPosition();
    }

    @Override
    public Timeline getCurrentTimeline() {
        return timeline;
    }

    public boolean isPlaying() {
        return playWhenReady && playbackState == STATE_READY;
    }

    private static long now() {
        return SystemClock.uptimeMillis();
    }

    private void setState(int state) {
        playbackState = state;
        notifyState();
    }

    private void notifyState() {
        for (Player.EventListener listener : listeners) {
            listener.onPlayerStateChanged(playWhenReady, playbackState);
        }
        scheduleTick();
    }

    private void scheduleTick() {
        handler.removeCallbacks(tick);
        if (!isPlaying()) {
            return;
        }
        long position = getCurrentPosition();
        long next = 1000;
        for (PlayerMessage message : messages) {
            if (!message.isDelivered() && message.getPositionMs() >= position) {
                next = Math.min(next, message.getPositionMs() - position);
            }
        }
        long duration = getDuration();
        if (duration != C.TIME_UNSET) {
            next = Math.min(next, duration - position);
        }
        handler.postDelayed(tick, Math.max(0, next));
    }

    private void onTick() {
        long position = getCurrentPosition();
        for (PlayerMessage message : new ArrayList<>(messages)) {
            if (!message.isDelivered() && message.getPositionMs() != C.TIME_UNSET && position >= message.getPositionMs()) {
                message.markDelivered(true);
                if (message.getDeleteAfterDelivery()) {
                    messages.remove(message);
                }
                Handler target = message.getHandler() != null ? message.getHandler() : handler;
                target.post(() -> {
                    try {
                        message.deliver();
                    } catch (ExoPlaybackException e) {
                        fail(e);
                    }
                });
            }
        }
        long duration = getDuration();
        if (duration != C.TIME_UNSET && position >= duration && playbackState == STATE_READY) {
            anchorPositionMs = duration;
            setState(STATE_ENDED);
            return;
        }
        scheduleTick();
    }
}
