/*
 * Stand-in for the payment SDK's pay call (billing: outside code, no payment is made). A payment
 * reports "not paid" to the paying screen's handler unless a test's own call sets result.
 */
package unnamed;

import android.app.Activity;
import android.os.Handler;

public final class PayFacade {
    /** The SDK's answer for a payment that was not completed. */
    public static final String UNPAID = "resultStatus={6001};memo={};result={}";
    /** What the next payment reports; tests may set it (TestServer.start resets it). */
    public static String result = UNPAID;

    /** A screen that pays: the SDK reports to its handler as message 1, the result in obj. */
    public interface Host {
        Handler getPayHandler();
    }

    /** Starts paying orderId with payType from activity (a Host); true when the payment started. */
    public boolean pay(String orderId, int payType, int apiType, Activity activity) {
        Handler handler = ((Host) activity).getPayHandler();
        handler.sendMessage(handler.obtainMessage(1, result));
        return true;
    }
}
