/*
 * Stand-in for the support library as the older screens call it (ProGuard names: neither the
 * served support nor androidx has these members). Each member hands on to the androidx class.
 */
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;

public class RecyclerView extends androidx.recyclerview.widget.RecyclerView {

    /** The layout manager calls of the older code: u() child count, E() item count, d() scroll to. */
    public interface LayoutManager {
        int u();

        int E();

        void d(int position);
    }

    public abstract static class OnScrollListener extends androidx.recyclerview.widget.RecyclerView.OnScrollListener {
        /** onScrolled. */
        public void a(RecyclerView recyclerView, int dx, int dy) {
        }

        @Override
        public final void onScrolled(androidx.recyclerview.widget.RecyclerView recyclerView, int dx, int dy) {
            a((RecyclerView) recyclerView, dx, dy);
        }
    }

    public RecyclerView(Context context) {
        super(context);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** addOnScrollListener. */
    public void a(OnScrollListener listener) {
        addOnScrollListener(listener);
    }

    @Override
    public LinearLayoutManager getLayoutManager() {
        return (LinearLayoutManager) super.getLayoutManager();
    }
}
