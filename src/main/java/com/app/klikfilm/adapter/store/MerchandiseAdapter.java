/*
 * Shows Merchandise items using a layout chosen at construction: item_merchandise by default, or
 * one passed in. One newInstance accepts any click listener. The other makes a tap open a
 * confirmation dialog whose positive button adds the tapped item to the cart table with quantity
 * 1. onBindViewHolder runs the base binding, then sets edge margins only for item_merchandise.
 * bind loads the image with Glide and, for the cart layout, also sets the name and hooks the
 * selection view.
 */
package com.app.klikfilm.adapter.store;

import android.app.AlertDialog;
import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.app.klikfilm.adapter.BaseItemViewHolder;
import com.app.klikfilm.adapter.BaseRecyclerViewAdapter;
import com.app.klikfilm.db.KlikfilmDatabase;
import com.app.klikfilm.db.entity.CartEntity;
import com.app.klikfilm.db.query.CartDao;
import com.app.klikfilm.listener.OnItemClickListener;
import com.app.klikfilm.models.store.Merchandise;
import com.bumptech.glide.Glide;

import net.klikfilm.app.R;

public class MerchandiseAdapter extends BaseRecyclerViewAdapter<Merchandise, MerchandiseAdapter.ViewHolder> {

    /**
     * The layout inflated for every row. It also decides whether margins are applied and whether
     * the cart-only views are looked up.
     */
    int layoutId;

    public static MerchandiseAdapter newInstance(Context context, OnItemClickListener listener) {
        MerchandiseAdapter adapter = new MerchandiseAdapter(context);
        adapter.setOnItemClickListener(listener);
        return adapter;
    }

    public static MerchandiseAdapter newInstance(Context context) {
        MerchandiseAdapter adapter = new MerchandiseAdapter(context);
        adapter.setOnItemClickListener((view, pos) ->
                new AlertDialog.Builder(context)
                        .setTitle("Add To Cart")
                        .setMessage("Apakah anda ingin menambahkan produk ini ke cart ?")
                        .setPositiveButton("Ya", (dialog, which) -> {
                            // Builds a new cart row for the tapped merchandise with quantity fixed
                            // at 1. getData(pos) is read when the positive button is pressed.
                            CartEntity cartEntity = new CartEntity();
                            cartEntity.setMerchandise(adapter.getData(pos));
                            cartEntity.setQty(1);
                            KlikfilmDatabase
                                    .instance(context)
                                    .cartDao().add(cartEntity);
                        })
                        .setNegativeButton("Jangan", (dialog, which) -> dialog.dismiss())
                        .create().show());
        return adapter;
    }

    public MerchandiseAdapter(Context context, int layout) {
        super(context);
        layoutId = layout;
    }

    public MerchandiseAdapter(Context context) {
        super(context);
        layoutId = R.layout.item_merchandise;
    }

    /**
     * Returns 0. onCreateViewHolder inflates layoutId itself and does not use this value.
     */
    @Override
    protected int getItemResourceLayout(int viewType) {
        return 0;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MerchandiseAdapter.ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(layoutId, parent, false),
                onItemClickListener);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);

        // Other layouts keep the layout params they got from inflation.
        if (layoutId == R.layout.item_merchandise) {
            ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
            if (position == 0) {
                params.setMargins(toDp(24), toDp( 8), toDp( 8),toDp( 8));
            } else if (position == getItemCount() - 1) {
                params.setMargins(toDp(0), toDp( 8), toDp(24),toDp( 8));
            } else {
                params.setMargins(toDp(0), toDp( 8),toDp( 8),toDp( 8));
            }
            holder.itemView.setLayoutParams(params);
        }
    }

    /**
     * Converts density-independent pixels to pixels for the current screen, truncating to an int.
     * At density 2.0, toDp(24) gives 48; at density 1.5, toDp(8) gives 12.
     */
    int toDp(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    class ViewHolder extends BaseItemViewHolder<Merchandise> {
        @BindView(R.id.ivProduct)
        ImageView photo;
        @BindView(R.id.tvPoint)
        TextView point;
        /**
         * Each holder fetches its own CartDao when it is created, using the adapter's context.
         */
        private CartDao cartDao = KlikfilmDatabase.instance(MerchandiseAdapter.this.context).cartDao();

        public ViewHolder(View itemView, OnItemClickListener onItemClickListener) {
            super(itemView, onItemClickListener);
        }

        @Override
        public void bind(Merchandise item) {
            // Sets the item's cart flag to true on every bind, whatever the layout.
            item.setOnCart(true);
            Glide.with(itemView).load(item.getImageUri()).into(photo);
            // Only the cart layout is expected to have tvNameProduct and selected. They are looked
            // up with findViewById on each bind, not through the bound fields.
            if (layoutId == R.layout.item_cart_merchandise) {
                ((TextView) itemView.findViewById(R.id.tvNameProduct)).setText(item.getName());
                View selected = itemView.findViewById(R.id.selected);
                selected.setOnClickListener(v -> removeFromCart(item, v));
            }
            point.setText(item.getPoint() + " Point");
        }

        /**
         * Only changes the tint of the tapped view: R.color.white when isOnCart() is true,
         * otherwise R.color.color_ed3237. It does not touch the database.
         */
        void removeFromCart(Merchandise merchandise, View selected) {
            if (merchandise.isOnCart()) {
                selected.setBackgroundTintList(MerchandiseAdapter.this.context.getResources().getColorStateList(R.color.white));
            } else {
                selected.setBackgroundTintList(MerchandiseAdapter.this.context.getResources().getColorStateList(R.color.color_ed3237));
            }
        }
    }
}
