package unnamed;

import cn.zhui.client806759.R;
import cn.zhui.client806759.view.WeShopReceiverAddressAddView;

/**
 * 加载城市列表失败.
 */
final class CityListToastRunnable implements Runnable {

    /**
     * 父任务.
     */
    private CityListRetryRunnable retry;

    /**
     * 构造方法.
     * 
     * @param retry
     *            父任务
     */
    CityListToastRunnable(CityListRetryRunnable retry) {
        this.retry = retry;
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Runnable#run()
     */
    @Override
    public void run() {
        // This shows the getCityList_failed string through the same showMessage(view, activity, text) call
        // that is used for server messages.
        WeShopReceiverAddressAddView.showMessage(retry.task.listener.addView,
                WeShopReceiverAddressAddView.getActivity(retry.task
                        .listener.addView), retry.task.listener.addView
                        .getResources().getString(
                                R.string.getCityList_failed));
    }
}
