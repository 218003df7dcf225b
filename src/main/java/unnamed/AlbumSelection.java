package unnamed;

import java.util.ArrayList;

/** The pictures of the album's grid and whether each is checked. */
public final class AlbumSelection {
    public final ArrayList<String> paths = new ArrayList<String>();
    public final ArrayList<Boolean> checkedStates = new ArrayList<Boolean>();
}
