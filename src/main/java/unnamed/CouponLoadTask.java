/*
 * Shows a loading dialog when built and loads a coupon list for the action parameter in the
 * background. On success it either opens BaseActivity with the list and the action's data as
 * extras or adds a list view to the given container. A failed status or a null result shows a
 * message instead. The context must be an Activity, and a BaseActivity on the embed path.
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
import cn.zhui.client806759.view.MListView;

public final class CouponLoadTask extends AsyncTask
{

    public CouponLoadTask(Context context, ActionItem actionitem, int launchMode, InnerItem inneritem, LayoutRelative layoutrelative, RelativeLayout.LayoutParams layoutparams)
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

    private CouponListResult loadCoupons()
    {
        try
        {
            // loadList receives 1 and then 20, in that order. A caught exception leaves
            // couponList null, because the task runs only once.
            couponList = ApiClient.loadList(context, actionItem.actionParam, 1, 20);
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
            loadingDialog.dismiss();
        }
        // The field and the returned value are the same object, so onPostExecute can test either
        // one.
        return couponList;
    }

    protected final Object doInBackground(Object params[])
    {
        return loadCoupons();
    }

    protected final void onPostExecute(Object obj)
    {
        CouponListResult couponlistresult = (CouponListResult)obj;
        // Tests the field instead of the argument; both hold what loadCoupons returned.
        if(couponList != null)
        {
            if(couponList.status.success)
            {
                // 0 starts the page, 1 starts it for a result, a negative mode embeds it in the container
                if(resultCode >= 0)
                {
                    intent = new Intent(context, BaseActivity.class);
                    // The list travels under the key useCouponList, next to copies of the action's
                    // zid, actionId, sourceId and actionParam.
                    intent.putExtra("useCouponList", couponList);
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
                    // Unlike the other embed paths, this view is also given the ActionItem along
                    // with the list.
                    MListView mlistview = new MListView(context);
                    mlistview.setLayoutParams(layoutParams);
                    mlistview.setData((BaseActivity)context, actionItem, couponList);
                    container.addView(mlistview);
                }
            } else
            {
                ActionLauncher.showMessage((Activity)context, couponList.status.message, couponList.status);
            }
        } else
        {
            ActionLauncher.showMessage((Activity)context, context.getString(R.string.network_error), null);
        }
        // Runs after both the success and the message branches, so the dialog is closed once the
        // result is handled.
        loadingDialog.dismiss();
        super.onPostExecute(couponlistresult);
    }

    private Context context;
    private LoadingDialog loadingDialog;
    private CouponListResult couponList;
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
