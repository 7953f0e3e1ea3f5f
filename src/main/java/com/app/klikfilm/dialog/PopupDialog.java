/*
 * Shows a non-cancelable message dialog whose title depends on a type code and a points value
 * passed as arguments. onCreate reads both arguments, and onCreateDialog inflates and binds the
 * layout and then picks the title string for the three known type codes. Okay only closes the
 * dialog, and the check-points button opens PointActivity before closing.
 */
package com.app.klikfilm.dialog;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.klikfilm.PointActivity;
import com.app.klikfilm.view.CustomTextView;

import java.util.Objects;

import net.klikfilm.app.R;

public class PopupDialog extends BaseDialog {
    private String type;
    private String point;
    @BindView(R.id.tv_title)
    CustomTextView tvTitle;

    /**
     * Both strings are stored under keys made from the simple class name, and either one may be
     * null.
     */
    public static PopupDialog newInstance(String type, String point) {
        Bundle args = new Bundle();
        args.putString(PopupDialog.class.getSimpleName() + ".type", type);
        args.putString(PopupDialog.class.getSimpleName() + ".point", point);
        PopupDialog fragment = new PopupDialog();
        fragment.setArguments(args);
        fragment.setCancelable(false);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Reading the arguments in onCreate works because it runs before onCreateDialog uses
            // type and point.
            type = getArguments().getString(PopupDialog.class.getSimpleName() + ".type");
            point = getArguments().getString(PopupDialog.class.getSimpleName() + ".point");
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_popup, null);
        ButterKnife.bind(this, view);
        // The title can only be set once the views are bound
        if (type != null) {
            // Codes are matched without regard to case. A code outside these three leaves the
            // title text that the layout defines, and a null point is passed to the format as it
            // is.
            if (type.equalsIgnoreCase("reg-kf")) {
                tvTitle.setText(getResources().getString(R.string.caption_point_register, point));
            } else if (type.equalsIgnoreCase("renew-kf")) {
                tvTitle.setText(getResources().getString(R.string.caption_point_renewal, point));
            } else if (type.equalsIgnoreCase("iod-kfp")) {
                tvTitle.setText(getResources().getString(R.string.caption_point_tvod, point));
            }
        }
        return setupDialog(view);
    }

    private Dialog setupDialog(View view) {
        // requireNonNull throws if the fragment is not attached to an activity.
        Dialog dialog = new Dialog(Objects.requireNonNull(getActivity()));
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(16384));

        return dialog;
    }

    @OnClick(R.id.tv_okay)
    void onOkayClick() {
        dismiss();
    }

    @OnClick(R.id.tv_cek_poin)
    void onCekPoinClick(){
        // The activity is started before dismiss, while this dialog's context is still in use.
        PointActivity.start(context);
        dismiss();
    }
}
