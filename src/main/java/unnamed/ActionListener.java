package unnamed;

/** Told when its screen is about to finish. */
public interface ActionListener {
    void onAction();
}
