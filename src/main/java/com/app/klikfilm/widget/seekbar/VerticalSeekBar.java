/*
 * Turns the horizontal AppCompat seek bar upright by swapping width and height during measuring
 * and sizing, rotating the canvas before the inherited drawing, and mapping touch Y positions to
 * progress with the top as the maximum. Touch contact and progress changes go to an optional
 * VerticalSeekBarListener, and setProgress re-runs the size pass so the thumb follows progress set
 * from code.
 */
package com.app.klikfilm.widget.seekbar;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatSeekBar;

public class VerticalSeekBar extends AppCompatSeekBar implements SeekBar.OnSeekBarChangeListener {

    private VerticalSeekBarListener onVerticalSeekBarListener;

    public VerticalSeekBar(Context context) {
        super(context);
    }

    public VerticalSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public VerticalSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Registers the bar as its own change listener, so inflated bars pass progress changes on
        // to the VerticalSeekBarListener.
        super.setOnSeekBarChangeListener(this);
    }

    public void setOnVerticalSeekBarListener(VerticalSeekBarListener onVerticalSeekBarListener) {
        this.onVerticalSeekBarListener = onVerticalSeekBarListener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldW, int oldH) {
        // Swaps the dimensions so the superclass lays the track out along the view's height.
        super.onSizeChanged(h, w, oldH, oldW);
    }

    /**
     * Sets the progress and forces the rotated thumb position to be recomputed.
     */
    @Override
    public synchronized void setProgress(int progress) {
        super.setProgress(progress);
        // Re-runs the swapped size pass so the thumb position matches the new progress.
        onSizeChanged(getWidth(), getHeight(), 0, 0);
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measures as a horizontal bar with swapped specs, then transposes the result so the view
        // is tall rather than wide.
        super.onMeasure(heightMeasureSpec, widthMeasureSpec);
        setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
    }

    @Override
    protected void onDraw(Canvas c) {
        c.rotate(-90);
        // Rotating by -90 and shifting by -height maps drawing point (x, y) to (y, height - x), so
        // progress zero sits at the bottom and the maximum at the top.
        c.translate(-getHeight(), 0);
        super.onDraw(c);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                if(onVerticalSeekBarListener != null) {
                    onVerticalSeekBarListener.onAttachMotion(true);
                }
                // Inverts Y so higher touches give more progress: with max 100 and height 400, a
                // touch at y 100 gives 100 - 25 = 75.
                setProgress(getMax() - (int) (getMax() * event.getY() / getHeight()));
                onSizeChanged(getWidth(), getHeight(), 0, 0);
                break;
            case MotionEvent.ACTION_UP:
                if(onVerticalSeekBarListener != null) {
                    onVerticalSeekBarListener.onAttachMotion(false);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                break;
        }
        // Consumes every event while enabled, including CANCEL, which changes nothing.
        return true;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (onVerticalSeekBarListener != null) {
            onVerticalSeekBarListener.onProgressChanged(progress);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
