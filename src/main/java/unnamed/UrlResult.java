package unnamed;

/** How ApiClient.resolveUrl classified a link. */
public final class UrlResult {
    public UrlType type;
    /** The group's number for ACTIONGROUP. */
    public String value;
    public boolean openInWebView;

    public UrlResult(UrlType type, String value) {
        this.type = type;
        this.value = value;
        this.openInWebView = type == UrlType.WEB;
    }
}
