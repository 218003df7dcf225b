package unnamed;

import cn.zhui.client806759.view.WeShopReceiverAddressAddView;

/**
 * 显示城市列表加载结果中的错误信息.
 */
final class CityListUpdateRunnable implements Runnable {

    /**
     * 父任务.
     */
    private CityListLoadTask task;

    /**
     * 城市列表结果.
     */
    private CityListResult cityList;

    /**
     * 构造方法.
     * 
     * @param task
     *            父任务
     * @param cityList
     *            城市列表结果
     */
    CityListUpdateRunnable(CityListLoadTask task, CityListResult cityList) {
        this.task = task;
        this.cityList = cityList;
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Runnable#run()
     */
    @Override
    public void run() {
        // This runs on the UI thread through post. It shows the error text cityList.result.message together
        // with the view's activity.
        WeShopReceiverAddressAddView.showMessage(task.listener.addView,
                WeShopReceiverAddressAddView.getActivity(task.listener.addView),
                cityList.result.message);
    }
}
