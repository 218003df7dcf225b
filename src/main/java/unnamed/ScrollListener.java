package unnamed;

/** Told the visible range of a list as it scrolls. */
public interface ScrollListener {
    void onScroll(int firstVisibleItem, int visibleItemCount, int totalItemCount);
}
