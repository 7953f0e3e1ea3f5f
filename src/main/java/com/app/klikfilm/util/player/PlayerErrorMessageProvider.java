/*
 * Picks the message the player view shows for a playback error. Source errors get the no-internet
 * string and every other type gets the generic error string.
 */
package com.app.klikfilm.util.player;

import android.content.Context;
import android.util.Pair;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.util.ErrorMessageProvider;

import net.klikfilm.app.R;

/**
 * The message the player view shows for a playback error.
 */
public class PlayerErrorMessageProvider implements ErrorMessageProvider<ExoPlaybackException> {
    private final Context context;

    public PlayerErrorMessageProvider(Context context) {
        this.context = context;
    }

    @Override
    public Pair<Integer, String> getErrorMessage(ExoPlaybackException e) {
        String message = context.getString(R.string.snackbar_terjadi_kesalahan);
        if (e.type == ExoPlaybackException.TYPE_SOURCE) {
            message = context.getString(R.string.snackbar_no_internet);
        }
        // The first element is 0 for every error; only the message differs.
        return Pair.create(0, message);
    }
}
