/*
 * Stand-in for InfiniteViewPager (com.antonyt.infiniteviewpager, not on a registry): a ViewPager
 * that starts in the middle of an InfinitePagerAdapter. a(smooth) moves to the next page (the name
 * the older code calls) and says whether it moved.
 */
package com.antonyt.infiniteviewpager;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

public class InfiniteViewPager extends ViewPager {
    public InfiniteViewPager(Context context) {
        this(context, null);
    }

    public InfiniteViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        super.setAdapter(adapter);
        if (adapter instanceof InfinitePagerAdapter && ((InfinitePagerAdapter) adapter).getRealCount() > 0) {
            int real = ((InfinitePagerAdapter) adapter).getRealCount();
            setCurrentItem(real * 100, false);
        }
    }

    public boolean a(boolean smoothScroll) {
        PagerAdapter adapter = getAdapter();
        if (adapter == null || adapter.getCount() == 0) {
            return false;
        }
        setCurrentItem(getCurrentItem() + 1, smoothScroll);
        return true;
    }
}
