package unnamed;

/** Told the number that a MyRange now holds. */
public interface CountChangeListener {
    void onCountChanged(int count);
}
