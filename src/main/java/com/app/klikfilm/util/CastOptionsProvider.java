/*
 * The Cast framework reads this class name from the manifest metadata and calls getCastOptions
 * when CastContext is first created. The options target the default media receiver, so no custom
 * receiver app is involved. Both the media notification and the expanded controller open
 * ExpandedControlsActivity.
 */
package com.app.klikfilm.util;

import android.content.Context;

import com.app.klikfilm.drm.player.ExpandedControlsActivity;
import com.google.android.gms.cast.CastMediaControlIntent;
import com.google.android.gms.cast.framework.CastOptions;
import com.google.android.gms.cast.framework.OptionsProvider;
import com.google.android.gms.cast.framework.SessionProvider;
import com.google.android.gms.cast.framework.media.CastMediaOptions;
import com.google.android.gms.cast.framework.media.NotificationOptions;

import java.util.List;

/**
 * The app's cast settings, named in the manifest: the default media receiver, with the expanded
 * controls screen for a title playing on a cast device.
 */
public class CastOptionsProvider implements OptionsProvider {
    @Override
    public CastOptions getCastOptions(Context context) {
        // A tap on the cast media notification opens the expanded controls screen.
        NotificationOptions notificationOptions = new NotificationOptions.Builder()
                .setTargetActivityClassName(ExpandedControlsActivity.class.getName())
                .build();
        CastMediaOptions mediaOptions = new CastMediaOptions.Builder()
                .setNotificationOptions(notificationOptions)
                .setExpandedControllerActivityClassName(ExpandedControlsActivity.class.getName())
                .build();
        return new CastOptions.Builder()
                .setReceiverApplicationId(CastMediaControlIntent.DEFAULT_MEDIA_RECEIVER_APPLICATION_ID)
                .setCastMediaOptions(mediaOptions)
                .build();
    }

    @Override
    public List<SessionProvider> getAdditionalSessionProviders(Context context) {
        // Null means no session providers besides the Cast one.
        return null;
    }
}
