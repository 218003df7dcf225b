package unnamed;

/** Told of the result type a screen's child came back with. */
public interface ResultListener {
    void onResult(int type);
}
