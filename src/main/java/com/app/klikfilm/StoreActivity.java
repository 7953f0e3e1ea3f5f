/*
 * Hosts StoreFragment: start launches this screen from any context, and onCreate puts the fragment
 * into the fragmentStore container of activity_store, tagged with its simple class name.
 */
package com.app.klikfilm;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.app.klikfilm.fragments.StoreFragment;

import net.klikfilm.app.R;

public class StoreActivity extends RootActivity {


    public static void start(Context context) {
        context.startActivity(new Intent(context, StoreActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs on each onCreate, including after recreation, so any fragment already in the
        // container is replaced.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragmentStore, StoreFragment.getInstance(), StoreFragment.class.getSimpleName())
                .commit();

    }

    @Override
    protected int getActivityLayoutResId() {
        return R.layout.activity_store;
    }
}
