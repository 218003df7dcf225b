package unnamed;

import java.io.Serializable;

/**
 * Passed with the first of several links: the screen shows a caption for each of them.
 */
public final class InnerItem implements Serializable {
    public boolean showCaptions;
    public ContentList list;
    public String title;

    public InnerItem(boolean showCaptions, ContentList list, String title) {
        this.showCaptions = showCaptions;
        this.list = list;
        this.title = title;
    }
}
