package unnamed;

/** An action that a view hands to its host screen, such as a reload. */
public interface ActionCallback {
    void onAction();
}
