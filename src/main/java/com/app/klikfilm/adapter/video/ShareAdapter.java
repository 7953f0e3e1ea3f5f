/*
 * Lists share targets as rows of icon and label, each item a String. An item equal to "more" in
 * any letter case shows a fixed overflow icon on a white oval; any other item is treated as an
 * installed package name whose app icon comes from the PackageManager. Holders are inner classes
 * so they can reach the adapter's context.
 */
package com.app.klikfilm.adapter.video;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;

import com.app.klikfilm.adapter.BaseItemViewHolder;
import com.app.klikfilm.adapter.BaseRecyclerViewAdapter;
import com.app.klikfilm.listener.OnItemClickListener;
import com.app.klikfilm.view.CustomTextView;

import net.klikfilm.app.R;

public class ShareAdapter extends BaseRecyclerViewAdapter<String, ShareAdapter.ShareViewHolder> {

    public ShareAdapter(Context context) {
        super(context);
    }

    @Override
    public ShareViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View socialView = getView(parent, viewType);
        return new ShareViewHolder(socialView, onItemClickListener);
    }

    @Override
    protected int getItemResourceLayout(int viewType) {
        return R.layout.list_item_share;
    }

    public class ShareViewHolder extends BaseItemViewHolder<String> {

        /**
         * Taken from the adapter's context when each holder is created, then reused for every
         * package lookup in bind.
         */
        PackageManager pm = context.getPackageManager();

        @BindView(R.id.iv_icon)
        ImageView ivIcon;
        @BindView(R.id.tv_name)
        CustomTextView tvName;

        public ShareViewHolder(View itemView, OnItemClickListener onItemClickListener) {
            super(itemView, onItemClickListener);
        }

        @Override
        public void bind(String model) {
            if (model.equalsIgnoreCase("more")) {
                ivIcon.setImageDrawable(context.getDrawable(R.drawable.baseline_more_horiz_36));
                ivIcon.setBackgroundResource(R.drawable.bg_btn_white_oval);
                tvName.setText(model);
            } else {
                try {
                    Drawable icon = pm.getApplicationIcon(model);
                    ivIcon.setImageDrawable(icon);
                    ivIcon.setBackgroundResource(android.R.color.transparent);
                    // Every resolved package gets the label "Stories", whatever the app; only the
                    // "more" row shows its own item text.
                    tvName.setText("Stories");
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
            }
        }
    }

}
