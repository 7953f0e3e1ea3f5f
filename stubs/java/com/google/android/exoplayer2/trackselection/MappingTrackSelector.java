/*
 * Stand-in for ExoPlayer 2.9 (com.google.android.exoplayer2, not served in a fitting version).
 */
package com.google.android.exoplayer2.trackselection;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.source.TrackGroupArray;

/**
 * Maps the offered track groups to three renderers (video, audio, text) and selects one track of
 * each type that is offered and not disabled.
 */
public abstract class MappingTrackSelector extends TrackSelector {

    public static final class MappedTrackInfo {
        public static final int RENDERER_SUPPORT_NO_TRACKS = 0;
        public static final int RENDERER_SUPPORT_UNSUPPORTED_TRACKS = 1;
        public static final int RENDERER_SUPPORT_EXCEEDS_CAPABILITIES_TRACKS = 2;
        public static final int RENDERER_SUPPORT_PLAYABLE_TRACKS = 3;

        /**
         * The renderers are fixed here to one video, one audio and one text renderer; ExoPlayer
         * maps to the player's actual renderers.
         */
        private static final int[] RENDERER_TYPES = {C.TRACK_TYPE_VIDEO, C.TRACK_TYPE_AUDIO, C.TRACK_TYPE_TEXT};
        private final TrackGroupArray trackGroups;

        MappedTrackInfo(TrackGroupArray trackGroups) {
            this.trackGroups = trackGroups;
        }

        public int getRendererCount() {
            return RENDERER_TYPES.length;
        }

        public int getRendererType(int rendererIndex) {
            return RENDERER_TYPES[rendererIndex];
        }

        public TrackGroupArray getTrackGroups(int rendererIndex) {
            return trackGroups.contains(RENDERER_TYPES[rendererIndex])
                    ? new TrackGroupArray(RENDERER_TYPES[rendererIndex]) : TrackGroupArray.EMPTY;
        }

        public int getTypeSupport(int trackType) {
            // Only two of the four support levels are ever returned here; ExoPlayer rates tracks
            // against each renderer's capabilities.
            return trackGroups.contains(trackType) ? RENDERER_SUPPORT_PLAYABLE_TRACKS : RENDERER_SUPPORT_NO_TRACKS;
        }
    }

    private MappedTrackInfo currentMappedTrackInfo;

    public final MappedTrackInfo getCurrentMappedTrackInfo() {
        return currentMappedTrackInfo;
    }

    /** Whether tracks of the renderer may be selected. */
    protected abstract boolean isRendererEnabled(int rendererIndex);

    @Override
    public TrackSelectionArray selectTracks(TrackGroupArray trackGroups) {
        currentMappedTrackInfo = new MappedTrackInfo(trackGroups);
        java.util.List<TrackSelection> selections = new java.util.ArrayList<>();
        for (int i = 0; i < currentMappedTrackInfo.getRendererCount(); i++) {
            int type = currentMappedTrackInfo.getRendererType(i);
            if (isRendererEnabled(i) && trackGroups.contains(type)) {
                selections.add(() -> type);
            }
        }
        return new TrackSelectionArray(selections.toArray(new TrackSelection[0]));
    }
}
