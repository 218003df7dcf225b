package unnamed;

import java.io.Serializable;

/** What the share screen sends for a page. */
public final class ShareData implements Serializable {
    public String title;

    public ShareData(String title) {
        this.title = title;
    }
}
