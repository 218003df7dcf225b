package unnamed;

/** Told when an action of a screen has been taken. */
public interface ActionListener {
    void onAction();
}
