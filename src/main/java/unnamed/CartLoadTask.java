/*
 * Shows a loading dialog when built, then loads the cart list in the background. On success it
 * either opens BaseActivity with the list and the action's data as extras or adds a cart view to
 * the given container. A failed status or a null result shows a message instead. The dialog is
 * dismissed on every path through onPostExecute. The context must be an Activity, and a
 * BaseActivity on the embed path.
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
import cn.zhui.client806759.view.WeShopCartView;

public final class CartLoadTask extends AsyncTask
{

    public CartLoadTask(Context context, ActionItem actionitem, int launchMode, InnerItem inneritem, LayoutRelative layoutrelative, RelativeLayout.LayoutParams layoutparams)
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

    private CartListResult loadCart()
    {
        try
        {
            cartInfo = ApiClient.getCartList(context);
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
        }
        // Stays null when getCartList throws, which leads to the network error message.
        return cartInfo;
    }

    protected final Object doInBackground(Object params[])
    {
        return loadCart();
    }

    protected final void onPostExecute(Object obj)
    {
        CartListResult cartlistresult = (CartListResult)obj;
        if(cartlistresult != null)
        {
            if(cartlistresult.status.success)
            {
                // 0 starts the page, 1 starts it for a result, a negative mode embeds it in the container
                if(resultCode >= 0)
                {
                    // The whole ActionItem and InnerItem travel as extras, along with separate
                    // copies of the action's zid, actionId, sourceId and actionParam.
                    intent = new Intent(context, BaseActivity.class);
                    intent.putExtra("ShopCartListInfo", cartInfo);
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
                    WeShopCartView weshopcartview = new WeShopCartView(context);
                    weshopcartview.setLayoutParams(layoutParams);
                    weshopcartview.setData((BaseActivity)context, cartInfo);
                    container.addView(weshopcartview);
                }
            } else
            {
                ActionLauncher.showMessage((Activity)context, cartlistresult.status.message, cartlistresult.status);
            }
        } else
        {
            ActionLauncher.showMessage((Activity)context, context.getString(R.string.network_error), null);
        }
        // Runs after both the success and the message branches, so the dialog never outlives the
        // task's result.
        loadingDialog.dismiss();
        super.onPostExecute(cartlistresult);
    }

    private Context context;
    private LoadingDialog loadingDialog;
    private CartListResult cartInfo;
    private ActionItem actionItem;
    private Intent intent;
    /**
     * Holds the launch mode from the constructor, not an activity result; the branch in
     * onPostExecute reads it.
     */
    private int resultCode;
    private InnerItem innerItem;
    private LayoutRelative container;
    private RelativeLayout.LayoutParams layoutParams;
}
