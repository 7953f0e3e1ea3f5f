/*
 * Shows a non-cancelable notice whose OK button posts a PayEvent tagged "endFree" on the Bus and
 * then closes the dialog. newInstance stores access, video id and movie name in the arguments.
 * onCreate copies them into fields, and onSubmitClick forwards them unchanged in the event.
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

public class EndFreeDialog extends BaseDialog {
  private String access;
  private String vid;
  private String movieName;

  public static EndFreeDialog newInstance(String access, String vid, String movieName) {
    Bundle args = new Bundle();
    // access is keyed by the bare class name while the other two add a suffix; onCreate reads back
    // with exactly these keys.
    args.putString(EndFreeDialog.class.getSimpleName(), access);
    args.putString(EndFreeDialog.class.getSimpleName() + ".vid", vid);
    args.putString(EndFreeDialog.class.getSimpleName() + ".movieName", movieName);
    EndFreeDialog fragment = new EndFreeDialog();
    fragment.setArguments(args);
    fragment.setCancelable(false);
    return fragment;
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Without arguments all three fields stay null, and the event then carries nulls.
    if (getArguments() != null) {
      access = getArguments().getString(EndFreeDialog.class.getSimpleName());
      vid = getArguments().getString(EndFreeDialog.class.getSimpleName() + ".vid");
      movieName = getArguments().getString(EndFreeDialog.class.getSimpleName() + ".movieName");
    }
  }

  @Override public Dialog onCreateDialog(Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.dialog_free_end, null);
    // Binding only attaches the OK click handler from EndFreeDialog_ViewBinding; this dialog has
    // no bound view fields.
    ButterKnife.bind(this, view);
    return setupDialog(view);
  }

  /**
   * No window size is set here, so the dialog keeps the platform's default dialog dimensions.
   */
  private Dialog setupDialog(View view) {
    Dialog dialog = new Dialog(getActivity());
    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    dialog.setContentView(view);
    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(16384));
    return dialog;
  }

  @OnClick(R.id.btn_ok) void onSubmitClick() {
    // The event carries the values captured in onCreate and is posted before dismiss.
    Bus.post(new PayEvent(true, "endFree",access,vid,movieName));
    dismiss();
  }
}
