/*
 * Adds a search button handler for top bar activities that opens NewSearchActivity.
 */
package com.app.klikfilm;

import android.content.Intent;

import butterknife.OnClick;

import net.klikfilm.app.R;

public abstract class SearchTopBarActivity extends TopBarActivity {
    @OnClick(R.id.btn_search) void onSearchButtonClick() {
        Intent intent = new Intent(this, NewSearchActivity.class);
        startActivity(intent);
    }
}
