package unnamed;

import android.widget.AbsListView;

/**
 * The scroll listener of a paged list: keeps the list's scroll state for its adapter and passes
 * each scroll on to the list's ScrollListener, if it has one.
 */
public final class PagingState implements AbsListView.OnScrollListener {
    private final ScrollListener listener;
    private int scrollState;
    /** Every page of the list is loaded. */
    public boolean allLoaded;

    public PagingState(ScrollListener listener) {
        this.listener = listener;
    }

    /** One of AbsListView.OnScrollListener's SCROLL_STATE_ values; 0 when the list is still. */
    public int getScrollState() {
        return scrollState;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int state) {
        scrollState = state;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (listener != null) {
            listener.onScroll(firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }
}
