/*
 * start packs the product into the arguments as a Parcelable and chooses the layout. onViewCreated
 * reads the product back and fills the name and point labels where those views exist. onClickNext
 * checks the phone field before moving to ProcessOrderFragment, with this class's name as the back
 * stack name. The fields phoneNumber and points are only read here, and any step whose field is
 * null is skipped.
 */
package com.app.klikfilm.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.app.klikfilm.models.store.DigitalProduct;

import net.klikfilm.app.R;

/**
 * Delivery of a digital product (pulsa, data): the phone it goes to, then the order.
 */
public class OrderDeliveryFragment extends BaseFragment {
    /**
     * The class name prefix keeps this key from clashing with other entries in the argument
     * Bundle.
     */
    private static final String ARG_PRODUCT = OrderDeliveryFragment.class.getSimpleName() + ".product";

    EditText phoneNumber;
    TextView name;
    TextView points;

    public static Fragment start(DigitalProduct product, int layoutRes) {
        OrderDeliveryFragment fragment = new OrderDeliveryFragment(layoutRes);
        Bundle args = new Bundle();
        args.putParcelable(ARG_PRODUCT, product);
        fragment.setArguments(args);
        return fragment;
    }

    /** The system makes a restored form with the layout its one caller passes. */
    public OrderDeliveryFragment() {
        this(R.layout.fragment_order_delivery_digital_product);
    }

    public OrderDeliveryFragment(int layout) {
        super(layout);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This is null when there are no arguments or no product under the key, and then no label
        // is filled.
        DigitalProduct product = getArguments() == null ? null : getArguments().getParcelable(ARG_PRODUCT);
        if (product != null) {
            TextView nameProduct = view.findViewById(R.id.tvNameProduct);
            // findViewById returns null when the chosen layout has no such view, so the text is
            // set only when the view is present.
            if (nameProduct != null) {
                nameProduct.setText(product.getName());
            }
            if (points != null) {
                points.setText(product.getPoint() + " Point");
            }
        }
    }

    void onClickNext() {
        // The empty check runs only when the phone field exists. If the field is null, the move
        // happens with no check.
        if (phoneNumber != null && TextUtils.isEmpty(phoneNumber.getText())) {
            phoneNumber.setError(getString(R.string.empty_msisdn_verification));
            // Returning after setting the error keeps the user on this screen until a number is
            // entered.
            return;
        }
        moveFragment(ProcessOrderFragment.getInstance(), ProcessOrderFragment.class.getSimpleName(),
                OrderDeliveryFragment.class.getSimpleName());
    }
}
