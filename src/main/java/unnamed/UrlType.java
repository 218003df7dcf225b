package unnamed;

/** Kinds of links in a page. */
public final class UrlType {
    public static final int WEB = 0;
    public static final int ACTION = 1;
    public static final int ACTIONGROUP = 2;
}
