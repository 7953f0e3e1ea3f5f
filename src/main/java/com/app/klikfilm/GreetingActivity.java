/*
 * Shows the outcome of a membership check. Flags in the intent pick one of four greetings, and any
 * SVOD or TVOD membership also saves the user's number before the OK button restarts the app at
 * the splash screen.
 */
package com.app.klikfilm;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.klikfilm.util.PreferenceManager;
import com.app.klikfilm.util.SIMCardUtil;
import com.app.klikfilm.view.CustomTextView;

import net.klikfilm.app.R;

public class GreetingActivity extends RootActivity {

    public static final String TAG = GreetingActivity.class.getSimpleName();

    public static void start(Context context, String msisdn, boolean isSvod, boolean isTvod){
        Intent intent= new Intent(context, GreetingActivity.class);
        intent.putExtra(TAG + ".svod", isSvod);
        intent.putExtra(TAG + ".tvod", isTvod);
        intent.putExtra(TAG + ".uid", msisdn);
        // NEW_TASK with CLEAR_TASK discards the existing back stack, so Back cannot return to the
        // screens that led here.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    @Override
    protected int getActivityLayoutResId() {
        return R.layout.activity_greeting;
    }

    @BindView(R.id.tv_member)
    CustomTextView tvMember;

    @BindView(R.id.tv_otp)
    CustomTextView tvMessage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        String text="";

        if(getIntent() !=null ){
            boolean isSvod = getIntent().getBooleanExtra(TAG + ".svod", false);
            boolean isTvod = getIntent().getBooleanExtra(TAG + ".tvod", false);
            String uid = getIntent().getStringExtra(TAG + ".uid");

            // Both flags are tested first so a user with both memberships gets the combined text.
            // Only the no-membership case hides the second message and skips saving.
            if(isSvod && isTvod){
                text = this.getStringFromValues(this, R.string.greeting_svod_tvod_member);
                tvMessage.setVisibility(View.VISIBLE);
                saveMember(uid);
            }else if(isSvod){
                text = this.getStringFromValues(this, R.string.greeting_svod_member);
                tvMessage.setVisibility(View.VISIBLE);
                saveMember(uid);
            }else if(isTvod){
                text = this.getStringFromValues(this, R.string.greeting_tvod_member);
                tvMessage.setVisibility(View.VISIBLE);
                saveMember(uid);
            }else{
                text = this.getStringFromValues(this, R.string.greeting_failure);
                tvMessage.setVisibility(View.GONE);
            }
        }

        tvMember.setText(text);
    }

    /**
     * Saves the number as the MSISDN, sets is_member_login to 3 and removes the saved
     * fintech_account entry.
     */
    private void saveMember(String msisdn){
        SIMCardUtil.getInstance(getApplicationContext()).setMSISDN(msisdn);
        PreferenceManager.getInstance(this).setInt("is_member_login", 3);
        PreferenceManager.getInstance(this).clear("fintech_account");
    }

    @OnClick({R.id.btn_ok})
    void onOkay(){
        Intent intent = new Intent(this, SplashActivity.class);
        // The task is cleared again, so the app starts over from the splash screen with the newly
        // saved state.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    private static String getStringFromValues(Context context, int stringId) {
        return context.getResources().getString(stringId);
    }
}
