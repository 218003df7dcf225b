/*
 * Stand-in for the payment SDK's result parser (billing: outside code). It tells whether a
 * result string reports a payment that is still being checked ("resultStatus={8000}").
 */
package unnamed;

public final class PayResultParser {
    private final String result;

    public PayResultParser(String result) {
        this.result = result;
    }

    /** 1 when the payment is still being checked, else 0; the key is not checked here. */
    public int verify(String key) {
        return result.contains("resultStatus={8000}") ? 1 : 0;
    }

    /** 1 when the payment is still being checked, else 0; the pay order's status is not read here. */
    public int parseStatus(String status) {
        return verify(null);
    }
}
