/*
 * Shows a non-cancelable prompt with a don't-ask checkbox and an accept button. Toggling the
 * checkbox writes its state straight to the "freeMode" preference. Accepting posts
 * SubmitEvent(true) on the Bus and closes the dialog. The two actions are independent, so the
 * preference keeps the last toggled value even if accept is never pressed.
 */
package com.app.klikfilm.dialog;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.app.klikfilm.event.SubmitEvent;
import com.app.klikfilm.service.bus.Bus;
import com.app.klikfilm.util.PreferenceManager;

import net.klikfilm.app.R;

public class FreeTenMinutesDialog extends BaseDialog {

    /**
     * Takes no arguments, so onCreate has nothing to read back.
     */
    public static FreeTenMinutesDialog newInstance() {
        FreeTenMinutesDialog fragment = new FreeTenMinutesDialog();
        fragment.setCancelable(false);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_free_tenminutes, null);
        ButterKnife.bind(this, view);
        return setupDialog(view);
    }

    private Dialog setupDialog(View view) {
        Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(16384));
        return dialog;
    }

    @OnCheckedChanged(R.id.cb_dont_ask)
    void onDontAskCheck(boolean check) {
        // Each toggle overwrites the stored value; for example, checking then unchecking leaves
        // false.
        PreferenceManager.getInstance(context).setBoolean("freeMode", check);
    }

    @OnClick(R.id.btn_accept)
    void onSubmitClick() {
        // The event is posted before the dialog closes.
        Bus.post(new SubmitEvent(true));
        dismiss();
    }
}
