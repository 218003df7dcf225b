/*
 * Shows a loading dialog as soon as it is built and fetches the order cart through ApiClient in
 * the background. Back on the UI thread it dismisses the dialog, then reports a network error for
 * a null result or the status message for a failed one. A successful cart with mode 0 or more
 * goes, with the action and inner item, to BaseActivity started for a result. With a negative
 * mode, a WeShopOrderCartView filled with the cart is put into the container.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

import cn.zhui.client806759.BaseActivity;
import cn.zhui.client806759.R;
import cn.zhui.client806759.component.LayoutRelative;
import cn.zhui.client806759.view.WeShopOrderCartView;

/**
 * Loads the order cart of the checked cart lines, then opens it (mode 0, or 1 for result 60234)
 * or embeds it into the container (mode below 0).
 */
public final class OrderCartLoadTask extends AsyncTask<Object, Void, OrderCartInfo> {
    private final Context context;
    private final ActionItem item;
    private final int mode;
    private final InnerItem innerItem;
    private final LayoutRelative container;
    private final LoadingDialog loadingDialog;

    public OrderCartLoadTask(Context context, ActionItem item, int mode, InnerItem innerItem, LayoutRelative container) {
        this.context = context;
        this.item = item;
        this.mode = mode;
        this.innerItem = innerItem;
        this.container = container;
        loadingDialog = LoadingDialog.create(context);
        loadingDialog.show();
    }

    protected OrderCartInfo doInBackground(Object... params) {
        try {
            return ApiClient.getOrderCart(context);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    protected void onPostExecute(OrderCartInfo info) {
        loadingDialog.dismiss();
        // Any exception in the background becomes null, so every failure to load lands here.
        if (info == null) {
            ActionLauncher.showMessage((Activity) context, context.getString(R.string.network_error), null);
        } else if (!info.status.success) {
            ActionLauncher.showMessage((Activity) context, info.status.message, info.status);
        } else if (mode >= 0) {
            // Mode 1 uses request code 60234, and any other mode uses -1, which Android treats as
            // no result wanted.
            Intent intent = new Intent(context, BaseActivity.class).putExtra("OrderCartInfo", info)
                    .putExtra("ActionItem", item).putExtra("InnerItem", innerItem);
            ((Activity) context).startActivityForResult(intent, mode == 1 ? 60234 : -1);
        } else {
            WeShopOrderCartView view = new WeShopOrderCartView(context);
            view.setData((BaseActivity) context, info);
            container.addView(view, -1, -1);
        }
    }
}
