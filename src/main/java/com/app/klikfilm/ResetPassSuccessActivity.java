/*
 * Tells the user the password was changed; it only supplies its layout, and onCloseActivity
 * finishes the screen.
 */
package com.app.klikfilm;

import android.content.Context;
import android.content.Intent;

import net.klikfilm.app.R;

/**
 * Tells that the password was changed; OK closes it.
 */
public class ResetPassSuccessActivity extends RootActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, ResetPassSuccessActivity.class));
    }

    @Override
    protected int getActivityLayoutResId() {
        return R.layout.activity_reset_pass_success;
    }

    void onCloseActivity() {
        finish();
    }
}
