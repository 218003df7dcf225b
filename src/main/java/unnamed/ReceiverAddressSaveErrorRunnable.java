package unnamed;

import cn.zhui.client806759.view.WeShopReceiverAddressAddView;

/**
 * 地址新增, 保存失败提示.
 */
final class ReceiverAddressSaveErrorRunnable implements Runnable {

    /**
     * 父任务.
     */
    private ReceiverAddressSaveTask task;

    /**
     * 地址结果.
     */
    private ReceiverSaveResult result;

    /**
     * 构造方法.
     * 
     * @param task
     *            父任务
     * @param result
     *            执行结果
     */
    ReceiverAddressSaveErrorRunnable(ReceiverAddressSaveTask task,
            ReceiverSaveResult result) {
        this.task = task;
        this.result = result;
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Runnable#run()
     */
    @Override
    public void run() {
        // This runs on the UI thread through post and shows the message result.status.message from the add
        // request.
        WeShopReceiverAddressAddView.showMessage(task.listener.view,
                WeShopReceiverAddressAddView.getActivity(task.listener.view),
                result.status.message);
    }
}
