/*
 * Sets up rows for Merchandise items from the item_cart_merchandise layout. The holder's bind does
 * nothing, so rows show only what the layout itself contains. The holder only hands the inherited
 * onItemClickListener to the base holder.
 */
package com.app.klikfilm.adapter.store;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.app.klikfilm.adapter.BaseItemViewHolder;
import com.app.klikfilm.adapter.BaseRecyclerViewAdapter;
import com.app.klikfilm.listener.OnItemClickListener;
import com.app.klikfilm.models.store.Merchandise;

import net.klikfilm.app.R;

public class CartMerchandiseAdapter extends BaseRecyclerViewAdapter<Merchandise, CartMerchandiseAdapter.ViewHolder> {


    public CartMerchandiseAdapter(Context context) {
        super(context);
    }

    /**
     * No layout id is supplied here. onCreateViewHolder inflates its layout directly instead of
     * going through getView.
     */
    @Override
    protected int getItemResourceLayout(int viewType) {
        return 0;
    }

    @NonNull
    @Override
    public CartMerchandiseAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cart_merchandise, parent, false);
        return new ViewHolder(v, onItemClickListener);
    }

    public static class ViewHolder extends BaseItemViewHolder<Merchandise> {

        public ViewHolder(View itemView, OnItemClickListener onItemClickListener) {
            super(itemView, onItemClickListener);
        }

        @Override
        public void bind(Merchandise item) {

        }
    }
}
