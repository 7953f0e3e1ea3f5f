/*
 * Base activity that adds a right-side sliding menu to its screens. The menu has fixed items for
 * home, search, settings, watch later and about, plus entries built from a category list cached in
 * preferences. A subclass must set its layout and then call initSideMenu, which needs
 * btn_right_menu in that layout. setActivityTag records which screen is current so that menu taps
 * do not reopen it. Each menu tap closes the menu and navigates 300 ms later through a handler
 * created in initSideMenu, and Back closes an open menu before it leaves the screen.
 */
package com.app.klikfilm;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.app.klikfilm.http.pojo.Category;
import com.app.klikfilm.http.pojo.CategoryResponse;
import com.app.klikfilm.util.PreferenceManager;
import com.app.klikfilm.util.SIMCardUtil;
import com.app.klikfilm.util.Util;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

import java.util.List;

import net.klikfilm.app.R;

public abstract class SideMenuActivity extends AppCompatActivity {

    /**
     * Created in initSideMenu; until then it is null, which onBackPressed checks for.
     */
    private SlidingMenu menu;
    /**
     * Runs the delayed menu navigation; created in initSideMenu, so menu clicks depend on that
     * call.
     */
    private Handler handler;
    /**
     * Root of the inflated menu, kept so showWatchLater can change it later; null until getMenus
     * runs.
     */
    private View view;

    /**
     * Class name set by setActivityTag; while it is empty no class matches, so every menu item
     * opens its screen.
     */
    private String activityTag = "";

    /**
     * True from onStart until onStop.
     */
    public boolean isActivityRun = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    public void initSideMenu() {
        handler = new Handler();
        View showMenuButton = findViewById(R.id.btn_right_menu);
        showMenuButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                menu.toggle(true);
            }
        });

        int[] screenSize = Util.getScreenSize(this);
        // Behind offset is how much of the content stays visible while the menu is open. Example:
        // a 1080 px screen keeps 561 px of content, and the menu covers the other 519.
        int menuWidth = (int) (screenSize[0] * 0.52);

        menu = new SlidingMenu(this);
        menu.setMode(SlidingMenu.RIGHT);
        // With no touch mode the menu opens only through the button, not by swiping.
        menu.setTouchModeAbove(SlidingMenu.TOUCHMODE_NONE);
        menu.setBehindOffset(menuWidth);
        menu.setFadeDegree(0.35f);
        menu.attachToActivity(this, SlidingMenu.SLIDING_CONTENT);
        // getMenus also stores the menu root in view, which showWatchLater relies on.
        menu.setMenu(getMenus());

        View ivLogo = findViewById(R.id.iv_logo);
        // Only layouts with a logo get this link; it opens home and closes the current screen.
        if (ivLogo != null) {
            ivLogo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    HomeActivity.start(SideMenuActivity.this.getApplicationContext());
                    finish();
                }
            });
        }
    }


    /**
     * Does nothing before getMenus has run or when the menu lacks the item.
     */
    protected void showWatchLater(boolean show){

        if(view == null){
            return;
        }

        View itemWatchLater = view.findViewById(R.id.item_watch_later);

        if(itemWatchLater != null){

            itemWatchLater.setVisibility(show ? View.VISIBLE : View.GONE);

        }


    }

    private View getMenus() {
        view = View.inflate(this, R.layout.layout_right_menu, null);
        View setting = view.findViewById(R.id.item_settings);
        View home = view.findViewById(R.id.item_home);
        View search = view.findViewById(R.id.item_search);
        View watchLater = view.findViewById(R.id.item_watch_later);
        View about = view.findViewById(R.id.item_about);

        setting.setOnClickListener(menuClickListener);
        home.setOnClickListener(menuClickListener);
        search.setOnClickListener(menuClickListener);
        watchLater.setOnClickListener(menuClickListener);
        about.setOnClickListener(menuClickListener);

        SIMCardUtil simCardUtil = SIMCardUtil.getInstance(getApplicationContext());

        Log.d("Billing", "side:" + simCardUtil.getMSISDN() + "'");


        // && binds tighter than ||, so the item shows for an MSISDN longer than six characters
        // that starts with "62", or when is_member_login is 2. Example: "6281234567" shows it;
        // "0812345678" hides it unless the member flag is 2.
        if ((simCardUtil.getMSISDN() != null && simCardUtil.getMSISDN().length() > 6 && simCardUtil.getMSISDN().startsWith("62") ||
                PreferenceManager.getInstance(getApplicationContext()).getInt("is_member_login",0) == 2)) {
            view.findViewById(R.id.item_watch_later).setVisibility(View.VISIBLE);
        } else {
            view.findViewById(R.id.item_watch_later).setVisibility(View.GONE);
        }

        setCategory(view);
        return view;
    }

    private View.OnClickListener menuClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {

            // The id is captured now because the runnable reads it after the delay.
            final int vId = v.getId();

            // The menu starts closing first, and navigation runs 300 ms later.
            menu.toggle(true);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {

                    switch (vId) {
                        case R.id.item_home:
                            Intent home = new Intent(getApplicationContext(), HomeActivity.class);
                            home.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(home);
                            // CLEAR_TOP returns to an existing home screen, and this screen closes
                            // as well.
                            finish();
                            break;
                        case R.id.item_search:
                            Intent search = new Intent(getApplicationContext(), NewSearchActivity.class);
                            search.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(search);
                            break;
                        case R.id.item_settings:
                            // Compares only against this screen's own tag, so a settings screen
                            // deeper in the back stack is not detected and a new one opens.
                            if(!isActivityRunning(SettingActivity.class)) {
                                Intent settings = new Intent(getApplicationContext(), SettingActivity.class);
                                startActivity(settings);
                            }
                            break;
                        case R.id.item_watch_later:
                            if(!isActivityRunning(WatchLaterActivity.class)) {
                                Intent watchLater = new Intent(getApplicationContext(), WatchLaterActivity.class);
                                startActivity(watchLater);
                            }
                            break;
                        case R.id.item_about:
                            if(!isActivityRunning(AboutActivity.class)) {
                                AboutActivity.start(getApplicationContext());
                            }
                            break;
                        default:
                            Toast.makeText(SideMenuActivity.this, "This feature is not available yet", Toast.LENGTH_LONG).show();
                            break;
                    }
                }
            }, 300);
        }
    };

    private void setCategory(View view) {

        // The category list is cached as JSON in preferences; with none cached, the menu gets no
        // category entries.
        CategoryResponse cats = (CategoryResponse) PreferenceManager.getInstance(this).getJson(CategoryResponse.class);
        if (cats != null) {
            LinearLayout llLayout = view.findViewById(R.id.ll_cat_layout);
            List<Category> categories = cats.data.generic;

            LayoutInflater inflater = getLayoutInflater();

            View.OnClickListener categoryClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    menu.toggle(true);

                    // On the home screen the tag goes to selectCat; elsewhere home opens with the
                    // id as the "sub_cat" extra.
                    if (isActivityRunning(HomeActivity.class)) {
                        selectCat((int) v.getTag());
                    } else {
                        Intent homeIntent = new Intent(SideMenuActivity.this, HomeActivity.class);
                        homeIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        homeIntent.putExtra("sub_cat", (Integer) v.getTag());
                        startActivity(homeIntent);
                    }
                }
            };

            // Appends from the last category to the first, so a list A, B, C shows as C, B, A.
            for (int i = categories.size() - 1; i >= 0; i--) {
                Category category = categories.get(i);
                TextView tv = (TextView) inflater.inflate(R.layout.item_right_menu, null);
                tv.setText(category.title.toUpperCase());

                // The tag is the first subcategory's id; a category without subcategories has no
                // page to open and is left out.
                if (category.subcategory.isEmpty()) {
                    continue;
                }
                tv.setTag(category.subcategory.get(0).id);
                tv.setOnClickListener(categoryClickListener);
                llLayout.addView(tv);

                // Only a category titled "premium", in any case, also lists its subcategories
                // under it, in a smaller size and tinted.
                if (category.title.toLowerCase().equals("premium")) {

                    for (Category subcat : category.subcategory) {
                        // each subcategory needs its own item view
                        TextView subTv = (TextView) inflater.inflate(R.layout.item_right_menu, null);
                        subTv.setText(subcat.title.toUpperCase());
                        subTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                        subTv.setTextColor(Color.parseColor("#fcf1ad"));
                        subTv.setTag(subcat.id);
                        subTv.setOnClickListener(categoryClickListener);
                        llLayout.addView(subTv);
                    }
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The menu is null when initSideMenu was never called, and Back then behaves normally.
        if (menu != null && menu.isMenuShowing()) {
            menu.toggle(true);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Empty here; subclasses override it to switch to a category in place.
     */
    public void selectCat(int catId) {
    }

    public void setActivityTag(Class className) {
        activityTag = className.getName();
    }

    public String getActivityTag() {
        return activityTag;
    }

    /**
     * Checks only this activity's own tag, not other activities in the task.
     */
    private boolean isActivityRunning(Class className) {
        return activityTag.equals(className.getName());
    }

    @Override
    protected void onStart() {
        super.onStart();

        isActivityRun = true;
    }

    @Override
    protected void onStop() {
        super.onStop();
        isActivityRun = false;
    }
}
