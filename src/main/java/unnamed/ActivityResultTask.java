/*
 * Runs on a background thread that OrderDetailResultListener starts. When its stored result code
 * equals 60235, it starts one more thread to run the order detail page's refresh task. Any other
 * code does nothing.
 */
package unnamed;

import cn.zhui.client806759.view.WeShopOrderDetailPage;

final class ActivityResultTask implements Runnable {
    private OrderDetailResultListener listener;
    private int resultCode;

    ActivityResultTask(OrderDetailResultListener listener, int resultCode) {
        this.listener = listener;
        this.resultCode = resultCode;
    }

    @Override
    public final void run() {
        if(this.resultCode == 60235) {
            (new Thread(WeShopOrderDetailPage.createRefreshTask(this.listener.page))).start();
        }

    }
}
