package com.app.klikfilm.drm.player;

/**
 * Hears the player's controls appear (true) and disappear (false).
 */
public interface VisibilityChangeListener {
    void onVisibilityPlayer(boolean visible);
}
