/*
 * Callbacks through which a vertical seek bar reports touch contact and progress.
 */
package com.app.klikfilm.widget.seekbar;

public interface VerticalSeekBarListener {
    void onAttachMotion(boolean isMotionAttach);
    void onProgressChanged(int progress);
}
