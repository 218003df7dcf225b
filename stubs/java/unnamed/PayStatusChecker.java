/*
 * Stand-in for the card payment SDK's status check (billing: outside code, no payment is made).
 * It answers "not paid" (1) unless a test's own call sets status to 0 (paid).
 */
package unnamed;

import android.app.Activity;

public final class PayStatusChecker {
    public static final int UNPAID = 1;
    /** What the next check answers; tests may set it (TestServer.start resets it). */
    public static int status = UNPAID;

    /** The state of the pay order orderId: 0 paid, other values not paid. */
    public static int checkStatus(Activity activity, Object spId, Object sysProvide, String orderId, String mode) {
        return status;
    }
}
