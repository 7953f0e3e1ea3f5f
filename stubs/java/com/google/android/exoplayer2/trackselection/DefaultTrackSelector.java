/*
 * Stand-in for ExoPlayer 2.9 (com.google.android.exoplayer2, not served in a fitting version).
 */
package com.google.android.exoplayer2.trackselection;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.SparseBooleanArray;

public class DefaultTrackSelector extends MappingTrackSelector {

    /** Which renderers are disabled. */
    public static final class Parameters implements Parcelable {
        public static final Parameters DEFAULT = new Parameters(new SparseBooleanArray());

        private final SparseBooleanArray disabledRenderers;

        Parameters(SparseBooleanArray disabledRenderers) {
            this.disabledRenderers = disabledRenderers;
        }

        public boolean getRendererDisabled(int rendererIndex) {
            return disabledRenderers.get(rendererIndex);
        }

        public ParametersBuilder buildUpon() {
            ParametersBuilder builder = new ParametersBuilder();
            for (int i = 0; i < disabledRenderers.size(); i++) {
                builder.setRendererDisabled(disabledRenderers.keyAt(i), disabledRenderers.valueAt(i));
            }
            return builder;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeSparseBooleanArray(disabledRenderers);
        }

        public static final Creator<Parameters> CREATOR = new Creator<Parameters>() {
            @Override
            public Parameters createFromParcel(Parcel in) {
                return new Parameters(in.readSparseBooleanArray());
            }

            @Override
            public Parameters[] newArray(int size) {
                return new Parameters[size];
            }
        };
    }

    public static final class ParametersBuilder {
        private final SparseBooleanArray disabledRenderers = new SparseBooleanArray();

        public ParametersBuilder setRendererDisabled(int rendererIndex, boolean disabled) {
            disabledRenderers.put(rendererIndex, disabled);
            return this;
        }

        public Parameters build() {
            return new Parameters(disabledRenderers.clone());
        }
    }

    private Parameters parameters = Parameters.DEFAULT;

    public DefaultTrackSelector() {
        this(new AdaptiveTrackSelection.Factory());
    }

    /**
     * The factory is ignored in this stub; ExoPlayer's selector uses it to build its adaptive
     * selections.
     */
    public DefaultTrackSelector(TrackSelection.Factory adaptiveTrackSelectionFactory) {
    }

    public Parameters getParameters() {
        return parameters;
    }

    public void setParameters(Parameters parameters) {
        // A null argument falls back to the defaults here, whereas ExoPlayer's selector throws. A
        // change also asks for no new track selection here, unlike ExoPlayer, which re-selects
        // when the parameters differ.
        this.parameters = parameters == null ? Parameters.DEFAULT : parameters;
    }

    @Override
    protected boolean isRendererEnabled(int rendererIndex) {
        return !parameters.getRendererDisabled(rendererIndex);
    }
}
