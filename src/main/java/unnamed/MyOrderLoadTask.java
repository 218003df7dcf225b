/*
 * Picks the hint text in the constructor, before the loading dialog appears, so the hint is fixed
 * before any request runs. The background step fetches the orders using the action parameter
 * unchanged as the filter. onPostExecute hands the result and the hint to a new BaseActivity or to
 * an embedded order view. A failed status shows the server's message, and a null result shows the
 * network error text. The context must be an Activity for every message path.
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
import cn.zhui.client806759.view.WeShopMyOrderView;

/**
 * Loads the order list, picks a hint text from the action parameter, then opens the list page or
 * embeds it. The context must be a BaseActivity for the embed path.
 */
public final class MyOrderLoadTask extends AsyncTask
{

    public MyOrderLoadTask(Context context, ActionItem actionitem, int launchMode, InnerItem inneritem, LayoutRelative layoutrelative, RelativeLayout.LayoutParams layoutparams)
    {
        // The hint stays null when actionParam is null or empty, and that null is still passed on
        // as the hint extra or view argument.
        hintStr = null;
        this.context = context;
        actionItem = actionitem;
        resultCode = launchMode;
        innerItem = inneritem;
        container = layoutrelative;
        layoutParams = layoutparams;
        // The empty check comes first, so substring is never called on a zero-length string, which
        // would fail at index -1.
        if(actionitem.actionParam != null && !actionitem.actionParam.equals(""))
        {
            // the last character of the parameter selects the hint text
            String s = actionitem.actionParam.substring(-1 + actionitem.actionParam.length());
            // The last character must be a digit, or parseInt throws inside the constructor. For
            // example, "ab4" yields 4 and the R.string.orders_hint_to_ship text, while 0, 1, 2, 7 and 9 all fall to
            // the default text.
            switch(Integer.parseInt(s))
            {
            default:
                hintStr = context.getResources().getString(R.string.orders_hint_none);
                break;

            case 3:
                hintStr = context.getResources().getString(R.string.orders_hint_unpaid);
                break;

            case 5:
                hintStr = context.getResources().getString(R.string.orders_hint_to_receive);
                break;

            case 4:
                hintStr = context.getResources().getString(R.string.orders_hint_to_ship);
                break;

            case 6:
                hintStr = context.getResources().getString(R.string.orders_hint_refund);
                break;

            case 8:
                hintStr = context.getResources().getString(R.string.orders_hint_to_evaluate);
                break;
            }
        }
        loadingDialog = LoadingDialog.create(context);
        loadingDialog.show();
    }

    private MyOrderResult loadMyOrder()
    {
        try
        {
            // getMyOrders receives 20 and then 1, the reverse of the order in the coupon task's
            // loadList call.
            myOrder = ApiClient.getMyOrders(context, actionItem.actionParam, 20, 1);
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
        }
        // Stays null when getMyOrders throws, which leads to the network error message.
        return myOrder;
    }

    protected final Object doInBackground(Object params[])
    {
        return loadMyOrder();
    }

    protected final void onPostExecute(Object obj)
    {
        MyOrderResult myorderresult = (MyOrderResult)obj;
        if(myorderresult != null)
        {
            if(myorderresult.status.success)
            {
                // 0 starts the page, 1 starts it for a result, a negative mode embeds it in the container
                if(resultCode >= 0)
                {
                    intent = new Intent(context, BaseActivity.class);
                    // The result travels under Order, next to copies of the action's zid,
                    // actionId, sourceId and actionParam.
                    intent.putExtra("Order", myOrder);
                    intent.putExtra("ActionItem", actionItem);
                    intent.putExtra("ZID", actionItem.zid);
                    intent.putExtra("ActionID", actionItem.actionId);
                    intent.putExtra("SourceID", actionItem.sourceId);
                    intent.putExtra("ActionParam", actionItem.actionParam);
                    intent.putExtra("InnerItem", innerItem);
                    // The hint chosen in the constructor goes along as its own extra and may be
                    // null.
                    intent.putExtra("hintStr", hintStr);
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
                    WeShopMyOrderView weshopmyorderview = new WeShopMyOrderView(context);
                    weshopmyorderview.setLayoutParams(layoutParams);
                    // The embedded view gets the orders, the hint and the raw action parameter
                    // together.
                    weshopmyorderview.setData((BaseActivity)context, myOrder, hintStr, actionItem.actionParam);
                    container.addView(weshopmyorderview);
                }
            } else
            {
                // Reads the field; it is the same object as the argument checked above.
                ActionLauncher.showMessage((Activity)context, myOrder.status.message, myOrder.status);
            }
        } else
        {
            ActionLauncher.showMessage((Activity)context, context.getString(R.string.network_error), null);
        }
        // Runs after both the success and the message branches, so the dialog closes once the
        // result is handled.
        loadingDialog.dismiss();
        super.onPostExecute(myorderresult);
    }

    private Context context;
    private LoadingDialog loadingDialog;
    private MyOrderResult myOrder;
    private ActionItem actionItem;
    private Intent intent;
    /**
     * Holds the launch mode from the constructor; the branch in onPostExecute reads it.
     */
    private int resultCode;
    private InnerItem innerItem;
    private LayoutRelative container;
    private RelativeLayout.LayoutParams layoutParams;
    private String hintStr;
}
