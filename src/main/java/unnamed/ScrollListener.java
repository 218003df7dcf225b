package unnamed;

/** Told where a paged list stands after each scroll: first visible row, visible rows, all rows. */
public interface ScrollListener {
    void onScroll(int firstVisibleItem, int visibleItemCount, int totalItemCount);
}
