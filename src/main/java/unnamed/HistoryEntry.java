package unnamed;

/** A page that the web view showed, kept for going back. */
public final class HistoryEntry {
    public String url;
    /** The article's own page, loaded from its HTML. */
    public boolean content;
    /** A page loaded from the web. */
    public boolean web;

    public HistoryEntry(String url, boolean content, boolean web) {
        this.url = url;
        this.content = content;
        this.web = web;
    }
}
