/*
 * Loads a shop's home index in the background and shows it. The constructor shows a loading
 * dialog, and doInBackground fetches the index into a field. onPostExecute then either embeds a
 * shop home view into the given container or starts an activity carrying the index and action
 * data, and dismisses the dialog. A missing result shows the network error text; an unsuccessful
 * one shows its status message.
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
import cn.zhui.client806759.view.WeShopShopHomeView;

public final class ShopHomeLoadTask extends AsyncTask {
    private Context context;
    private ActionItem act;
    /**
     * Negative values embed, 0 starts an activity, 1 starts one for a result; any other positive
     * value builds the intent but starts nothing.
     */
    private int mode;
    private Intent intent;
    private InnerItem item;
    private LoadingDialog progressDialog;
    private LayoutRelative container;
    private RelativeLayout.LayoutParams ll;
    /**
     * Written by loadShopHome on the background thread and read in onPostExecute; it stays null
     * when the request throws.
     */
    private ShopHomeIndex result;

    public ShopHomeLoadTask(Context context, ActionItem act, int mode, InnerItem item, LayoutRelative container, RelativeLayout.LayoutParams ll) {
        this.context = context;
        this.act = act;
        this.mode = mode;
        this.item = item;
        this.container = container;
        this.ll = ll;
        // Shown as soon as the task is constructed, before execute is called.
        this.progressDialog = LoadingDialog.create(context);
        this.progressDialog.show();
    }

    @Override
    protected final Object doInBackground(Object... params) {
        return loadShopHome();
    }

    @Override
    protected final void onPostExecute(Object obj) {
        WeShopShopHomeView view;
        if (result != null) {
            if (result.status.success) {
                if (mode < 0) {
                    // negative mode: embed the shop home view into the given container
                    view = new WeShopShopHomeView(context);
                    view.setLayoutParams(ll);
                    // Binding needs the context to be a BaseActivity; the cast fails otherwise.
                    view.bind((BaseActivity) context, act, result);
                    container.addView(view);
                } else {
                    intent = new Intent(context, BaseActivity.class);
                    intent.putExtra("ShopHomeIndex", result);
                    intent.putExtra("ActionItem", act);
                    intent.putExtra("ZID", act.zid);
                    intent.putExtra("ActionID", act.actionId);
                    intent.putExtra("SourceID", act.sourceId);
                    intent.putExtra("ActionParam", act.actionParam);
                    intent.putExtra("InnerItem", item);
                    // Without keepHistory the intent's flags are replaced by
                    // FLAG_ACTIVITY_NO_HISTORY.
                    if (!act.keepHistory) {
                        intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                    }
                    if (mode == 0) {
                        context.startActivity(intent);
                    } else if (mode == 1) {
                        ((Activity) context).startActivityForResult(intent, 60234);
                    }
                }
            } else {
                ActionLauncher.showMessage((Activity) this.context, result.status.message, result.status);
            }
        } else {
            ActionLauncher.showMessage((Activity) this.context, context.getString(R.string.network_error), null);
        }
        // Runs on every path, including after loadShopHome has already dismissed the dialog on an
        // exception.
        progressDialog.dismiss();
        super.onPostExecute(obj);
    }

    private ShopHomeIndex loadShopHome() {
        try {
            Context context = this.context;
            String actionParam = act.actionParam;
            // The action param is placed whole after "?", so it must already be a query string
            // such as "a=1&b=2"; the common params follow it.
            String url = UrlConfig.getBaseUrl(context, "") + "/weshop/shop/wsindex." + UrlConfig.extension + "?" + actionParam + UrlConfig.getCommonParams(context);
            result = new ShopHomeIndex(HttpClient.request(context, url, 0, true, false));
        } catch (Exception e) {
            e.printStackTrace();
            progressDialog.dismiss();
        }
        return result;
    }
}
