package unnamed;

import java.io.Serializable;

/** An order as a request names it: its query parameters (e.g. "OID=1001"). */
public final class OrderRef implements Serializable {
    public String query;

    public OrderRef(String query) {
        this.query = query;
    }
}
