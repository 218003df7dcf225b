/*
 * Saves the shown address as the default one on a worker thread. It sets isDefault on the view's
 * receiver and calls ApiClient.updateReceiver. On failure it posts ReceiverDetailAlertTask with
 * the result; on success it sets result 10003 and finishes the activity.
 */
package unnamed;

import android.content.Intent;

import cn.zhui.client806759.view.WeShopReceiverAddressDetailView;

/**
 * 地址详情，保存地址详情.
 */
final class ReceiverAddressDetailSaveTask implements Runnable {

    /**
     * 父监听器.
     */
    final ReceiverAddressDetailSaveClickListener listener;

    /**
     * 构造方法.
     * 
     * @param listener
     *            父监听器
     */
    ReceiverAddressDetailSaveTask(ReceiverAddressDetailSaveClickListener listener) {
        this.listener = listener;
    }

    /*
     * (non-Javadoc).
     * 
     * @see java.lang.Runnable#run()
     */
    @Override
    public void run() {
        // isDefault is set before the request and is not reset if the request fails, so the receiver held
        // in memory stays marked as default.
        WeShopReceiverAddressDetailView.getReceiverInfo(listener.view).isDefault = true; // 设为默认收货地址
        try {
            LoadResult ret = ApiClient.updateReceiver(
                    WeShopReceiverAddressDetailView
                            .getActivity(listener.view),
                            WeShopReceiverAddressDetailView
                                    .getReceiverInfo(listener.view));
            // A false success flag keeps the screen open and hands the result to the UI thread for
            // the alert.
            if (ret.success == false) {
                WeShopReceiverAddressDetailView
                        .getHandler(listener.view).post(
                                new ReceiverDetailAlertTask(this,
                                        ret));
            } else {
                // The intent is empty, so the caller learns of the save only from result code
                // 10003.
                Intent intent = new Intent();
                WeShopReceiverAddressDetailView
                        .getActivity(listener.view).setResult(10003,
                                intent);
                WeShopReceiverAddressDetailView
                        .getActivity(listener.view).finish();
            }
            WeShopReceiverAddressDetailView.getLoadingDialog(listener.view)
                    .dismiss();
        } catch (Exception e) {
            // On any exception, including a null result, the dialog is dismissed and the trace
            // printed, and the user is shown nothing.
            WeShopReceiverAddressDetailView.getLoadingDialog(listener.view)
                    .dismiss();
            e.printStackTrace();
        }
    }
}
