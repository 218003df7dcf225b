package unnamed;

/** What ApiClient.resolveUrl made of a link: load it in the web view, or its kind and value. */
public final class UrlResult {
    public boolean loadInWebView;
    public int type;
    public String value = "";
}
