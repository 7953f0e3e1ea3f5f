/*
 * Shows sticker images in a RecyclerView, one StickerCode per row, with the same layout for every
 * item. onCreateViewHolder takes the inflated row from the base adapter's getView and wraps it in
 * an ItemViewHolder that carries the shared click listener. bind then loads the sticker's image
 * into the row's image view.
 */
package com.app.klikfilm.adapter.video;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;

import com.app.klikfilm.adapter.BaseItemViewHolder;
import com.app.klikfilm.adapter.BaseRecyclerViewAdapter;
import com.app.klikfilm.listener.OnItemClickListener;
import com.app.klikfilm.models.StickerCode;
import com.app.klikfilm.util.ImageLoader;

import net.klikfilm.app.R;

public class StickerAdapter extends BaseRecyclerViewAdapter<StickerCode, StickerAdapter.ItemViewHolder> {

    public StickerAdapter(Context context) {
        super(context);
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View defaultView = getView(parent, viewType);
        return new ItemViewHolder(defaultView, onItemClickListener);
    }

    @Override
    protected int getItemResourceLayout(int viewType) {
        return R.layout.list_item_sticker;
    }

    public class ItemViewHolder extends BaseItemViewHolder<StickerCode> {

        @BindView(R.id.iv_sticker)
        ImageView ivSticker;

        public ItemViewHolder(View itemView, OnItemClickListener onItemClickListener) {
            super(itemView, onItemClickListener);
        }

        @Override
        public void bind(StickerCode model) {
            // Loads with the adapter's context rather than the item view's, and passes null as the
            // third argument of ImageLoader.display ahead of the image value from
            // StickerCode.getImage.
            ImageLoader.display(context, ivSticker, null, model.getImage());
        }

    }

}
