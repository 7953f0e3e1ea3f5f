/*
 * Shows a non-cancelable notice whose OK button posts a PayEvent tagged "limitFree" with access,
 * video id and movie name, then dismisses. The values travel from newInstance through the fragment
 * arguments into fields in onCreate, and from there into the event. It uses its own layout and the
 * platform's default dialog size.
 */
package com.app.klikfilm.dialog;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.klikfilm.event.PayEvent;
import com.app.klikfilm.service.bus.Bus;

import net.klikfilm.app.R;

public class LimitFreeDialog extends BaseDialog {

    private String access;
    private String vid;
    private String movieName;

    public static LimitFreeDialog newInstance(String access, String vid, String movieName) {
        Bundle args = new Bundle();
        // access is keyed by the bare class name, vid and movieName by suffixed keys; onCreate
        // must read with the same strings.
        args.putString(LimitFreeDialog.class.getSimpleName(), access);
        args.putString(LimitFreeDialog.class.getSimpleName() + ".vid", vid);
        args.putString(LimitFreeDialog.class.getSimpleName() + ".movieName", movieName);
        LimitFreeDialog fragment = new LimitFreeDialog();
        fragment.setArguments(args);
        // Not cancelable, so back presses and outside touches do not close it.
        fragment.setCancelable(false);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments the fields remain null, and the posted event carries nulls.
        if (getArguments() != null) {
            access = getArguments().getString(LimitFreeDialog.class.getSimpleName());
            vid = getArguments().getString(LimitFreeDialog.class.getSimpleName() + ".vid");
            movieName = getArguments().getString(LimitFreeDialog.class.getSimpleName() + ".movieName");
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_free_limit, null);
        // Binding only attaches the OK handler; this dialog has no view fields.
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
    void onSubmitClick() {
        // Apart from the tag string, this is the same event shape EndFreeDialog posts.
        Bus.post(new PayEvent(true, "limitFree", access, vid, movieName));
        dismiss();
    }
}
