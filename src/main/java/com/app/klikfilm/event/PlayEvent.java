package com.app.klikfilm.event;

/**
 * Posted when the player stops: the play id, how long was watched and where playing stopped.
 */
public class PlayEvent {
    private String playId;
    private long duration;
    private long current;
    private boolean finish;

    public PlayEvent(String playId, long duration, long current, boolean finish) {
        this.playId = playId;
        this.duration = duration;
        this.current = current;
        this.finish = finish;
    }

    public String getPlayId() {
        return playId;
    }

    public long getDuration() {
        return duration;
    }

    public long getCurrent() {
        return current;
    }

    public boolean isFinish() {
        return finish;
    }
}
