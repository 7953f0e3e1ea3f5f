package com.app.klikfilm.drm.player;

import com.google.android.gms.cast.framework.media.widget.ExpandedControllerActivity;

/**
 * The full-screen controls of a title playing on a cast device.
 */
public class ExpandedControlsActivity extends ExpandedControllerActivity {
}
