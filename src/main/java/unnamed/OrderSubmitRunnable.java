/*
 * Submits the order on a background thread started by SubmitOrderClickListener. It copies the
 * comment and coupon into the view, builds the submit URL from the item, receiver, order identity
 * and delivery fields, sends it through HttpClient and parses a SubmitResult. On success it starts
 * either the payment activity or a confirmation screen with request code 60234; on failure it
 * posts the message to the UI handler.
 */
package unnamed;

import android.content.Intent;
import android.os.Handler;

import cn.zhui.client806759.BaseActivity;
import cn.zhui.client806759.WeShopPayActivity;
import cn.zhui.client806759.view.WeShopOrderSubmitView;

import java.net.URLEncoder;

final class OrderSubmitRunnable implements Runnable 
{
	final SubmitOrderClickListener listener;

	OrderSubmitRunnable(SubmitOrderClickListener e) 
	{
		this.listener = e;
	}

	@Override
	public final void run() 
	{
		try
		{
			if(!WeShopOrderSubmitView.getCommentEdit(this.listener.view).getText().equals(""))
			{
				WeShopOrderSubmitView.setBuyComment(this.listener.view, WeShopOrderSubmitView.getCommentEdit(this.listener.view).getText().toString());
			}
			// A coupon id of -1 means no coupon; any other id becomes the parameter
			// &couponId=<id>, for example &couponId=42.
			if(WeShopOrderSubmitView.getCouponId(this.listener.view) != -1)
			{
				WeShopOrderSubmitView.setCouponParam(this.listener.view, (Object) ("&couponId=" + WeShopOrderSubmitView.getCouponId(this.listener.view)));
			}
			
			BaseActivity ctx = WeShopOrderSubmitView.getActivity(this.listener.view);
			int buyCount = WeShopOrderSubmitView.getItemInfo(this.listener.view).buyCount;
			long itemId = WeShopOrderSubmitView.getItemInfo(this.listener.view).itemId;
			long skuID = WeShopOrderSubmitView.getItemInfo(this.listener.view).skuId;
			String buyComment = WeShopOrderSubmitView.getBuyComment(this.listener.view);
			long receiverId = WeShopOrderSubmitView.getReceiverId(this.listener.view);
			String orderIdentity = WeShopOrderSubmitView.getOrderInfo(this.listener.view).orderIdentity;
			String deliver = WeShopOrderSubmitView.getDeliver(this.listener.view);
			
			// Only BuyComment is URL-encoded, using the platform default charset. OrderIdentity,
			// deliver and the coupon parameter are inserted as-is.
			String url = UrlConfig.getBaseUrl(ctx, "") + "/weshop/order/WsOrderSubmit." + UrlConfig.extension + "?" +
					"BuyCount=" + buyCount + "&ItemId=" + itemId + "&SkuId=" + skuID + 
					"&BuyComment=" + URLEncoder.encode(buyComment) + "&ReceiverId=" + receiverId + "&OrderIdentity=" + orderIdentity + 
					"&deliver=" + deliver + WeShopOrderSubmitView.getCouponParam(this.listener.view) + UrlConfig.getCommonParams(ctx);
			// Example: buyCount 2, item 7, SKU 9 and receiver 3 give
			// ?BuyCount=2&ItemId=7&SkuId=9&BuyComment=...&ReceiverId=3&OrderIdentity=...&deliver=...,
			// then the coupon and common parameters.
			SubmitResult result = new SubmitResult(HttpClient.request(ctx, url, 0, true, false));
			// The loading dialog shown by SubmitOrderClickListener is closed as soon as the
			// response is parsed, before either branch runs.
			WeShopOrderSubmitView.getLoadingDialog(this.listener.view).dismiss();
			if (result.result.success) 
			{
				// needPay picks the payment activity, which gets the first seller's payeeUid, the
				// returned tid and pay types; otherwise the confirmation screen gets the first
				// seller's ownerUid and the buyok flag. Both read sellers.get(0), so the order
				// must list at least one seller.
				if(result.needPay)
				{
					Intent intent = new Intent(WeShopOrderSubmitView.getActivity(this.listener.view), WeShopPayActivity.class);
					intent.putExtra("toUID", ((SellerInfo) WeShopOrderSubmitView.getOrderInfo(this.listener.view).sellers.get(0)).payeeUid);
					intent.putExtra("TID", result.tid);
					intent.putExtra("PayTypeList", result.payTypeList);
					WeShopOrderSubmitView.getActivity(this.listener.view).startActivityForResult(intent, 60234);
				}
				else
				{
					final Intent intent = new Intent(WeShopOrderSubmitView.getActivity(this.listener.view), BaseActivity.class);
					ActionItem actionItem = new ActionItem();
					actionItem.actionType = 200003;
					intent.putExtra("buyok", true);
					intent.putExtra("toUID", ((SellerInfo) WeShopOrderSubmitView.getOrderInfo(this.listener.view).sellers.get(0)).ownerUid);
					intent.putExtra("ActionItem", actionItem);
					WeShopOrderSubmitView.getActivity(this.listener.view).startActivityForResult(intent, 60234);
				}
			}
			else
			{
				Handler handler = WeShopOrderSubmitView.getHandler(this.listener.view);
				handler.post(new OrderSubmitResultRunnable(this, result));
			}
		}
		catch(Exception e)
		{
			// The dialog is also closed here, so a failed request or launch does not leave it
			// open; no message is shown.
			WeShopOrderSubmitView.getLoadingDialog(this.listener.view).dismiss();
			e.printStackTrace();
		}
	}
}
