/*
 * Submits the order cart to the server and routes the outcome. It first appends a URL parameter
 * for each non-empty seller comment and each checked coupon with a selection. It then builds the
 * submit URL from the cart id, those accumulated parameters, the receiver id and the cart's order
 * identity. On success it sets the activity result and opens either the payment screen or a
 * purchase-complete screen. On a failed status or any exception it posts an OrderCartErrorRunnable
 * to show the message.
 */
package unnamed;

import android.content.Intent;

import cn.zhui.client806759.BaseActivity;
import cn.zhui.client806759.R;
import cn.zhui.client806759.WeShopPayActivity;
import cn.zhui.client806759.view.WeShopOrderCartView;

import java.net.URLEncoder;

import org.json.JSONObject;

final class OrderCartSubmitRunnable implements Runnable {
    /**
     * Non-private so OrderCartErrorRunnable can reach the cart view through it.
     */
    final OrderCartSubmitStartRunnable outer;

    OrderCartSubmitRunnable(OrderCartSubmitStartRunnable outer) {
        this.outer = outer;
    }

    @Override
    public final void run() {
        BaseActivity context;
        String cartId;
        String commentParams;
        String couponParams;
        long selectId;
        String orderIdentity;
        String url;
        try {
            // Comments with an empty message add nothing; others become "&sellerComment_<code>="
            // plus the URL-encoded message, so code 12 with message "hi" appends
            // "&sellerComment_12=hi".
            for (int i = 0; i < this.outer.listener.view.sellerComments.size(); i++) {
                if (!((ResultInfo) this.outer.listener.view.sellerComments.get(i)).message.equals("")) {
                    WeShopOrderCartView.appendSellerComment(this.outer.listener.view, "&sellerComment_" + ((ResultInfo) this.outer.listener.view.sellerComments.get(Integer.valueOf(i))).code + "=" + URLEncoder.encode(((ResultInfo) this.outer.listener.view.sellerComments.get(Integer.valueOf(i))).message));
                }
            }
            for (int j = 0; j < this.outer.listener.view.coupons.size(); j++) {
                // A coupon counts only when checked and its selectedId is not -1; index 2 with
                // selectedId 15 appends "&counponId_2=15".
                if (((CartSelection) this.outer.listener.view.coupons.get(j)).checked && ((CartSelection) this.outer.listener.view.coupons.get(Integer.valueOf(j))).selectedId != -1) {
                    WeShopOrderCartView.appendCoupon(this.outer.listener.view, "&counponId_" + ((CartSelection) this.outer.listener.view.coupons.get(Integer.valueOf(j))).index + "=" + ((CartSelection) this.outer.listener.view.coupons.get(Integer.valueOf(j))).selectedId);
                }
            }
            context = WeShopOrderCartView.getActivity(this.outer.listener.view);
            cartId = WeShopOrderCartView.getCartId(this.outer.listener.view);
            // The comment and coupon strings are read after the loops above, so the request
            // carries what those loops just appended.
            commentParams = WeShopOrderCartView.getCommentParams(this.outer.listener.view);
            couponParams = WeShopOrderCartView.getCouponParams(this.outer.listener.view);
            selectId = WeShopOrderCartView.getReceiverId(this.outer.listener.view);
            orderIdentity = WeShopOrderCartView.getCartInfo(this.outer.listener.view).orderIdentity;
            String baseUrl = UrlConfig.getBaseUrl(context, "");
            url = baseUrl + "/weshop/order/WsOrderCartSubmit." + UrlConfig.extension + "?CartID=" + cartId + commentParams + couponParams + "&ReceiverId=" + selectId + "&OrderIdentity=" + orderIdentity + UrlConfig.getCommonParams(context);
            OrderSubmitResult submitResult = new OrderSubmitResult(HttpClient.request(context, url, 0, true, false));
            // Dismissed before the status check, so the dialog closes for both a successful and a
            // failed status.
            WeShopOrderCartView.getLoadingDialog(this.outer.listener.view).dismiss();
            if (submitResult.status.success) {
                Intent intent = new Intent();
                WeShopOrderCartView.getActivity(this.outer.listener.view).setResult(10009, intent);
                // When payment is needed, the payment activity gets the server's TIDs and pay type
                // list and is started for a result with the same request code as the other screen
                // opened here.
                if (submitResult.needPay) {
                    Intent intent2 = new Intent(WeShopOrderCartView.getActivity(this.outer.listener.view), WeShopPayActivity.class);
                    intent2.putExtra("TIDs", submitResult.tids);
                    intent2.putExtra("PayTypeList", submitResult.payTypes);
                    WeShopOrderCartView.getActivity(this.outer.listener.view).startActivityForResult(intent2, 60234);
                    return;
                }
                // No payment needed: the purchase-complete screen is a BaseActivity driven by the
                // buyok extra and an ActionItem whose type is set below.
                Intent buyOkIntent = new Intent(WeShopOrderCartView.getActivity(this.outer.listener.view), BaseActivity.class);
                ActionItem actionItem = new ActionItem();
                actionItem.actionType = 200003;
                buyOkIntent.putExtra("buyok", true);
                buyOkIntent.putExtra("ActionItem", actionItem);
                WeShopOrderCartView.getActivity(this.outer.listener.view).startActivityForResult(buyOkIntent, 60234);
                return;
            }
            WeShopOrderCartView.getUiHandler(this.outer.listener.view).post(new OrderCartErrorRunnable(this, submitResult));
        } catch (Exception e) {
            WeShopOrderCartView.getLoadingDialog(this.outer.listener.view).dismiss();
            e.printStackTrace();
            // Any exception, a failed request included, is reported as the network error text
            // through the same error runnable used for a failed status.
            OrderSubmitResult failed = new OrderSubmitResult(new JSONObject());
            failed.status.message = WeShopOrderCartView.getActivity(this.outer.listener.view).getString(R.string.network_error);
            WeShopOrderCartView.getUiHandler(this.outer.listener.view).post(new OrderCartErrorRunnable(this, failed));
        }
    }
}
