/*
 * Shows a non-cancelable dialog from the dialog_token_invalid layout whose single OK button only
 * dismisses it.
 */
package com.app.klikfilm.dialog;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.OnClick;

import net.klikfilm.app.R;

public class TokenInvalidDialog extends BaseDialog {

    /**
     * No arguments are set, and turning off cancel leaves the OK button as the only way to close
     * the dialog.
     */
    public static TokenInvalidDialog newInstance() {
        TokenInvalidDialog fragment = new TokenInvalidDialog();
        fragment.setCancelable(false);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_token_invalid, null);
        // Binding is what connects onSubmitClick to btn_ok; without it the button would do
        // nothing.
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

    @OnClick(R.id.btn_ok)
    void onSubmitClick(){
        dismiss();
    }
}
