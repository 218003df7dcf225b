package unnamed;

/** Told when the hosting screen shows its page again. */
public interface PageCallback {
    void onPageLoaded();
}
