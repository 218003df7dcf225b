package unnamed;

/** Told when the send button of an input bar is tapped. */
public interface SendListener {
    void onSend();
}
