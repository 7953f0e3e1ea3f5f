/*
 * Stand-in for the support library as the older screens call it (ProGuard names: neither the
 * served support nor androidx has these members). Each member hands on to the androidx class.
 */
package android.support.v7.widget;

import android.content.Context;

public class LinearLayoutManager extends androidx.recyclerview.widget.LinearLayoutManager implements RecyclerView.LayoutManager {
    public LinearLayoutManager(Context context) {
        super(context);
    }

    public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public int u() {
        return getChildCount();
    }

    @Override
    public int E() {
        return getItemCount();
    }

    @Override
    public void d(int position) {
        scrollToPosition(position);
    }

    /** findFirstVisibleItemPosition. */
    public int l() {
        return findFirstVisibleItemPosition();
    }
}
