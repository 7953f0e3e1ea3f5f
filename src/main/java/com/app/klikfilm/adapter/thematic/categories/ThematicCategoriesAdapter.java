/*
 * Lists Category objects as rows of plain text. onCreateViewHolder wraps the view from the base
 * adapter's getView in a ViewHolder and hands it the base adapter's onItemClickListener. bind then
 * writes the category's title into the row's text view, and getItemResourceLayout names the row
 * layout.
 */
package com.app.klikfilm.adapter.thematic.categories;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.app.klikfilm.adapter.BaseItemViewHolder;
import com.app.klikfilm.adapter.BaseRecyclerViewAdapter;
import com.app.klikfilm.http.pojo.Category;
import com.app.klikfilm.listener.OnItemClickListener;
import com.app.klikfilm.view.CustomTextView;

import net.klikfilm.app.R;

public class ThematicCategoriesAdapter extends BaseRecyclerViewAdapter<Category, ThematicCategoriesAdapter.ViewHolder> {

    public ThematicCategoriesAdapter(Context context) {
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

    public class ViewHolder extends BaseItemViewHolder<Category> {

        @BindView(R.id.item_content)
        CustomTextView textView;

        public ViewHolder(View itemView, OnItemClickListener listener) {
            super(itemView, listener);
        }

        @Override
        public void bind(Category item) {

            // Only the title is shown, and a null title leaves the text view empty.
            textView.setText(item.title);
        }
    }
}
