package unnamed;

/** An action that a screen hands to its host (reload, retry). */
public interface ActionCallback {
    void onAction();
}
