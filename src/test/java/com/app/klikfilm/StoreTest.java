/*
 * Tests the store screens and their Room-backed cart, finding each fragment by tag through shown,
 * which idles the main looper first. The restart step closes the KlikfilmDatabase singleton by
 * reflection and clears its static instance field. The next activity then opens the database again
 * from its file, so the cart count has to come from disk. A digital product tap leads to its
 * delivery form. The last test round-trips both product types through one Parcel in write order.
 */
package com.app.klikfilm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import net.klikfilm.app.AppTestRunner;
import net.klikfilm.app.R;
import net.klikfilm.app.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The store job (J38): a product goes into the Room cart, stays there when the app starts again,
 * and the cart goes on to the order; a digital product goes to its delivery form.
 */
@RunWith(AppTestRunner.class)
public class StoreTest {

    private static View shown(StoreActivity store, String tag) {
        // Idling commits pending fragment transactions; a missing fragment then fails with its tag
        // as the message.
        shadowOf(Looper.getMainLooper()).idle();
        Fragment fragment = store.getSupportFragmentManager().findFragmentByTag(tag);
        assertNotNull(tag, fragment);
        return fragment.getView();
    }

    private static StoreActivity openStore() {
        return Screens.open(StoreActivity.class, new Intent(RuntimeEnvironment.getApplication(), StoreActivity.class));
    }

    @Test
    public void aProductGoesIntoTheCartStaysAfterARestartAndGoesToTheOrder() throws Exception {
        Screens.startFromLauncher();
        StoreActivity store = openStore();
        View shop = shown(store, "StoreFragment");
        // Tapping the first merchandise asks for confirmation; the positive button adds it, and
        // the cart count becomes 1.
        Screens.tap(shop.findViewById(R.id.rvMerchandise), 0);
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("1", ((TextView) shop.findViewById(R.id.tvCartCount)).getText().toString());

        // a new process: the database is opened again from its file
        java.lang.reflect.Field db = com.app.klikfilm.db.KlikfilmDatabase.class.getDeclaredField("instance");
        // The field is private, so access is opened before the singleton is closed and cleared;
        // without the reset the next activity would reuse the open database.
        db.setAccessible(true);
        ((com.app.klikfilm.db.KlikfilmDatabase) db.get(null)).close();
        db.set(null, null);
        // setup takes the new activity through create, start and resume, so its fragments are
        // built before they are looked up.
        org.robolectric.android.controller.ActivityController<StoreActivity> restarted = org.robolectric.Robolectric
                .buildActivity(StoreActivity.class, new Intent(RuntimeEnvironment.getApplication(), StoreActivity.class)).setup();
        StoreActivity again = restarted.get();
        View shopAgain = shown(again, "StoreFragment");
        assertEquals("1", ((TextView) shopAgain.findViewById(R.id.tvCartCount)).getText().toString());
        shopAgain.findViewById(R.id.tvCart).performClick();
        View cart = shown(again, "CartFragment");
        assertEquals(1, ((androidx.recyclerview.widget.RecyclerView) cart.findViewById(R.id.rv_cart)).getAdapter().getItemCount());
        // OK on the cart moves on to ProcessOrderFragment.
        cart.findViewById(R.id.btn_ok).performClick();
        shown(again, "ProcessOrderFragment");
        // the system makes the screens again after a configuration change
        restarted.recreate();
        // After recreation the fragment is found again under the same tag.
        shown(restarted.get(), "ProcessOrderFragment");
    }

    @Test
    public void aDigitalProductsDeliveryFormNamesTheProductAndAsksForTheNumber() {
        Screens.startFromLauncher();
        StoreActivity store = openStore();
        // Position 1 of the pulsa list is the product named 20.000 at 220 points.
        Screens.tap(shown(store, "StoreFragment").findViewById(R.id.rvPulsa), 1);
        View delivery = shown(store, "OrderDeliveryFragment");
        assertEquals("20.000", ((TextView) delivery.findViewById(R.id.tvNameProduct)).getText().toString());
        assertEquals("220 Point", ((TextView) delivery.findViewById(R.id.tvPoint)).getText().toString());
        // OK with the phone field empty sets the empty-number error on that field.
        delivery.findViewById(R.id.btn_ok).performClick();
        assertEquals(store.getString(R.string.empty_msisdn_verification),
                ((android.widget.EditText) delivery.findViewById(R.id.edtPhoneNumber)).getError().toString());
    }

    @Test
    public void productsKeepTheirNameAndPointsThroughAParcel() {
        android.os.Parcel parcel = android.os.Parcel.obtain();
        new com.app.klikfilm.models.store.DigitalProduct("20.000", 220, "Telkomsel", "PULSA").writeToParcel(parcel, 0);
        new com.app.klikfilm.models.store.Merchandise("Kaos", 300, "Baju", "kaos.png").writeToParcel(parcel, 0);
        // Reading starts again at 0, and the creators must run in the order of the writes,
        // DigitalProduct then Merchandise, since nothing in the Parcel separates them.
        parcel.setDataPosition(0);
        com.app.klikfilm.models.store.Product digital = com.app.klikfilm.models.store.DigitalProduct.CREATOR.createFromParcel(parcel);
        com.app.klikfilm.models.store.Product merchandise = com.app.klikfilm.models.store.Merchandise.CREATOR.createFromParcel(parcel);
        // The four values are joined in one string, so a single assertion covers both products.
        assertEquals("20.000 220 Kaos 300", digital.getName() + " " + digital.getPoint() + " " + merchandise.getName() + " " + merchandise.getPoint());
        parcel.recycle();
    }
}
