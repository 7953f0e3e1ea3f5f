/*
 * Lists VideoDetail search results as rows holding a title and a small thumbnail. The base adapter
 * inflates rows from search_result_item through getView. Each holder's bind copies the item's
 * title and loads its 120x90 thumbnail.
 */
package com.app.klikfilm.adapter.search;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.app.klikfilm.adapter.BaseItemViewHolder;
import com.app.klikfilm.adapter.BaseRecyclerViewAdapter;
import com.app.klikfilm.listener.OnItemClickListener;
import com.app.klikfilm.models.VideoDetail;
import com.app.klikfilm.util.ImageLoader;
import com.app.klikfilm.view.CustomTextView;

import net.klikfilm.app.R;

public class SearchResultAdapter extends BaseRecyclerViewAdapter<VideoDetail, SearchResultAdapter.ViewHolder> {

    public SearchResultAdapter(Context context) {
        super(context);
    }

    @Override
    protected int getItemResourceLayout(int viewType) {
        return R.layout.search_result_item;
    }

    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(getView(parent, viewType), onItemClickListener);
    }

    public class ViewHolder extends BaseItemViewHolder<VideoDetail> {

        @BindView(R.id.item_content)
        CustomTextView textView;
        @BindView(R.id.iv_thumbnail)
        ImageView thumbnail;

        public ViewHolder(View itemView, OnItemClickListener itemClickListener) {
            super(itemView, itemClickListener);
        }

        @Override
        public void bind(VideoDetail vd) {
            textView.setText(vd.getTitle());

            // Unlike the playlist adapter, this call also passes R.color.colorPlaceHolderImage and
            // takes its context from the row view. item.getThumbnail() must not be null.
            ImageLoader.display(itemView.getContext(), thumbnail, R.color.colorPlaceHolderImage, vd.getThumbnail().getSize_120x90());
        }
    }
}
