/*
 * Stand-in for the support library as the older screens call it (ProGuard names: neither the
 * served support nor androidx has these members). Each member hands on to the androidx class.
 */
package android.support.v4.view;

import android.view.View;
import android.view.ViewGroup;

public abstract class PagerAdapter extends androidx.viewpager.widget.PagerAdapter {
    /** instantiateItem. */
    public abstract Object a(ViewGroup container, int position);

    /** getCount. */
    public abstract int b();

    /** destroyItem. */
    public void a(ViewGroup container, int position, Object object) {
    }

    /** isViewFromObject. */
    public abstract boolean a(View view, Object object);

    /** notifyDataSetChanged. */
    public void c() {
        notifyDataSetChanged();
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        return a(container, position);
    }

    @Override
    public final int getCount() {
        return b();
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        a(container, position, object);
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        return a(view, object);
    }
}
