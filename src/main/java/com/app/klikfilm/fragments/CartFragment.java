/*
 * When the view is created, it reads every cart row from the database once, adds each row's
 * merchandise to a MerchandiseAdapter, and shows the row count and the point total. The order
 * button moves to ProcessOrderFragment only if that list had at least one row; the click does not
 * read the database again.
 */
package com.app.klikfilm.fragments;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.klikfilm.adapter.store.MerchandiseAdapter;
import com.app.klikfilm.db.KlikfilmDatabase;
import com.app.klikfilm.db.entity.CartEntity;
import com.app.klikfilm.db.query.CartDao;

import net.klikfilm.app.R;

import java.util.List;

/**
 * The cart: the merchandise added to it (kept in the cart database), the points they cost in all,
 * and the order button.
 */
public class CartFragment extends BaseFragment {

    public static Fragment getInstance() {
        return new CartFragment(R.layout.fragment_cart);
    }

    /**
     * The system needs this no-argument form to recreate the fragment, and it uses the same cart
     * layout as getInstance.
     */
    public CartFragment() {
        this(R.layout.fragment_cart);
    }

    public CartFragment(int layout) {
        super(layout);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        CartDao cartDao = KlikfilmDatabase.instance(context).cartDao();
        RecyclerView rvCart = view.findViewById(R.id.rv_cart);
        TextView tvTotal = view.findViewById(R.id.tv_total);
        MerchandiseAdapter adapter = new MerchandiseAdapter(context, R.layout.item_cart_merchandise);
        rvCart.setLayoutManager(new LinearLayoutManager(context));
        rvCart.setAdapter(adapter);
        List<CartEntity> cart = cartDao.getAll();
        // Each row adds its merchandise points times its quantity. For example, rows of 50 points
        // × 2 and 30 points × 1 give 130, shown as "2 item, 130 Point". cart.size() counts rows,
        // not units, and the adapter gets one entry per row whatever the quantity.
        int total = 0;
        for (CartEntity entity : cart) {
            adapter.add(entity.getMerchandise());
            total += entity.getMerchandise().getPoint() * entity.getQty();
        }
        tvTotal.setText(cart.size() + " item, " + total + " Point");
        view.findViewById(R.id.btn_ok).setOnClickListener(v -> {
            // An empty cart makes the button do nothing, so the order screen is never opened with
            // no items.
            if (!cart.isEmpty()) {
                moveFragment(ProcessOrderFragment.getInstance(), ProcessOrderFragment.class.getSimpleName(),
                        CartFragment.class.getSimpleName());
            }
        });
    }
}
