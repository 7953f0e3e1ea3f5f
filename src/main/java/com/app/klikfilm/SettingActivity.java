/*
 * Lets the user pick one of three font sizes from a spinner, saves the chosen size in preferences
 * under a title key and a synopsis key, and sends a "com.UpdateFontSize" broadcast so other
 * screens can react. On start, the stored title size is matched against the size table to
 * preselect a spinner entry, with the first entry as the fallback. The close icon finishes the
 * screen, and the side menu comes from the parent class.
 */
package com.app.klikfilm;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.app.klikfilm.util.PreferenceManager;

import net.klikfilm.app.R;

public class SettingActivity extends SideMenuActivity implements View.OnClickListener {

    /**
     * Labels shown in the spinner; position i lines up with fontSizesValue[i].
     */
    String[] fontSizes = {
            "Small",
            "Medium",
            "Large",
    };

    /**
     * Used only to find the initial selection; the listener below repeats these numbers in its
     * switch, so both must change together.
     */
    int[] fontSizesValue = {
            14,
            16,
            19,
    };

    Spinner spnFontSize;

    ArrayAdapter<String> fontSizeAdapter;


    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Tagging with this class lets the side menu skip opening settings again while this screen
        // is current.
        setActivityTag(getClass());

        initView();
    }

    private void initView() {
        setContentView(R.layout.activity_setting);

        // Needs the layout set first, because initSideMenu looks up the menu button in it.
        initSideMenu();

        TextView tvTitle = findViewById(R.id.tv_title);
        tvTitle.setText(getString(R.string.setting).toUpperCase());

        ImageView ivClose = findViewById(R.id.iv_close);
        ivClose.setOnClickListener(this);

        // When nothing is stored, 14 is used, which matches index 0, "Small".
        int fontsize = PreferenceManager.getInstance(this).getInt("font_size_title", 14);

        int selectedItem = 0;

        for (int i = 0; i < fontSizesValue.length; i++) {

            // Example: a stored 19 matches index 2, so "Large" is preselected; a stored 15 matches
            // nothing and leaves index 0.
            if (fontSizesValue[i] == fontsize) {
                selectedItem = i;
                break;
            }
        }

        spnFontSize = findViewById(R.id.spn_font_size);
        fontSizeAdapter = new ArrayAdapter<String>(this, R.layout.item_spiner_setting, fontSizes);
        spnFontSize.setAdapter(fontSizeAdapter);

        spnFontSize.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // These 16 defaults apply only to a position outside 0 to 2.
                int fontTitle = 16;
                int fontSinopsis = 16;

                switch (position) {
                    case 0:
                        fontTitle = 14;
                        fontSinopsis = 14;
                        break;

                    case 1:
                        fontTitle = 16;
                        fontSinopsis = 16;
                        break;

                    case 2:
                        fontTitle = 19;
                        fontSinopsis = 19;
                        break;
                }

                PreferenceManager manager = PreferenceManager.getInstance(SettingActivity.this);
                manager.setInt("font_size_title", fontTitle);
                manager.setInt("font_size_sinopsis", fontSinopsis);

                // Both keys are written before the broadcast, so receivers read the new values.
                Intent intent = new Intent("com.UpdateFontSize");
                sendBroadcast(intent);

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Set after the listener is attached, so a selection callback from this call can write the
        // values again and send the broadcast again.
        spnFontSize.setSelection(selectedItem);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Only the close icon has this class as its click listener.
            case R.id.iv_close:
                finish();
                break;
        }
    }
}
