/*
 * Shows DigitalProduct items as cards with a name and a point cost, and opens an order screen when
 * one is tapped. newInstance wires the tap to build an OrderDeliveryFragment for the tapped item
 * and hand it to the parent fragment's moveFragment, with StoreFragment's simple name as the
 * second tag. onBindViewHolder lets the base class bind the item first. It then replaces the
 * card's layout params so the first and last cards get wider outer margins.
 */
package com.app.klikfilm.adapter.store;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.app.klikfilm.adapter.BaseItemViewHolder;
import com.app.klikfilm.adapter.BaseRecyclerViewAdapter;
import com.app.klikfilm.fragments.BaseFragment;
import com.app.klikfilm.fragments.OrderDeliveryFragment;
import com.app.klikfilm.fragments.StoreFragment;
import com.app.klikfilm.listener.OnItemClickListener;
import com.app.klikfilm.models.store.DigitalProduct;
import com.app.klikfilm.util.Util;

import net.klikfilm.app.R;

public class DigitalProductAdapter extends BaseRecyclerViewAdapter<DigitalProduct, DigitalProductAdapter.ViewHolder> {

    public static DigitalProductAdapter newInstance(BaseFragment parent) {
        DigitalProductAdapter adapter = new DigitalProductAdapter(parent.getContext());

        // pos is the tapped position. getData(pos) is read when the tap happens, so it reflects
        // the adapter's data at that moment, not at the time the listener was set.
        adapter.setOnItemClickListener((view, pos) -> {
            // get orderDelivery Fragment
            Fragment fr = OrderDeliveryFragment.start(adapter.getData(pos), R.layout.fragment_order_delivery_digital_product);
            parent.moveFragment(fr, OrderDeliveryFragment.class.getSimpleName(),
                    StoreFragment.class.getSimpleName());
        });
        return adapter;
    }

    public DigitalProductAdapter(Context context) {
        super(context);
    }

    @Override
    protected int getItemResourceLayout(int viewType) {
        return 0;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_digital_product, parent, false),
                onItemClickListener);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);

        // New LayoutParams are built on every bind, so a recycled view never keeps the margins of
        // its previous position. The first card gets 24 on the left and 8 on the right. The last
        // card gets 0 on the left and 24 on the right. Middle cards get 0 on the left and 8 on the
        // right, and all cards get 8 top and bottom. With a single item, position 0 matches the
        // first branch, so it gets 24 on the left and 8 on the right.
        ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
        if (position == 0) {
            params.setMargins(Util.toDp(context, 24), Util.toDp(context, 8), Util.toDp(context, 8), Util.toDp(context, 8));
        } else if (position == getItemCount() - 1) {
            params.setMargins(Util.toDp(context, 0), Util.toDp(context, 8), Util.toDp(context, 24), Util.toDp(context, 8));
        } else {
            params.setMargins(Util.toDp(context, 0), Util.toDp(context, 8), Util.toDp(context, 8), Util.toDp(context, 8));
        }
        holder.itemView.setLayoutParams(params);
    }

    static class ViewHolder extends BaseItemViewHolder<DigitalProduct> {
        @BindView(R.id.tvNameProduct)
        TextView nameProduct;
        @BindView(R.id.tvPoint)
        TextView point;

        public ViewHolder(View itemView, OnItemClickListener onItemClickListener) {
            super(itemView, onItemClickListener);
        }

        @Override
        public void bind(DigitalProduct item) {
            nameProduct.setText(item.getName());
            point.setText(item.getPoint() + " Point");
        }
    }
}
