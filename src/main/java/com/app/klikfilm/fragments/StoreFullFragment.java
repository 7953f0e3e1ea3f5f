/*
 * Shows a two-column grid of products passed in through the fragment arguments, choosing the
 * adapter by a type string. getInstance packs the type and a parcelable product list into a
 * Bundle, and onViewCreated reads them back. It then fills either a merchandise or a digital
 * product adapter. Any other type leaves the screen through a back press. The cart and status
 * links navigate the same way as on the store screen.
 */
package com.app.klikfilm.fragments;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.klikfilm.adapter.BaseRecyclerViewAdapter;
import com.app.klikfilm.adapter.store.DigitalProductAdapter;
import com.app.klikfilm.adapter.store.MerchandiseAdapter;
import com.app.klikfilm.models.store.Product;

import java.util.ArrayList;

import net.klikfilm.app.R;

public class StoreFullFragment extends BaseFragment {

    /**
     * These two values are the ones onViewCreated switches on; they must match exactly to get an
     * adapter.
     */
    public static final String TYPE_MERCHANDISE = "TYPE_MERCHANDISE";
    public static final String TYPE_DIGITAL_PRODUCT = "TYPE_DIGITAL_PRODUCT";

    private static final String ARG_SHOW_TYPE = "ARG_SHOW_TYPE";
    private static final String ARG_DATA = "ARG_DATA";

    public static StoreFullFragment getInstance(String type, ArrayList<Product> items) {
        // Type and items are kept in arguments rather than fields, so a fragment re-created with
        // the no-argument constructor still has them.
        StoreFullFragment storeFragment = new StoreFullFragment(R.layout.fragment_store_full);
        Bundle args = new Bundle();
        args.putString(StoreFullFragment.ARG_SHOW_TYPE, type);
        args.putParcelableArrayList(StoreFullFragment.ARG_DATA, items);
        storeFragment.setArguments(args);
        return storeFragment;
    }

    @BindView(R.id.rvProducts)
    RecyclerView rvProducts;

    private String type;

    public StoreFullFragment() {
        this(R.layout.fragment_store_full);
    }

    public StoreFullFragment(int layoutId) {
        super(layoutId);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This empty list is kept only when no arguments are set at all.
        ArrayList<Product> products = new ArrayList<>();
        if (getArguments() != null) {
            // A missing type key gives "", which falls through to the default case.
            type = getArguments().getString(ARG_SHOW_TYPE, "");
            products = getArguments().getParcelableArrayList(ARG_DATA);
        }
        // Span count 2 lays the products out in two columns.
        rvProducts.setLayoutManager(new GridLayoutManager(getContext(), 2));
        BaseRecyclerViewAdapter adapter;
        switch (type) {
            case TYPE_MERCHANDISE:
                adapter = MerchandiseAdapter.newInstance(getContext());
                adapter.addAll(products);
                rvProducts.setAdapter(adapter);
                break;
            case TYPE_DIGITAL_PRODUCT:
                adapter = DigitalProductAdapter.newInstance(this);
                adapter.addAll(products);
                rvProducts.setAdapter(adapter);
                break;
            // An unrecognised type, including "", fills nothing and leaves the screen through the
            // activity's back handling.
            default:
                getActivity().onBackPressed();
                break;
        }
    }

    @OnClick(R.id.tvCart)
    void onClickCartOrder() {
        moveFragment(CartFragment.getInstance(), CartFragment.class.getSimpleName(), StoreFragment.class.getSimpleName());
    }

    @OnClick(R.id.tvStatusOrder)
    void onClickStatusOrder() {
        moveFragment(StatusOrderFragment.start(), CartFragment.class.getSimpleName(), StoreFragment.class.getSimpleName());
    }
}
