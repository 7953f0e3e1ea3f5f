/*
 * Shows a screen with a prefilled number field and handles the ways of leaving it. A button click
 * only shows a toast. A back press asks for confirmation and finishes without setting a result.
 * The SMS permission callback reports the outcome in a toast. On create it also gets the SIM
 * helper singleton and the TelcoItem stored in preferences, and onDestroy cancels the countdown
 * timer if one was assigned.
 */
package com.app.klikfilm;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.app.klikfilm.util.PreferenceManager;
import com.app.klikfilm.util.SIMCardUtil;
import com.app.klikfilm.http.pojo.TelcoItem;

import net.klikfilm.app.R;

public class InputMSISDNActivity extends Activity {

    /**
     * Matched in onRequestPermissionsResult; any other request code is passed on to the
     * superclass.
     */
    final int SMS_PERMISSION_REQUEST_CODE = 123;
    EditText msisdnInput;
    SIMCardUtil msisdnVerifier;
    CountDownTimer countDownTimer;
    TelcoItem telcoItem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_input_msisdn);

        msisdnInput = findViewById(R.id.et_msisdn);
        msisdnInput.setText("6280000000000");

        msisdnVerifier = SIMCardUtil.getInstance(getApplicationContext());
        telcoItem = (TelcoItem) PreferenceManager.getInstance(this)
                .getJson(TelcoItem.class);
    }

    public void onClick(View v) {
        Toast.makeText(this, R.string.empty_msisdn_verification, Toast.LENGTH_LONG).show();
    }

    @Override
    protected void onDestroy() {
        // The timer is cancelled only when one was assigned, so destroying the screen before any
        // countdown started skips the cancel.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // A back press does not finish at once. Yes finishes with resultOk false, and No, which
        // has a null listener, just dismisses the dialog and the activity stays open.
        new AlertDialog.Builder(this).setTitle(R.string.confirmation)
                .setMessage(R.string.cancel_msisdn_verification)
                .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        finishWithResult(false);
                    }
                })
                .setNegativeButton(R.string.no, null)
                .show();
    }

    private void finishWithResult(boolean resultOk) {
        Intent data = new Intent();
        // Only a true flag sets RESULT_OK. With false no result is set, so the caller receives the
        // Activity default RESULT_CANCELED and no data.
        if (resultOk) {
            setResult(Activity.RESULT_OK, data);
        }
        finish();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        if (requestCode != SMS_PERMISSION_REQUEST_CODE) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        } else if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            Toast.makeText(InputMSISDNActivity.this, R.string.sms_access_allowed, Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(InputMSISDNActivity.this, R.string.sms_access_not_allowed, Toast.LENGTH_LONG).show();
        }
    }
}
