package unnamed;

/** What a link in a page leads to. */
public enum UrlType {
    /** A web page, loaded in the web view. */
    WEB,
    /** An action of the app, opened by ApiClient.resolveUrl. */
    ACTION,
    /** A group of actions, shown with "actionitems:" + its number. */
    ACTIONGROUP
}
