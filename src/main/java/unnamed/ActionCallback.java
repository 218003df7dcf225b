package unnamed;

/** Asked to load a page again. */
public interface ActionCallback {
    void reload();
}
