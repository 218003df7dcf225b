package unnamed;

/** Told when a page has finished (re)loading. */
public interface PageCallback {
    void onComplete();
}
