/*
 * Computes shipping for the order cart off the UI thread once a receiver is chosen. It reads the
 * cart id and receiver id from the cart view and the city id from the chosen receiver, then
 * fetches the freight result over HTTP. It posts a FreightResultRunnable to the view's UI handler,
 * so labels and the total are updated there.
 */
package unnamed;

import cn.zhui.client806759.BaseActivity;
import cn.zhui.client806759.R;
import cn.zhui.client806759.view.WeShopOrderCartView;

import org.json.JSONObject;

final class FreightCalculateRunnable implements Runnable {
    /**
     * Non-private because FreightResultRunnable reaches the cart view through it.
     */
    final ReceiverResultListener outer;

    private ReceiverInfo receiverInfo;

    FreightCalculateRunnable(ReceiverResultListener resultListener, ReceiverInfo info) {
        this.outer = resultListener;
        this.receiverInfo = info;
    }

    @Override
    public final void run() {
        try {
            BaseActivity context = WeShopOrderCartView.getActivity(this.outer.view);
            String cartId = WeShopOrderCartView.getCartId(this.outer.view);
            int cityId = this.receiverInfo.cityId;
            long selectId = WeShopOrderCartView.getReceiverId(this.outer.view);
            String baseUrl = UrlConfig.getBaseUrl(context, "");
            String url = baseUrl + "/weshop/order/WsOrderCartYunfeiCalculator." + UrlConfig.extension + "?&cartId=" + cartId + "&cityId=" + cityId + "&receiverId=" + selectId + UrlConfig.getCommonParams(context);
            FreightResult calculateResult = new FreightResult(HttpClient.request(context, url, 0, true, false));
            WeShopOrderCartView.getUiHandler(this.outer.view).post(new FreightResultRunnable(this, calculateResult));
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure, in the request or in parsing the response, still posts a result to the
            // UI side: an empty one whose status message is the network error text.
            FreightResult failed = new FreightResult(new JSONObject());
            failed.status.message = WeShopOrderCartView.getActivity(this.outer.view).getString(R.string.network_error);
            WeShopOrderCartView.getUiHandler(this.outer.view).post(new FreightResultRunnable(this, failed));
        }
    }
}
