package com.app.klikfilm;

/**
 * A top-bar screen with a back button.
 */
public abstract class BackTopBarActivity extends TopBarActivity {
    void onBackButtonClick() {
        onBackPressed();
    }
}
