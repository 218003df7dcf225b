/*
 * Fetches the top-level city list on a worker thread and reacts to the result. A failed response
 * posts CityListUpdateRunnable to show the server message. A successful one with sub-cities starts
 * the city picker for a result with request code 60234, and a successful one without sub-cities
 * posts CityListRetryRunnable, which ends in a failure toast. The loading dialog shown by
 * CityListLoadClickListener is dismissed at the end of the try and in the catch.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;

import cn.zhui.client806759.BaseActivity;
import cn.zhui.client806759.view.WeShopReceiverAddressAddView;

/**
 * 加载城市列表.
 */
final class CityListLoadTask implements Runnable {

    /**
     * 父监听器.
     */
    final CityListLoadClickListener listener;

    /**
     * 构造方法.
     * 
     * @param parent
     *            父监听器
     */
    CityListLoadTask(CityListLoadClickListener parent) {
        // The listener is the only route to the add-address view; every step reads it through
        // listener.addView.
        listener = parent;
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Runnable#run()
     */
    @Override
    public void run() {
        try {
            // This runs on a worker thread. Anything that changes the screen is handed to
            // getHandler(addView).post.
            CityListResult ret = ApiClient
                    .fetchCities(
                            WeShopReceiverAddressAddView
                                    .getActivity(listener.addView), 1);
            // If ret.result.success is false, its message is posted for display. Otherwise, hasSubCities decides
            // between opening the picker and showing the failure toast.
            if (ret.result.success == false) {
                WeShopReceiverAddressAddView.getHandler(listener.addView)
                        .post(new CityListUpdateRunnable(this, ret));
            } else {
                if (ret.hasSubCities == true) {
                    // The picker gets the whole result under cityListInfo, with level 0 and an
                    // ActionItem of type 200005. ReceiverAddressCityResultHandler reacts to the
                    // same request code 60234 when it fills the province, city and district.
                    Intent intent = new Intent(
                            WeShopReceiverAddressAddView
                                    .getActivity(listener.addView),
                            BaseActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("cityListInfo", ret);
                    bundle.putInt("level", 0);
                    intent.putExtras(bundle);
                    ActionItem actionItem = new ActionItem();
                    actionItem.actionType = 200005;
                    intent
                            .putExtra("ActionItem", actionItem);
                    WeShopReceiverAddressAddView
                            .getActivity(listener.addView)
                            .startActivityForResult(intent,
                                    60234);
                } else {
                    // 提示获取城市列表失败
                    WeShopReceiverAddressAddView.getHandler(listener.addView)
                            .post(new CityListRetryRunnable(this));
                }
            }
            listener.addView.loadingDialog.dismiss();
        } catch (Exception e) {
            // Any exception, for example a null ret, only dismisses the dialog and prints the
            // trace, so the user sees no message.
            listener.addView.loadingDialog.dismiss();
            e.printStackTrace();
        }
    }
}
