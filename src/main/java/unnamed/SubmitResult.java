package unnamed;

import org.json.JSONObject;

import java.util.ArrayList;

/** The answer to an order submit: the new order's id and whether it is to be paid, and how. */
public final class SubmitResult {
    public StatusInfo result;
    public boolean needPay;
    public long tid;
    public ArrayList<PayTypeInfo> payTypeList;

    public SubmitResult(JSONObject json) {
        result = new StatusInfo(json.optJSONObject("StatusInfo"));
        needPay = json.optBoolean("needPay");
        tid = json.optLong("tid");
        payTypeList = PayTypeInfo.list(json.optJSONArray("payTypeList"));
    }
}
