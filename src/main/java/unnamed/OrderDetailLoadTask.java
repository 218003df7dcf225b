/*
 * Shows a loading dialog when built and fetches one order's details for the action parameter in
 * the background. On success it either opens BaseActivity with the details and the action's data
 * as extras or adds a detail page to the given container. A failed status shows the server's
 * message, and a null result shows the network error text. The failure branch casts the context to
 * BaseActivity, while the network-error branch needs only an Activity.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.RelativeLayout;

import cn.zhui.client806759.BaseActivity;
import cn.zhui.client806759.R;
import cn.zhui.client806759.component.LayoutRelative;
import cn.zhui.client806759.view.WeShopOrderDetailPage;

public final class OrderDetailLoadTask extends AsyncTask
{

    public OrderDetailLoadTask(Context context, ActionItem actionitem, int launchMode, InnerItem inneritem, LayoutRelative layoutrelative, RelativeLayout.LayoutParams layoutparams)
    {
        this.context = context;
        actionItem = actionitem;
        resultCode = launchMode;
        innerItem = inneritem;
        container = layoutrelative;
        layoutParams = layoutparams;
        loadingDialog = LoadingDialog.create(context);
        loadingDialog.show();
    }

    private OrderDetail loadOrderDetail()
    {
        try
        {
            // The action parameter is passed unchanged as the order to load; a thrown exception
            // leaves the field null.
            orderDetail = ApiClient.getOrderDetail(context, actionItem.actionParam);
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
        }
        // Null here makes onPostExecute show the network error.
        return orderDetail;
    }

    protected final Object doInBackground(Object params[])
    {
        return loadOrderDetail();
    }

    protected final void onPostExecute(Object obj)
    {
        OrderDetail orderdetail = (OrderDetail)obj;
        if(orderdetail != null)
        {
            if(orderdetail.status.success)
            {
                // 0 starts the page, 1 starts it for a result, a negative mode embeds it in the container
                if(resultCode >= 0)
                {
                    intent = new Intent(context, BaseActivity.class);
                    // The details travel under OrderDetailInfo, next to copies of the action's
                    // zid, actionId, sourceId and actionParam.
                    intent.putExtra("OrderDetailInfo", orderDetail);
                    intent.putExtra("ActionItem", actionItem);
                    intent.putExtra("ZID", actionItem.zid);
                    intent.putExtra("ActionID", actionItem.actionId);
                    intent.putExtra("SourceID", actionItem.sourceId);
                    intent.putExtra("ActionParam", actionItem.actionParam);
                    intent.putExtra("InnerItem", innerItem);
                    // When the action keeps no history, setFlags replaces all of the intent's
                    // flags with this one value.
                    if(!actionItem.keepHistory)
                        intent.setFlags(0x40000000);
                    // A mode above 1 builds the intent but starts nothing.
                    if(resultCode == 0)
                        context.startActivity(intent);
                    else
                    if(resultCode == 1)
                        ((Activity)context).startActivityForResult(intent, 60234);
                } else
                {
                    // The embedded page uses the layout parameters given to the constructor, and
                    // nothing is launched.
                    WeShopOrderDetailPage weshoporderdetailpage = new WeShopOrderDetailPage(context);
                    weshoporderdetailpage.setLayoutParams(layoutParams);
                    weshoporderdetailpage.setData((BaseActivity)context, orderDetail);
                    container.addView(weshoporderdetailpage);
                }
            } else
            {
                // This cast needs a BaseActivity, a stricter type than the Activity used for the
                // network error.
                ActionLauncher.showMessage((BaseActivity)context, orderdetail.status.message, orderdetail.status);
            }
        } else
        {
            ActionLauncher.showMessage((Activity)context, context.getString(R.string.network_error), null);
        }
        // Runs after both the success and the message branches, so the dialog closes once the
        // result is handled.
        loadingDialog.dismiss();
        super.onPostExecute(orderdetail);
    }

    private Context context;
    private LoadingDialog loadingDialog;
    private OrderDetail orderDetail;
    private ActionItem actionItem;
    private Intent intent;
    /**
     * Holds the launch mode from the constructor; the branch in onPostExecute reads it.
     */
    private int resultCode;
    private InnerItem innerItem;
    private LayoutRelative container;
    private RelativeLayout.LayoutParams layoutParams;
}
