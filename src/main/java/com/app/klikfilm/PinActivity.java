package com.app.klikfilm;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.app.klikfilm.util.PreferenceManager;

import net.klikfilm.app.R;

/**
 * Kids mode behind a PIN: the first visit sets the PIN (typed twice) and turns kids mode on; later
 * visits ask the PIN and turn kids mode on or off. A change clears the cached home rows and
 * returns RESULT_OK to the caller's request 101, so the screen recreates.
 */
public class PinActivity extends RootActivity {
    private EditText etPin;
    private EditText etPinConfirm;
    private TextView tvMessage;

    public static void start(Context context) {
        Intent intent = new Intent(context, PinActivity.class);
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, TopBarActivity.REQUEST_KIDSMODE);
        } else {
            context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        etPin = findViewById(R.id.et_pin);
        etPinConfirm = findViewById(R.id.et_pin_confirm);
        tvMessage = findViewById(R.id.tv_message);
        PreferenceManager prefs = PreferenceManager.getInstance(this);
        boolean hasPin = !TextUtils.isEmpty(prefs.getString(PreferenceManager.KEY_KIDS_MODE_PIN, null));
        boolean active = prefs.getBoolean(PreferenceManager.KEY_KIDS_MODE_IS_ACTIVE, false);
        etPinConfirm.setVisibility(hasPin ? android.view.View.GONE : android.view.View.VISIBLE);
        tvMessage.setText(hasPin ? (active ? "Masukkan PIN untuk mematikan mode anak" : "Masukkan PIN untuk menyalakan mode anak")
                : "Buat PIN mode anak (4 angka)");
        findViewById(R.id.btn_submit).setOnClickListener(v -> submit());
        findViewById(R.id.btn_back).setOnClickListener(v -> finish());
    }

    private void submit() {
        PreferenceManager prefs = PreferenceManager.getInstance(this);
        String pin = etPin.getText().toString();
        String saved = prefs.getString(PreferenceManager.KEY_KIDS_MODE_PIN, null);
        if (pin.length() != 4 || !TextUtils.isDigitsOnly(pin)) {
            etPin.setError("PIN harus 4 angka");
            return;
        }
        if (TextUtils.isEmpty(saved)) {
            if (!pin.equals(etPinConfirm.getText().toString())) {
                etPinConfirm.setError("PIN tidak sama");
                return;
            }
            prefs.setString(PreferenceManager.KEY_KIDS_MODE_PIN, pin);
            prefs.setBoolean(PreferenceManager.KEY_KIDS_MODE_IS_ACTIVE, true);
        } else if (!saved.equals(pin)) {
            etPin.setError("PIN salah");
            return;
        } else {
            prefs.setBoolean(PreferenceManager.KEY_KIDS_MODE_IS_ACTIVE,
                    !prefs.getBoolean(PreferenceManager.KEY_KIDS_MODE_IS_ACTIVE, false));
        }
        // The home rows cached for the other mode are dropped, so Home reloads them.
        clearCache();
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected int getActivityLayoutResId() {
        return R.layout.activity_pin;
    }
}
