package unnamed;

import java.util.ArrayList;

/** The actions of a loaded page and whether all of its rows are loaded. */
public final class LoadResult {
    public ArrayList<ActionItem> actions = new ArrayList<ActionItem>();
    public boolean allLoaded;
}
