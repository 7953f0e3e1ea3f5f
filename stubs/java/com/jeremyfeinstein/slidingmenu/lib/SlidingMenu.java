/*
 * Stand-in for SlidingMenu (com.jeremyfeinstein.slidingmenu, never on a registry): it takes the
 * activity's content, and shows its menu over the right (or left) side when toggled, leaving
 * the behind offset of the content visible.
 */
package com.jeremyfeinstein.slidingmenu.lib;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class SlidingMenu extends FrameLayout {
    public static final int LEFT = 0;
    public static final int RIGHT = 1;
    public static final int TOUCHMODE_MARGIN = 0;
    public static final int TOUCHMODE_FULLSCREEN = 1;
    public static final int TOUCHMODE_NONE = 2;
    public static final int SLIDING_WINDOW = 0;
    public static final int SLIDING_CONTENT = 1;

    private final FrameLayout above;
    private final View shade;
    private View menu;
    private int mode = LEFT;
    private int behindOffset;
    private float fadeDegree;
    private int touchModeAbove = TOUCHMODE_MARGIN;

    public SlidingMenu(Context context) {
        super(context);
        above = new FrameLayout(context);
        addView(above, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        shade = new View(context);
        shade.setVisibility(GONE);
        shade.setOnClickListener(v -> toggle(true));
        addView(shade, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    /**
     * The touch mode is stored but never read, so no swipe opens the menu in this stub, unlike
     * SlidingMenu, which drags it open by touch.
     */
    public void setTouchModeAbove(int touchModeAbove) {
        this.touchModeAbove = touchModeAbove;
    }

    public void setBehindOffset(int behindOffset) {
        this.behindOffset = behindOffset;
        layoutMenu();
    }

    public void setFadeDegree(float fadeDegree) {
        this.fadeDegree = fadeDegree;
        shade.setBackgroundColor(Color.argb((int) (255 * fadeDegree), 0, 0, 0));
    }

    /** Moves the activity's content into this view, and this view into the content frame. */
    public void attachToActivity(Activity activity, int slideStyle) {
        // The slide style is ignored: both styles move only the content frame's children, while
        // SlidingMenu's window style takes the decor view's content, action bar included.
        ViewGroup content = activity.findViewById(android.R.id.content);
        while (content.getChildCount() > 0) {
            View child = content.getChildAt(0);
            content.removeViewAt(0);
            above.addView(child);
        }
        content.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setMenu(View menu) {
        if (this.menu != null) {
            removeView(this.menu);
        }
        this.menu = menu;
        menu.setVisibility(GONE);
        addView(menu);
        layoutMenu();
    }

    private void layoutMenu() {
        if (menu == null) {
            return;
        }
        int width = getResources().getDisplayMetrics().widthPixels - behindOffset;
        menu.setLayoutParams(new LayoutParams(Math.max(width, 0), LayoutParams.MATCH_PARENT,
                mode == RIGHT ? Gravity.END : Gravity.START));
    }

    /**
     * animate is ignored; the menu appears or hides at once, where SlidingMenu slides it.
     */
    public void toggle(boolean animate) {
        if (isMenuShowing()) {
            showContent();
        } else {
            showMenu();
        }
    }

    public void showMenu() {
        if (menu != null) {
            shade.setVisibility(VISIBLE);
            menu.setVisibility(VISIBLE);
            menu.bringToFront();
        }
    }

    public void showContent() {
        shade.setVisibility(GONE);
        if (menu != null) {
            menu.setVisibility(GONE);
        }
    }

    public boolean isMenuShowing() {
        return menu != null && menu.getVisibility() == VISIBLE;
    }
}
