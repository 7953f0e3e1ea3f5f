/*
 * Lists TagModel hashtags as rows of plain text, in the same thematic_category_list_item layout
 * that the category list uses. onCreateViewHolder wraps the base adapter's getView result in a
 * ViewHolder along with the base onItemClickListener, and bind shows the tag's title.
 */
package com.app.klikfilm.adapter.thematic.hashtag;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.app.klikfilm.adapter.BaseItemViewHolder;
import com.app.klikfilm.adapter.BaseRecyclerViewAdapter;
import com.app.klikfilm.listener.OnItemClickListener;
import com.app.klikfilm.models.TagModel;
import com.app.klikfilm.view.CustomTextView;

import net.klikfilm.app.R;

public class ThematicHashtagAdapter extends BaseRecyclerViewAdapter<TagModel, ThematicHashtagAdapter.ViewHolder> {

    public ThematicHashtagAdapter(Context context) {
        super(context);
    }

    @Override
    protected int getItemResourceLayout(int viewType) {
        return R.layout.thematic_category_list_item;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(getView(parent, viewType), onItemClickListener);
    }

    public class ViewHolder extends BaseItemViewHolder<TagModel> {

        @BindView(R.id.item_content)
        CustomTextView textView;

        public ViewHolder(View itemView, OnItemClickListener listener) {
            super(itemView, listener);
        }

        @Override
        public void bind(TagModel item) {

            // The tag's title is the only field used, and a null title shows as empty text.
            textView.setText(item.title);
        }
    }
}
