/*
 * Shows a loading dialog when built and requests order confirmation data in the background. The
 * request goes to a URL whose query starts with the action parameter. On success it either opens
 * BaseActivity with the result and the action's data as extras or adds a submit view to the given
 * container. A failed status shows the server's message, and a null result shows the network error
 * text. The context must be an Activity, and a BaseActivity on the embed path.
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
import cn.zhui.client806759.view.WeShopOrderSubmitView;

public final class OrderSubmitLoadTask extends AsyncTask
{

    public OrderSubmitLoadTask(Context context, ActionItem actionitem, int launchMode, InnerItem inneritem, LayoutRelative layoutrelative, RelativeLayout.LayoutParams layoutparams)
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

    private OrderSubmitResult loadOrderSubmit()
    {
        try
        {
            Context ctx = context;
            String param = actionItem.actionParam;
            // Nothing is inserted between actionParam and the common parameters, so any separator
            // between them has to come from one of those two strings.
            String url = (new StringBuilder()).append(UrlConfig.getBaseUrl(ctx, "")).append("/weshop/order/WsOrderConfirm.").append(UrlConfig.extension).append("?").append(param).append(UrlConfig.getCommonParams(ctx)).toString();
            // Parsing happens here in the background too, so a failure in either the request or
            // the parsing leaves the field null.
            submitInfo = new OrderSubmitResult(HttpClient.request(ctx, url, 0, true, false));
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
        }
        // Null here makes onPostExecute show the network error.
        return submitInfo;
    }

    protected final Object doInBackground(Object params[])
    {
        return loadOrderSubmit();
    }

    protected final void onPostExecute(Object obj)
    {
        OrderSubmitResult ordersubmitresult = (OrderSubmitResult)obj;
        if(ordersubmitresult != null)
        {
            if(ordersubmitresult.status.success)
            {
                // 0 starts the page, 1 starts it for a result, a negative mode embeds it in the container
                if(resultCode >= 0)
                {
                    intent = new Intent(context, BaseActivity.class);
                    // The result travels under WsOrderInfo, next to copies of the action's zid,
                    // actionId, sourceId and actionParam.
                    intent.putExtra("WsOrderInfo", submitInfo);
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
                    // The embedded view uses the layout parameters given to the constructor, and
                    // nothing is launched.
                    WeShopOrderSubmitView weshopordersubmitview = new WeShopOrderSubmitView(context);
                    weshopordersubmitview.setLayoutParams(layoutParams);
                    weshopordersubmitview.setData((BaseActivity)context, submitInfo);
                    container.addView(weshopordersubmitview);
                }
            } else
            {
                ActionLauncher.showMessage((Activity)context, ordersubmitresult.status.message, ordersubmitresult.status);
            }
        } else
        {
            ActionLauncher.showMessage((Activity)context, context.getString(R.string.network_error), null);
        }
        // Runs after both the success and the message branches, so the dialog closes once the
        // result is handled.
        loadingDialog.dismiss();
        super.onPostExecute(ordersubmitresult);
    }

    private Context context;
    private LoadingDialog loadingDialog;
    private OrderSubmitResult submitInfo;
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
