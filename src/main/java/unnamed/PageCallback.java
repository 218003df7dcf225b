package unnamed;

/** Told when a page's data has arrived. */
public interface PageCallback {
    void navigate();
}
