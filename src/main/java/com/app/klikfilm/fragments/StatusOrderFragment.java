/*
 * Shows delivery tracking for an order: a header with receipt number, send date and service code,
 * plus a vertical list of status steps. initDumyData builds the tracking data in the constructor
 * from fixed values, so every instance shows the same shipment. onViewCreated copies that data
 * into the ButterKnife-bound views and hands its status list to a StatusOrderAdapter. The courier
 * and status labels come from literals rather than from the tracking object.
 */
package com.app.klikfilm.fragments;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.app.klikfilm.adapter.store.StatusOrderAdapter;
import com.app.klikfilm.models.store.Tracking;

import java.util.ArrayList;
import java.util.List;

import net.klikfilm.app.R;

public class StatusOrderFragment extends BaseFragment {

    /**
     * Creates the fragment with the status-order layout, the same one the no-argument constructor
     * uses.
     */
    public static StatusOrderFragment start() {
        return new StatusOrderFragment(R.layout.fragment_status_order);
    }

    @BindView(R.id.tv_text_no_resi)
    TextView tvNoResi;
    @BindView(R.id.tv_text_sent_date)
    TextView tvDeliveryDate;
    @BindView(R.id.tv_text_service_reg)
    TextView tvServiceReg;
    @BindView(R.id.tv_text_courier_service)
    TextView tvCourierService;
    @BindView(R.id.tv_text_status)
    TextView tvTextStatus;
    @BindView(R.id.rv_status)
    RecyclerView recyclerView;

    private Tracking tracking;

    public StatusOrderFragment() {
        this(R.layout.fragment_status_order);
    }

    public StatusOrderFragment(int layoutRes) {
        super(layoutRes);
        // Built at construction, before any view exists, so onViewCreated can read it without a
        // null check.
        tracking = initDumyData();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        StatusOrderAdapter adapter = new StatusOrderAdapter(getContext());
        // The adapter receives the status list in insertion order. Nothing here sorts by time, so
        // the rows appear exactly as initDumyData added them.
        adapter.addAll(tracking.getStatusDeliveries());
        tvNoResi.setText(tracking.getNoResi());
        tvDeliveryDate.setText(tracking.getDeliveryDate());
        tvServiceReg.setText(tracking.getServiceCode());
        tvCourierService.setText("Wahana");
        tvTextStatus.setText("Delivered");
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        recyclerView.setNestedScrollingEnabled(true);
    }

    private Tracking initDumyData() {
        Tracking tracking = new Tracking();
        tracking.setNoResi("1911ASD");
        tracking.setDeliveryDate("12/02/2021");
        tracking.setServiceCode("123SDF3");

        // Seven status steps are added. Each is built from a time, a description and a day label,
        // in the constructor's argument order.
        List<Tracking.StatusDelivery> statusDeliveries = new ArrayList<>();
        statusDeliveries.add(new Tracking.StatusDelivery("14:00", "Paket Telah diterima", "Jumat, 19 Maret 2021"));
        statusDeliveries.add(new Tracking.StatusDelivery("13:00", "Paket Menuju ke Alamat", "Jumat, 19 Maret 2021"));
        statusDeliveries.add(new Tracking.StatusDelivery("10:00", "Paket Dikemas", "Jumat, 19 Maret 2021"));
        statusDeliveries.add(new Tracking.StatusDelivery("12:00", "Paket Menuju HUB Pancoran", "Jumat, 19 Maret 2021"));
        statusDeliveries.add(new Tracking.StatusDelivery("10:00", "Paket Dikemas", "Jumat, 19 Maret 2021"));
        statusDeliveries.add(new Tracking.StatusDelivery("11:00", "Paket Diterima Wahana", "Jumat, 19 Maret 2021"));
        statusDeliveries.add(new Tracking.StatusDelivery("10:00", "Paket Dikemas", "Jumat, 19 Maret 2021"));

        tracking.setStatusDeliveries(statusDeliveries);

        return tracking;
    }
}
