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
            // When m(view) is false, a new receiver is added through the URL below. When it is
            // true, the existing receiver is updated through ApiClient.updateReceiver.
            if (!WeShopReceiverAddressAddView.m(listener.view)) {
                // 新增收货人
                BaseActivity activity = WeShopReceiverAddressAddView
                        .a(listener.view);
                ReceiverInfo praseInfo = WeShopReceiverAddressAddView.e(listener.view);
                // Only address and name pass through URLEncoder.encode. The other fields are
                // appended in their plain string form, and the boolean isDefault is appended as
                // "true" or "false".
                String urlString = UrlConfig
                        .getBaseUrl(activity, "")
                        + "/weshop/user/WsReceiverAdd."
                        + UrlConfig.extension
                        + "?Province="
                        + praseInfo.provinceId
                        + "&City="
                        + praseInfo.cityId
                        + "&District="
                        + praseInfo.areaId
                        + "&postCode="
                        + praseInfo.postCode
                        + "&address="
                        + URLEncoder.encode(praseInfo.address)
                        + "&receiverName="
                        + URLEncoder.encode(praseInfo.name)
                        + "&mobileNumber="
                        + praseInfo.mobile
                        + "&areaCode="
                        + praseInfo.areaCode
                        + "&phoneNumber="
                        + praseInfo.phone
                        + "&phoneExt="
                        + praseInfo.phoneExt
                        + "&IsDefault="
                        + praseInfo.isDefault
                        + UrlConfig
                                .getCommonParams(activity);
                ReceiverSaveResult saveRet = new ReceiverSaveResult(HttpClient
                        .request(activity, urlString, 0, true, false));
                // On success, the id saveRet.id is written into the receiver before the receiver is
                // returned with result 10003.
                if (saveRet.status.success) {
                    // 返回新增的收货人信息
                    Intent intent = new Intent();
                    WeShopReceiverAddressAddView.e(
                            listener.view).id = saveRet.id;
                    intent.putExtra("ReceiverInfo",
                            WeShopReceiverAddressAddView.e(listener.view));
                    WeShopReceiverAddressAddView.a(listener.view)
                            .setResult(10003, intent);
                    WeShopReceiverAddressAddView.a(listener.view)
                            .finish();
                } else {
                    WeShopReceiverAddressAddView.b(listener.view)
                            .post(new ReceiverAddressSaveErrorRunnable(this, saveRet));
                }
            } else {
                // 更新收货人信息
                LoadResult ret = ApiClient
                        .updateReceiver(WeShopReceiverAddressAddView
                                .a(listener.view),
                                WeShopReceiverAddressAddView
                                        .e(listener.view));
                // An update returns result 10001, which sets it apart from an add, which returns
                // 10003.
                if (ret.success) {
                    // 更新成功，返回收货人信息
                    Intent intent = new Intent();
                    intent.putExtra("ReceiverInfo",
                            WeShopReceiverAddressAddView
                                    .e(listener.view));
                    WeShopReceiverAddressAddView.a(listener.view).setResult(10001,
                            intent);
                    WeShopReceiverAddressAddView.a(listener.view)
                            .finish();
                } else {
                    WeShopReceiverAddressAddView.b(listener.view)
                            .post(new ReceiverAddressDetailErrorRunnable(this, ret));
                }
            }
            // The dialog is dismissed after either branch and also in the catch.
            listener.view.a.dismiss();
        } catch (Exception e) {
            listener.view.a.dismiss();
            e.printStackTrace();
            LoadResult failed = new LoadResult();
            failed.message = WeShopReceiverAddressAddView.a(listener.view).getString(R.string.network_error);
            WeShopReceiverAddressAddView.b(listener.view).post(new ReceiverAddressDetailErrorRunnable(this, failed));
        }
    }
}
