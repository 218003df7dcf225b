package unnamed;

import org.json.JSONObject;

import java.io.Serializable;

/** A seller of an order: who is paid and who owns the shop. */
public final class SellerInfo implements Serializable {
    public long payeeUid;
    public long ownerUid;

    public SellerInfo(JSONObject json) {
        payeeUid = json.optLong("payeeUid");
        ownerUid = json.optLong("ownerUid");
    }
}
