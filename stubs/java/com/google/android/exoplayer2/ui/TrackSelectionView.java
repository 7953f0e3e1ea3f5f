/*
 * Stand-in for ExoPlayer 2.9 UI (com.google.android.exoplayer2.ui, not served in a fitting version):
 * plain views that render no video.
 */
package com.google.android.exoplayer2.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.util.Pair;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;

/**
 * Lets the user turn the tracks of one renderer on or off.
 */
public class TrackSelectionView extends LinearLayout {
    private final CheckBox enabled;
    private boolean showDisableOption;
    private boolean allowAdaptiveSelections;

    public TrackSelectionView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        // One checkbox covers the whole renderer; ExoPlayer's view lists each track and stores
        // per-track overrides.
        enabled = new CheckBox(context);
        enabled.setText("On");
        addView(enabled);
    }

    public static Pair<AlertDialog, TrackSelectionView> getDialog(Activity activity, CharSequence title,
                                                                 DefaultTrackSelector trackSelector, int rendererIndex) {
        TrackSelectionView view = new TrackSelectionView(activity);
        view.enabled.setChecked(!trackSelector.getParameters().getRendererDisabled(rendererIndex));
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle(title)
                .setView(view)
                .setPositiveButton(android.R.string.ok, (d, which) -> trackSelector.setParameters(
                        trackSelector.getParameters().buildUpon()
                                .setRendererDisabled(rendererIndex, view.showDisableOption && !view.enabled.isChecked())
                                .build()))
                .setNegativeButton(android.R.string.cancel, null)
                .create();
        return Pair.create(dialog, view);
    }

    public void setShowDisableOption(boolean showDisableOption) {
        this.showDisableOption = showDisableOption;
        enabled.setEnabled(showDisableOption);
    }

    public void setAllowAdaptiveSelections(boolean allowAdaptiveSelections) {
        // Stored but never read here; in ExoPlayer this lets several tracks of a group be picked.
        this.allowAdaptiveSelections = allowAdaptiveSelections;
    }
}
