/*
 * Shows one general-info text chosen by a type string. start puts the type in the intent, using
 * contact-us when none is given. onCreate opens a loading dialog and asks the shared Requester for
 * that type. On success it fills the title and the HTML-rendered body; on failure it puts the
 * error message in the body.
 */
package com.app.klikfilm;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import com.app.klikfilm.http.CallBackWrapper;
import com.app.klikfilm.http.Requester;
import com.app.klikfilm.http.pojo.GeneralInfoResponse;
import com.app.klikfilm.http.pojo.IResponse;

import net.klikfilm.app.R;

/**
 * Contact, Terms of Use or FAQ: the text of that type from the general-info call.
 */
public class AboutActivity extends RootActivity {
    /**
     * Key of the type extra, prefixed with this class's simple name so it differs from other
     * screens' extra keys.
     */
    private static final String EXTRA_TYPE = AboutActivity.class.getSimpleName() + ".type";

    public static void start(Context context) {
        start(context, Requester.GENERAL_INFO_CONTACT_US_TYPE);
    }

    public static void start(Context context, String type) {
        Intent intent = new Intent(context, AboutActivity.class).putExtra(EXTRA_TYPE, type);
        // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a context that
        // is not an Activity, such as the application context.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView title = findViewById(R.id.tv_title);
        TextView content = findViewById(R.id.tv_content);
        findViewById(R.id.btn_back).setOnClickListener(v -> finish());
        showLoadingDialog();
        Requester.getInstance(this).getGeneralInfo(getIntent().getStringExtra(EXTRA_TYPE),
                new CallBackWrapper<GeneralInfoResponse>() {
                    @Override
                    public void onResponse(IResponse<GeneralInfoResponse> response) {
                        GeneralInfoResponse.GeneralInfo info = response.data.data;
                        title.setText(info.title);
                        // A null text becomes an empty string first, which leaves the body blank
                        // instead of passing null to Html.fromHtml.
                        content.setText(Html.fromHtml(info.text == null ? "" : info.text));
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        content.setText(t.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        // Closes the loading dialog opened before the request was sent.
                        dismissDialogIfPossible();
                    }
                });
    }

    @Override
    protected int getActivityLayoutResId() {
        return R.layout.activity_about;
    }
}
