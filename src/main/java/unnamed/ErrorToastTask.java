/*
 * Shows a long toast (duration 1 is Toast.LENGTH_LONG) with the load-failed text, a colon and the
 * WebView's error description. AroundDetailWebViewClient posts it through the detail view's
 * handler.
 */
package unnamed;

import android.annotation.TargetApi;
import android.widget.Toast;

import cn.zhui.client806759.R;
import cn.zhui.client806759.view.WeShopAroundDetailView;

final class ErrorToastTask implements Runnable {
    private AroundDetailWebViewClient client;
    private String message;

    ErrorToastTask(AroundDetailWebViewClient aroundDetailWebViewClient,
                   String detailDescription) {
        client = aroundDetailWebViewClient;
        message = detailDescription;
    }

    @Override
    @TargetApi(8)
    public final void run() {
        Toast.makeText(
                WeShopAroundDetailView.getActivity(client.detailView),
                WeShopAroundDetailView.getActivity(client.detailView).getString(
                        R.string.tip_loadfailed)
                        + ": " + message, 1).show();
    }
}
