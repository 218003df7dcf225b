package unnamed;

/** The trailing row of a list that loads its next page. */
public final class MoreItem {
    public final String label;

    public MoreItem(String label) {
        this.label = label;
    }
}
