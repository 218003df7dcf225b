/*
 * Sends the filled address form on a worker thread, either adding a new receiver or updating the
 * existing one. On success both paths finish the activity with the receiver in the result intent,
 * using 10003 after an add and 10001 after an update. On failure they post an error runnable to
 * the view's handler. The loading dialog is dismissed after either path. An exception also posts a
 * network_error message through ReceiverAddressDetailErrorRunnable.
 */
package unnamed;

import android.content.Intent;

import cn.zhui.client806759.BaseActivity;
import cn.zhui.client806759.R;
import cn.zhui.client806759.view.WeShopReceiverAddressAddView;

import java.net.URLEncoder;

/**
 * 地址修改，保存.
 */
final class ReceiverAddressSaveTask implements Runnable {

    /**
     * 父监听器.
     */
    final ReceiverAddressSaveClickListener listener;

    /**
     * 构造方法.
     * 
     * @param listener
     *            父监听器
     */
    ReceiverAddressSaveTask(ReceiverAddressSaveClickListener listener) {
        this.listener = listener;
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Runnable#run()
     */
    @Override
    public void run() {
        try {
            // When isModify(view) is false, a new receiver is added through the URL below. When it is
            // true, the existing receiver is updated through ApiClient.updateReceiver.
            if (!WeShopReceiverAddressAddView.isModify(listener.view)) {
                // 新增收货人
                BaseActivity activity = WeShopReceiverAddressAddView
                        .getActivity(listener.view);
                // receiver is the view's ReceiverInfo as filled by
                // ReceiverAddressSaveClickListener. That listener does not set areaCode, phone or
                // phoneExt, so these go out as they already stand. The one-argument
                // URLEncoder.encode used below applies the platform default charset.
                ReceiverInfo receiver = WeShopReceiverAddressAddView.getReceiverInfo(listener.view);
                // Only address and name pass through URLEncoder.encode. The other fields are
                // appended in their plain string form, and the boolean isDefault is appended as
                // "true" or "false".
                String urlString = UrlConfig
                        .getBaseUrl(activity, "")
                        + "/weshop/user/WsReceiverAdd."
                        + UrlConfig.extension
                        + "?Province="
                        + receiver.provinceId
                        + "&City="
                        + receiver.cityId
                        + "&District="
                        + receiver.areaId
                        + "&postCode="
                        + receiver.postCode
                        + "&address="
                        + URLEncoder.encode(receiver.address)
                        + "&receiverName="
                        + URLEncoder.encode(receiver.name)
                        + "&mobileNumber="
                        + receiver.mobile
                        + "&areaCode="
                        + receiver.areaCode
                        + "&phoneNumber="
                        + receiver.phone
                        + "&phoneExt="
                        + receiver.phoneExt
                        + "&IsDefault="
                        + receiver.isDefault
                        + UrlConfig
                                .getCommonParams(activity);
                // The raw response is parsed by the ReceiverSaveResult constructor. Its status
                // carries success and message, and its id carries the new receiver's id.
                ReceiverSaveResult saveRet = new ReceiverSaveResult(HttpClient
                        .request(activity, urlString, 0, true, false));
                // On success, the id saveRet.id is written into the receiver before the receiver is
                // returned with result 10003.
                if (saveRet.status.success) {
                    // 返回新增的收货人信息
                    Intent intent = new Intent();
                    // The id is copied in before the intent is filled, so the caller gets the
                    // receiver with its server id.
                    WeShopReceiverAddressAddView.getReceiverInfo(
                            listener.view).id = saveRet.id;
                    intent.putExtra("ReceiverInfo",
                            WeShopReceiverAddressAddView.getReceiverInfo(listener.view));
                    WeShopReceiverAddressAddView.getActivity(listener.view)
                            .setResult(10003, intent);
                    WeShopReceiverAddressAddView.getActivity(listener.view)
                            .finish();
                } else {
                    // The failed result goes to the UI thread, where status.message is shown.
                    WeShopReceiverAddressAddView.getHandler(listener.view)
                            .post(new ReceiverAddressSaveErrorRunnable(this, saveRet));
                }
            } else {
                // 更新收货人信息
                LoadResult ret = ApiClient
                        .updateReceiver(WeShopReceiverAddressAddView
                                .getActivity(listener.view),
                                WeShopReceiverAddressAddView
                                        .getReceiverInfo(listener.view));
                // Result code 10001 separates a successful update from a successful add, which
                // uses 10003.
                if (ret.success) {
                    // 更新成功，返回收货人信息
                    Intent intent = new Intent();
                    intent.putExtra("ReceiverInfo",
                            WeShopReceiverAddressAddView
                                    .getReceiverInfo(listener.view));
                    WeShopReceiverAddressAddView.getActivity(listener.view).setResult(10001,
                            intent);
                    WeShopReceiverAddressAddView.getActivity(listener.view)
                            .finish();
                } else {
                    // An update failure uses the same runnable as the exception path, and it shows
                    // the LoadResult's message.
                    WeShopReceiverAddressAddView.getHandler(listener.view)
                            .post(new ReceiverAddressDetailErrorRunnable(this, ret));
                }
            }
            // Reached after either branch, including the failure branches that posted an error.
            listener.view.loadingDialog.dismiss();
        } catch (Exception e) {
            // The dialog is dismissed first. A LoadResult carrying only the network_error text is
            // then built and posted, so the user sees a message even when the request threw.
            listener.view.loadingDialog.dismiss();
            e.printStackTrace();
            LoadResult failed = new LoadResult();
            failed.message = WeShopReceiverAddressAddView.getActivity(listener.view).getString(R.string.network_error);
            WeShopReceiverAddressAddView.getHandler(listener.view).post(new ReceiverAddressDetailErrorRunnable(this, failed));
        }
    }
}
