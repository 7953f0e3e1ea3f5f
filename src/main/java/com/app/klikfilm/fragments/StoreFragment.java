/*
 * Shows a store screen with three horizontal rows (merchandise, pulsa and paket data), each filled
 * from an in-memory list that is built when the fragment is constructed. A badge shows the number
 * of cart rows in the local database. Tapping a merchandise item asks for confirmation, then
 * inserts a cart entity with quantity 1 and recomputes the badge. The "more" links hand the whole
 * matching list to StoreFullFragment, and the cart and status links move to their own fragments.
 * onViewCreated must run before any updateCartCount call, because it assigns cartDao and relies on
 * the bound views.
 */
package com.app.klikfilm.fragments;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.klikfilm.adapter.BaseRecyclerViewAdapter;
import com.app.klikfilm.adapter.store.DigitalProductAdapter;
import com.app.klikfilm.adapter.store.MerchandiseAdapter;
import com.app.klikfilm.db.KlikfilmDatabase;
import com.app.klikfilm.db.entity.CartEntity;
import com.app.klikfilm.db.query.CartDao;
import com.app.klikfilm.models.store.DigitalProduct;
import com.app.klikfilm.models.store.Merchandise;
import com.app.klikfilm.models.store.Product;

import java.util.ArrayList;

import net.klikfilm.app.R;

public class StoreFragment extends BaseFragment {

    /**
     * Factory that passes the store layout id, so it gives the same result as the no-argument
     * constructor.
     */
    public static StoreFragment getInstance() {
        return new StoreFragment(R.layout.fragment_store);
    }

    /**
     * The no-argument constructor delegates to the layout constructor, so a fragment re-created
     * this way also gets the store layout and the sample data.
     */
    public StoreFragment() {
        this(R.layout.fragment_store);
    }

    /**
     * setData runs here, so each instance fills its own lists once, before any view exists;
     * calling it a second time would add every entry again.
     */
    public StoreFragment(int layout) {
        super(layout);
        setData();
    }

    /**
     * This field and the three views below are assigned by StoreFragment_ViewBinding and set back
     * to null by its unbind, so they are only usable while the view is bound.
     */
    @BindView(R.id.rvMerchandise)
    RecyclerView rvMerchandise;

    @BindView(R.id.rvPulsa)
    RecyclerView rvPulsa;

    @BindView(R.id.rvPaketData)
    RecyclerView rvPaketData;

    @BindView(R.id.tvCartCount)
    TextView cartCount;

    /**
     * These are the full catalogue lists: the rows show only a preview of each, while the "more"
     * handlers pass the entire list on.
     */
    private ArrayList<Merchandise> merchandiseList = new ArrayList<>();
    private ArrayList<DigitalProduct> pulsaList = new ArrayList<>();
    private ArrayList<DigitalProduct> paketDataList = new ArrayList<>();

    /**
     * Assigned in onViewCreated and null before that, so updateCartCount cannot run earlier.
     */
    private CartDao cartDao;

    /**
     * Upper bound on the number of items addPreview puts into each row.
     */
    private final int COUNT_PRODUCT_PREVIEW = 4;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        cartDao = KlikfilmDatabase.instance(getContext()).cartDao();
        MerchandiseAdapter merchandiseAdapter = new MerchandiseAdapter(context);
        // pos is the adapter position of the tapped cell; nothing is written until the user
        // confirms in the dialog.
        merchandiseAdapter.setOnItemClickListener((v, pos) -> {
            new AlertDialog.Builder(context)
                    .setTitle("Add To Cart")
                    .setMessage("Apakah anda ingin menambahkan produk ini ke cart ?")
                    .setPositiveButton("Ya", (dialog, which) -> {
                        CartEntity entity = new CartEntity();
                        // The item is read back from the adapter by position at confirm time, so
                        // the cart gets the merchandise shown in that cell.
                        entity.setMerchandise(merchandiseAdapter.getData(pos));
                        entity.setQty(1);
                        // updateCartCount follows the insert so that the badge includes the new
                        // row.
                        KlikfilmDatabase.instance(context).cartDao().add(entity);
                        updateCartCount();
                    })
                    .setNegativeButton("Jangan", (dialog, which) -> {
                        // The negative button only closes the dialog and writes nothing.
                        dialog.dismiss();
                    })
                    .create()
                    .show();
        });

        // The two digital rows get separate adapter instances from the same factory, so each row
        // keeps its own items.
        DigitalProductAdapter pulsaAdapter = DigitalProductAdapter.newInstance(this);
        DigitalProductAdapter paketDataAdapter = DigitalProductAdapter.newInstance(this);
        // Each RecyclerView needs its own LayoutManager, because one manager cannot be attached to
        // two views.
        LinearLayoutManager merchandiseManager = new LinearLayoutManager(context);
        merchandiseManager.setOrientation(RecyclerView.HORIZONTAL);
        rvMerchandise.setLayoutManager(merchandiseManager);
        rvMerchandise.setAdapter(merchandiseAdapter);
        LinearLayoutManager pulsaManager = new LinearLayoutManager(context);
        pulsaManager.setOrientation(RecyclerView.HORIZONTAL);
        rvPulsa.setLayoutManager(pulsaManager);
        rvPulsa.setAdapter(pulsaAdapter);
        LinearLayoutManager paketDataManager = new LinearLayoutManager(context);
        paketDataManager.setOrientation(RecyclerView.HORIZONTAL);
        rvPaketData.setLayoutManager(paketDataManager);
        rvPaketData.setAdapter(paketDataAdapter);
        // The double cast through ArrayList<?> lets the typed lists be passed as
        // ArrayList<Object>; the cast is unchecked, and addPreview only reads from the list.
        addPreview(merchandiseAdapter, (ArrayList<Object>) (ArrayList<?>) merchandiseList);
        addPreview(pulsaAdapter, (ArrayList<Object>) (ArrayList<?>) pulsaList);
        addPreview(paketDataAdapter, (ArrayList<Object>) (ArrayList<?>) paketDataList);
        updateCartCount();
    }

    // Adds at most COUNT_PRODUCT_PREVIEW items of the list to the adapter
    private void addPreview(BaseRecyclerViewAdapter adapter, ArrayList<Object> items) {
        // Example: with 12 items the loop adds indices 0 to 3; with 2 items it adds 0 and 1, then
        // breaks at i = 2.
        int size = items.size();
        // An empty list returns at once and leaves the adapter untouched.
        if (size < 1) return;
        for (int i = 0; i < COUNT_PRODUCT_PREVIEW; i++) {
            if (i < size) {
                adapter.add(items.get(i));
            } else {
                break;
            }
        }
    }

    @OnClick(R.id.tvMoreMerchandise)
    void showMoreMerchandise() {
        // Passes the full list, not the preview; StoreFullFragment stores it in a Bundle as a
        // parcelable list.
        moveFragment(StoreFullFragment.getInstance(StoreFullFragment.TYPE_MERCHANDISE, (ArrayList<Product>) (ArrayList<?>) merchandiseList),
                StoreFullFragment.class.getSimpleName(),
                StoreFragment.class.getSimpleName());
    }

    @OnClick(R.id.tvMorePulsa)
    void showMorePulsa() {
        // Pulsa and paket data both use TYPE_DIGITAL_PRODUCT, so the full screen shows them with
        // the same adapter and only the list differs.
        moveFragment(StoreFullFragment.getInstance(StoreFullFragment.TYPE_DIGITAL_PRODUCT, (ArrayList<Product>) (ArrayList<?>) pulsaList),
                StoreFullFragment.class.getSimpleName(),
                StoreFragment.class.getSimpleName());
    }

    @OnClick(R.id.tvMorePaketData)
    void showMorePaketData() {
        moveFragment(StoreFullFragment.getInstance(StoreFullFragment.TYPE_DIGITAL_PRODUCT, (ArrayList<Product>) (ArrayList<?>) paketDataList),
                StoreFullFragment.class.getSimpleName(),
                StoreFragment.class.getSimpleName());
    }

    @OnClick(R.id.tvCart)
    void onClickCartOrder() {
        moveFragment(CartFragment.getInstance(), CartFragment.class.getSimpleName(), StoreFragment.class.getSimpleName());
    }

    @OnClick(R.id.tvStatusOrder)
    void onClickStatusOrder() {
        moveFragment(StatusOrderFragment.start(), CartFragment.class.getSimpleName(), StoreFragment.class.getSimpleName());
    }

    /**
     * Counts the rows in the cart table. Zero hides the badge with GONE so it takes no space;
     * otherwise the number is shown, for example 3 rows gives "3". It depends on cartDao and
     * cartCount already being set.
     */
    private void updateCartCount() {
        int count = cartDao.getCount();
        if (count == 0) {
            cartCount.setVisibility(View.GONE);
        } else {
            cartCount.setVisibility(View.VISIBLE);
            cartCount.setText(String.valueOf(count));
        }
    }

    /**
     * Builds the sample catalogue: 12 merchandise, 12 pulsa and 12 paket data entries, so each row
     * previews 4 of its 12 items.
     */
    private void setData() {
        merchandiseList.add(new Merchandise("Thumbler Dilan 1991", 100, "Aksesoris", "https://www.tokome.id/images/product/dilan/VIC000155/1/TUMBLER-TINGGI-MOCK-UP-(TAMPAK-DEPAN).jpg?w=250"));
        merchandiseList.add(new Merchandise("Thumbler Dilan 1992", 200, "Aksesoris", "https://www.tokome.id/images/product/dilan/VIC000155/1/TUMBLER-TINGGI-MOCK-UP-(TAMPAK-DEPAN).jpg?w=250"));
        merchandiseList.add(new Merchandise("Thumbler Dilan 1993", 300, "Aksesoris", "https://www.tokome.id/images/product/dilan/VIC000155/1/TUMBLER-TINGGI-MOCK-UP-(TAMPAK-DEPAN).jpg?w=250"));
        merchandiseList.add(new Merchandise("Thumbler Dilan 1994", 400, "Aksesoris", "https://www.tokome.id/images/product/dilan/VIC000155/1/TUMBLER-TINGGI-MOCK-UP-(TAMPAK-DEPAN).jpg?w=250"));
        merchandiseList.add(new Merchandise("Thumbler Dilan 1995", 1500, "Aksesoris", "https://www.tokome.id/images/product/dilan/VIC000155/1/TUMBLER-TINGGI-MOCK-UP-(TAMPAK-DEPAN).jpg?w=250"));
        merchandiseList.add(new Merchandise("Thumbler Dilan 1996", 2200, "Aksesoris", "https://www.tokome.id/images/product/dilan/VIC000155/1/TUMBLER-TINGGI-MOCK-UP-(TAMPAK-DEPAN).jpg?w=250"));
        merchandiseList.add(new Merchandise("Thumbler Dilan 1997", 3300, "Aksesoris", "https://www.tokome.id/images/product/dilan/VIC000155/1/TUMBLER-TINGGI-MOCK-UP-(TAMPAK-DEPAN).jpg?w=250"));
        merchandiseList.add(new Merchandise("Thumbler Dilan 1998", 1400, "Aksesoris", "https://www.tokome.id/images/product/dilan/VIC000155/1/TUMBLER-TINGGI-MOCK-UP-(TAMPAK-DEPAN).jpg?w=250"));
        merchandiseList.add(new Merchandise("Thumbler Dilan 1999", 2100, "Aksesoris", "https://www.tokome.id/images/product/dilan/VIC000155/1/TUMBLER-TINGGI-MOCK-UP-(TAMPAK-DEPAN).jpg?w=250"));
        merchandiseList.add(new Merchandise("Thumbler Dilan 1982", 1200, "Aksesoris", "https://www.tokome.id/images/product/dilan/VIC000155/1/TUMBLER-TINGGI-MOCK-UP-(TAMPAK-DEPAN).jpg?w=250"));
        merchandiseList.add(new Merchandise("Thumbler Dilan 1983", 1300, "Aksesoris", "https://www.tokome.id/images/product/dilan/VIC000155/1/TUMBLER-TINGGI-MOCK-UP-(TAMPAK-DEPAN).jpg?w=250"));
        merchandiseList.add(new Merchandise("Thumbler Dilan 1984", 1400, "Aksesoris", "https://www.tokome.id/images/product/dilan/VIC000155/1/TUMBLER-TINGGI-MOCK-UP-(TAMPAK-DEPAN).jpg?w=250"));

        // Labels repeat with different prices, so a label alone does not identify a pulsa item.
        pulsaList.add(new DigitalProduct("10.000", 110, "Three", "PULSA"));
        pulsaList.add(new DigitalProduct("20.000", 220, "Three", "PULSA"));
        pulsaList.add(new DigitalProduct("30.000", 330, "Three", "PULSA"));
        pulsaList.add(new DigitalProduct("40.000", 440, "Three", "PULSA"));
        pulsaList.add(new DigitalProduct("10.000", 150, "Three", "PULSA"));
        pulsaList.add(new DigitalProduct("20.000", 260, "Three", "PULSA"));
        pulsaList.add(new DigitalProduct("30.000", 370, "Three", "PULSA"));
        pulsaList.add(new DigitalProduct("40.000", 480, "Three", "PULSA"));
        pulsaList.add(new DigitalProduct("10.000", 190, "Three", "PULSA"));
        pulsaList.add(new DigitalProduct("20.000", 120, "Three", "PULSA"));
        pulsaList.add(new DigitalProduct("30.000", 230, "Three", "PULSA"));
        pulsaList.add(new DigitalProduct("40.000", 430, "Three", "PULSA"));

        // The four paket data entries repeat identically three times, and each copy appears as a
        // separate item.
        paketDataList.add(new DigitalProduct("1 GB", 10, "Three", "PAKET_DATA"));
        paketDataList.add(new DigitalProduct("2 GB", 20, "Three", "PAKET_DATA"));
        paketDataList.add(new DigitalProduct("3 GB", 30, "Three", "PAKET_DATA"));
        paketDataList.add(new DigitalProduct("4 GB", 40, "Three", "PAKET_DATA"));
        paketDataList.add(new DigitalProduct("1 GB", 10, "Three", "PAKET_DATA"));
        paketDataList.add(new DigitalProduct("2 GB", 20, "Three", "PAKET_DATA"));
        paketDataList.add(new DigitalProduct("3 GB", 30, "Three", "PAKET_DATA"));
        paketDataList.add(new DigitalProduct("4 GB", 40, "Three", "PAKET_DATA"));
        paketDataList.add(new DigitalProduct("1 GB", 10, "Three", "PAKET_DATA"));
        paketDataList.add(new DigitalProduct("2 GB", 20, "Three", "PAKET_DATA"));
        paketDataList.add(new DigitalProduct("3 GB", 30, "Three", "PAKET_DATA"));
        paketDataList.add(new DigitalProduct("4 GB", 40, "Three", "PAKET_DATA"));
    }
}
