/*
 * Holds an untyped list; DynamicItem fills it with PersonalCenterItem rows.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** A list of links. */
public final class ContentList implements Serializable {
    public List<Object> items = new ArrayList<Object>();
}
