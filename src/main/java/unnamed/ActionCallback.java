package unnamed;

/** Called when the user asks a screen for an action, such as reloading its content. */
public interface ActionCallback {
    void onAction();
}
