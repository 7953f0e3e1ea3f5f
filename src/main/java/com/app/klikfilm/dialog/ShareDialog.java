/*
 * Shows a bottom sheet with a four-column grid of share targets for a link, a title and an image.
 * onViewCreated reads the three strings from the arguments, sets up the adapter and calls
 * setupData. setupData builds the target list and routes taps either to image sharing or to link
 * sharing.
 */
package com.app.klikfilm.dialog;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.app.klikfilm.adapter.video.ShareAdapter;
import com.app.klikfilm.listener.OnItemClickListener;
import com.app.klikfilm.util.Util;

import java.util.ArrayList;
import java.util.List;

import net.klikfilm.app.R;

public class ShareDialog extends BaseBottomSheetDialog {

    @BindView(R.id.rv_share)
    RecyclerView rvShare;
    private ShareAdapter shareAdapter;
    private String url;
    private String title;
    private String img;

    /**
     * All three strings are stored as fragment arguments, so they survive re-creation of the
     * fragment.
     */
    public static ShareDialog newInstance(String url, String title, String img) {
        Bundle args = new Bundle();
        args.putString(ShareDialog.class.getSimpleName() + ".url", url);
        args.putString(ShareDialog.class.getSimpleName() + ".title", title);
        args.putString(ShareDialog.class.getSimpleName() + ".img", img);
        ShareDialog fragment = new ShareDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getArguments() != null) {
            url = getArguments().getString(ShareDialog.class.getSimpleName() + ".url");
            title = getArguments().getString(ShareDialog.class.getSimpleName() + ".title");
            img = getArguments().getString(ShareDialog.class.getSimpleName() + ".img");
        }

        shareAdapter = new ShareAdapter(context);
        rvShare.setLayoutManager(new GridLayoutManager(context, 4));
        rvShare.setAdapter(shareAdapter);

        setupData();
    }

    private void setupData() {
        // Instagram's package is added only when it is installed, and "More" is always added, so
        // the list has one or two entries and the size check is always true. For example, with
        // Instagram the list is [Instagram, More], and position 0 shares the image while position
        // 1 shares the link; without it, position 0 is "More".
        final List<String> packages = new ArrayList<>();
        if (Util.isPackageInstalled("com.instagram.android", context.getPackageManager())) {
            packages.add("com.instagram.android");
        }
        packages.add("More");
        if (packages.size() > 0) shareAdapter.addAll(packages);
        shareAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Each entry that is not Instagram's package falls to the link share with the
                // title and url.
                if (packages.get(position).equals("com.instagram.android")){
                    Util.shareImage(getActivity(), img);
                }else {
                    Util.shareLink(context, title, url);
                }
            }
        });
    }

    @Override
    protected int setLayoutView() {
        return R.layout.dialog_share;
    }

}
