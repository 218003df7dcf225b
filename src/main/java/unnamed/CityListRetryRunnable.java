/*
 * Runs on the view's handler and posts CityListToastRunnable to that same handler. The failure
 * toast therefore shows on a later pass of the queue, not inside this run.
 */
package unnamed;

import cn.zhui.client806759.view.WeShopReceiverAddressAddView;

/**
 * 投递城市列表加载失败提示.
 */
final class CityListRetryRunnable implements Runnable {

    /**
     * 父任务.
     */
    final CityListLoadTask task;

    /**
     * 构造方法.
     * 
     * @param task
     *            父任务
     */
    CityListRetryRunnable(CityListLoadTask task) {
        this.task = task;
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Runnable#run()
     */
    @Override
    public void run() {
        WeShopReceiverAddressAddView.getHandler(task.listener.addView).post(
                new CityListToastRunnable(this));
    }
}
