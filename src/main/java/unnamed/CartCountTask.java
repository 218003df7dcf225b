/*
 * Fetches the shopping-cart count in the background and stores it in MyApplication.shopCartCount.
 * It then updates a badge TextView or refreshes an ActionHolder. A failed status shows the
 * server's message, and a null result shows the network error text. The context must be an
 * Activity, because both message paths cast it.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.view.View;
import android.widget.TextView;

import cn.zhui.client806759.MyApplication;
import cn.zhui.client806759.R;

public final class CartCountTask extends AsyncTask
{

    public CartCountTask(Context context1, TextView textview, ActionHolder actionholder, boolean flag)
    {
        hideWhenEmpty = false;
        context = context1;
        badgeView = textview;
        adapter = actionholder;
        hideWhenEmpty = flag;
    }

    private CartCountResult loadCartCount()
    {
        try
        {
            Context ctx = context;
            // The URL is the base URL, the fixed cart path, the configured extension, then the
            // common parameters after the question mark.
            String s = (new StringBuilder()).append(UrlConfig.getBaseUrl(ctx, "")).append("/weshop/order/WsShopCartListSimple.").append(UrlConfig.extension).append("?").append(UrlConfig.getCommonParams(ctx)).toString();
            cartCount = new CartCountResult(HttpClient.request(ctx, s, 0, true, false));
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
        }
        // Stays null when the request or the result parsing throws, and onPostExecute reports that
        // as a network error.
        return cartCount;
    }

    protected final Object doInBackground(Object params[])
    {
        return loadCartCount();
    }

    protected final void onPostExecute(Object obj)
    {
        CartCountResult cartcountresult = (CartCountResult)obj;
        if(cartcountresult != null)
        {
            if(cartcountresult.status.success)
            {
                MyApplication.shopCartCount = cartCount.count;
                // The badge is updated only when no ActionHolder was given; with a holder, only
                // the holder is refreshed.
                if(badgeView != null && adapter == null)
                    if(cartCount.count > 0)
                    {
                        // With hideWhenEmpty set, a positive count still hides the badge but
                        // updates its text; a count of 0 or less always hides it.
                        if(hideWhenEmpty)
                            badgeView.setVisibility(View.GONE);
                        else
                            badgeView.setVisibility(View.VISIBLE);
                        badgeView.setText((new StringBuilder()).append("").append(cartCount.count).toString());
                    } else
                    {
                        badgeView.setVisibility(View.GONE);
                    }
                if(adapter != null)
                    adapter.notifyDataSetChanged();
            } else
            {
                ActionLauncher.showMessage((Activity)context, cartcountresult.status.message, cartcountresult.status);
            }
        } else
        {
            ActionLauncher.showMessage((Activity)context, context.getString(R.string.network_error), null);
        }
        // On failure the shared count is left as it was.
        super.onPostExecute(cartcountresult);
    }

    private Context context;
    private CartCountResult cartCount;
    private TextView badgeView;
    private ActionHolder adapter;
    private boolean hideWhenEmpty;
}
