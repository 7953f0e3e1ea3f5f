/*
 * Shows a non-cancelable countdown of about 66 seconds with a progress bar and a seconds label,
 * then dismisses itself. onCreateDialog binds the views and sets the bar's maximum.
 * onActivityCreated then starts a CountDownTimer whose ticks update both views once a second.
 * onDestroy cancels the timer so it stops when the fragment is destroyed.
 */
package com.app.klikfilm.dialog;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.Objects;

import net.klikfilm.app.R;

public class LoadingOvoDialog extends BaseDialog {

    @BindView(R.id.progressbar_ovo)
    public ProgressBar progressBarOvo;
    @BindView(R.id.tv_progressbar_ovo)
    public TextView textCountDown;
    /**
     * Countdown length in milliseconds; with 1000 ms ticks this gives 66 seconds.
     */
    private static final long START_TIME = 66000;
    private CountDownTimer mCountDownTimer;
    private long mTimeLeftInMillis;

    public static LoadingOvoDialog newInstance() {
        Bundle args = new Bundle();
        LoadingOvoDialog fragment = new LoadingOvoDialog();
        fragment.setArguments(args);
        fragment.setCancelable(false);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_loading_ovo, null);
        ButterKnife.bind(this, view);
        // The cast applies to START_TIME before the division, giving 66000 / 1000 = 66, so the
        // bar's range matches the whole seconds shown during the countdown.
        progressBarOvo.setMax((int) START_TIME/1000);
        return setupDialog(view);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The timer starts here rather than in onCreate, so the views bound in onCreateDialog
        // exist when the first tick updates them.
        startTimer();
    }

    private Dialog setupDialog(View view) {
        // requireNonNull fails immediately with a NullPointerException if the fragment has no
        // activity or the dialog has no window.
        Dialog dialog = new Dialog(Objects.requireNonNull(getActivity()));
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(16384));
        return dialog;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops further ticks and the onFinish dismiss from running after the fragment
        // is destroyed.
        if (mCountDownTimer != null)
            mCountDownTimer.cancel();
    }

    private void startTimer() {
        mCountDownTimer = new CountDownTimer(START_TIME, 1000) {
            @Override
            public void onTick(long l) {
                // l is the remaining time in milliseconds, counting down from just under
                // START_TIME.
                mTimeLeftInMillis = l;
                Log.d("Loading", "updateCountDownText: " + l);
                updateCountDownText(mTimeLeftInMillis);
            }

            @Override
            public void onFinish() {
                // Reached once the full START_TIME has elapsed without a cancel.
                dismiss();
            }
        }.start();
    }

    private void updateCountDownText(long milli) {
        // Integer division truncates; for example, 65432 ms left shows "65" and sets the bar to 65
        // of 66.
        int seconds = (int) (milli / 1000);
        textCountDown.setText(String.valueOf(seconds));
        progressBarOvo.setProgress(seconds);
        Log.d("Loading", "updateCountDownText: " + seconds);
    }
}
