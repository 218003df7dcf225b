package unnamed;

/** Called by a page view when its content has been shown. */
public interface PageCallback {
    void onComplete();
}
