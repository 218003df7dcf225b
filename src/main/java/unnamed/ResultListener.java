package unnamed;

/** Told of the type of a result that came back to a screen. */
public interface ResultListener {
    void onResult(int type);
}
