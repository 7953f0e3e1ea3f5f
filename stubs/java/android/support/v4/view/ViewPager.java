/*
 * Stand-in for the support library as the older screens call it (ProGuard names: neither the
 * served support nor androidx has these members). Each member hands on to the androidx class.
 */
package android.support.v4.view;

import android.content.Context;
import android.util.AttributeSet;

public class ViewPager extends androidx.viewpager.widget.ViewPager {

    public interface OnPageChangeListener {
        /** onPageScrolled. */
        void a(int position, float positionOffset, int positionOffsetPixels);

        /** onPageSelected. */
        void b(int position);

        /** onPageScrollStateChanged. */
        void a(int state);
    }

    public ViewPager(Context context) {
        super(context);
    }

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** setCurrentItem. */
    public void a(int item, boolean smoothScroll) {
        setCurrentItem(item, smoothScroll);
    }

    /** addOnPageChangeListener. */
    public void a(OnPageChangeListener listener) {
        addOnPageChangeListener(new androidx.viewpager.widget.ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                listener.a(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                listener.b(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                listener.a(state);
            }
        });
    }
}
