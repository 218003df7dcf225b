package unnamed;

/** Called when a screen shows again, so that its view refreshes what it shows. */
public interface PageCallback {
    void onRefresh();
}
