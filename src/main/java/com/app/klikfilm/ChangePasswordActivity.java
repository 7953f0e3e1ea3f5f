/*
 * Lets the user set a new password for an account identified by a uid and a timestamp that arrive
 * through the launching intent. Two text watchers show live icons on the fields. The submit click
 * validates both fields, and a passing form hands the MD5 of the password, with uid and timestamp,
 * to AuthPresenter. The presenter answers through the DataView callbacks: a blocking dialog while
 * waiting, the success screen on data, and a log line on error.
 */
package com.app.klikfilm;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.app.klikfilm.models.Register;
import com.app.klikfilm.network.response.Response;
import com.app.klikfilm.presenter.AuthPresenter;
import com.app.klikfilm.util.HashUtil;
import com.app.klikfilm.view.CustomEditText;
import com.app.klikfilm.view.DataView;

import net.klikfilm.app.R;

public class ChangePasswordActivity extends RootActivity implements DataView<Response<Register>> {

  private static final String TAG = ChangePasswordActivity.class.getSimpleName();

  @BindView(R.id.et_retype_pass) CustomEditText etRetypePass;
  @BindView(R.id.et_new_pass) CustomEditText etNewPass;

  private AuthPresenter presenter;
  private String uid;
  private String timestamp;
  MaterialDialog dialog;

  public static void start(Context context, String uid, String timestamp) {
    Intent intent = new Intent(context, ChangePasswordActivity.class);
    // The extra keys are the class simple name plus a suffix, the same keys onCreate reads back,
    // so both sides must change together.
    intent.putExtra(TAG + ".uid", uid);
    intent.putExtra(TAG + ".timestamp", timestamp);
    context.startActivity(intent);
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    presenter = new AuthPresenter();

    // When an extra is absent, uid or timestamp stays null and is still sent on submit.
    if (getIntent() != null) {
      uid = getIntent().getStringExtra(TAG + ".uid");
      timestamp = getIntent().getStringExtra(TAG + ".timestamp");
    }

    etRetypePass.addTextChangedListener(new TextWatcher() {
      @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The icon compares ignoring case and only reacts to typing in this field, so later edits
        // to the new-password field leave it stale.
        if (s.toString().equalsIgnoreCase(etNewPass.getText().toString())) {
          etRetypePass.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_check_circle, 0);
        } else {
          etRetypePass.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_error, 0);
        }
      }

      @Override public void afterTextChanged(Editable s) {

      }
    });

    etNewPass.addTextChangedListener(new TextWatcher() {
      @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Any typed character shows the check icon; clearing the field removes every compound
        // drawable.
        if (s.length() > 0) {
          etNewPass.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_check_circle, 0);
        } else {
          etNewPass.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
      }

      @Override public void afterTextChanged(Editable s) {

      }
    });
  }

  @Override protected int getActivityLayoutResId() {
    return R.layout.activity_change_password;
  }

  @OnClick(R.id.btn_submit) void onSubmit() {
    // Checks stop at the first failure: empty new password, then empty retype, then an exact
    // case-sensitive match, so "Abc" against "abc" shows the mismatch error even though the live
    // icon showed a check.
    if (TextUtils.isEmpty(etNewPass.getText().toString())) {
      etNewPass.setError(getResources().getString(R.string.empty_new_pass));
    } else if (TextUtils.isEmpty(etRetypePass.getText().toString())) {
      etRetypePass.setError(getResources().getString(R.string.empty_retype_pass));
    } else if (!etRetypePass.getText().toString().equals(etNewPass.getText().toString())) {
      etRetypePass.setError(getResources().getString(R.string.retype_pass_not_match));
    } else {
      postChangePassword();
    }
  }

  private void postChangePassword() {
    // The presenter is attached on each submit rather than in onCreate, so the check below only
    // guards this call.
    presenter.attachView(this);
    if (presenter.isViewAttached()) {
      // Both fields are equal here, so hashing the retyped text gives the same value as hashing
      // the new one.
      String pass1 = etRetypePass.getText().toString();
      presenter.changePassword(uid, HashUtil.md5(false, pass1), timestamp);
    }
  }

  @Override public Context getContext() {
    return this;
  }

  @Override public void showData(Response<Register> response) {
    // The response body is not read; any data callback opens the success screen.
    ResetPassSuccessActivity.start(this);
  }

  @Override public void showProgress() {
    dialog = new MaterialDialog.Builder(this).title("Loading")
        .content("Please wait ...")
        .progress(true, 0)
        .cancelable(false)
        .show();
  }

  @Override public void hideProgress() {
    // Relies on showProgress having run first, since dialog is only assigned there.
    dialog.dismiss();
  }

  @Override public void isError(String errMsg) {
    // Failures are only logged and nothing is shown to the user.
    Log.e(TAG + ".error", errMsg);
  }
}
