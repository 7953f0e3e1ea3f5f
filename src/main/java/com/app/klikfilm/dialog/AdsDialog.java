/*
 * Shows an image ad in a title-less dialog that the user can only leave through the close view,
 * and can open a link when the image is tapped. newInstance packs the image, link and click flag
 * into the fragment arguments, and onCreate reads them back. onCreateDialog then inflates the
 * layout, binds views through AdsDialog_ViewBinding and loads the image into ivAds.
 */
package com.app.klikfilm.dialog;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.klikfilm.util.ImageLoader;

import net.klikfilm.app.R;

public class AdsDialog extends BaseDialog {
    @BindView(R.id.iv_ads)
    ImageView ivAds;
    private String img;
    private String url;
    /**
     * Only the value 1 lets a tap open the link; the default 0 also applies when no arguments are
     * present.
     */
    private int clickable = 0;

    /**
     * Each key is the class simple name plus a suffix, so onCreate must build the same strings to
     * read the values back.
     */
    public static AdsDialog newInstance(String img, String url, int click) {
        Bundle args = new Bundle();
        args.putString(AdsDialog.class.getSimpleName() + ".img", img);
        args.putString(AdsDialog.class.getSimpleName() + ".url", url);
        args.putInt(AdsDialog.class.getSimpleName() + ".click", click);
        AdsDialog fragment = new AdsDialog();
        fragment.setArguments(args);
        // Not cancelable, so back presses and touches outside the window do not close it;
        // onCloseClick is the user's way out.
        fragment.setCancelable(false);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments img and url stay null and clickable stays 0, so taps on the image do
        // nothing.
        if (getArguments() != null) {
            img = getArguments().getString(AdsDialog.class.getSimpleName() + ".img");
            url = getArguments().getString(AdsDialog.class.getSimpleName() + ".url");
            clickable = getArguments().getInt(AdsDialog.class.getSimpleName() + ".click");
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_ads, null);
        ButterKnife.bind(this, view);
        // img was set in onCreate, which runs before onCreateDialog, so the loader already has the
        // value here.
        ImageLoader.display(context, ivAds, img);
        return setupDialog(view);
    }

    private Dialog setupDialog(View view) {
        Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        // The size is set after setContentView, making the window span the full width while being
        // only as tall as its content.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(16384));
        return dialog;
    }

    @OnClick(R.id.iv_ads)
    void onAdsClick() {
        // TextUtils.isEmpty treats null and "" alike. For example, click 1 with a null url does
        // nothing, while click 1 with a web address offers a chooser of apps that can view it.
        if (clickable == 1 && !TextUtils.isEmpty(url)) {
            startActivity(Intent.createChooser(new Intent(Intent.ACTION_VIEW, Uri.parse(url)), "Browse with"));
        }
    }

    @OnClick(R.id.iv_close)
    void onCloseClick() {
        dismiss();
    }
}
