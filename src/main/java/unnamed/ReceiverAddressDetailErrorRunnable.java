package unnamed;

import cn.zhui.client806759.view.WeShopReceiverAddressAddView;

/**
 * 地址更新失败提示.
 */
final class ReceiverAddressDetailErrorRunnable implements Runnable {
	/**
	 * 父任务.
	 */
	private ReceiverAddressSaveTask task;
	/**
	 * 加载结果.
	 */
	private LoadResult result;

	/**
	 * 构造方法.
	 * 
	 * @param task
	 *            父任务
	 * @param result
	 *            执行结果
	 */
	ReceiverAddressDetailErrorRunnable(ReceiverAddressSaveTask task,
			LoadResult result) {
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
		// This runs on the UI thread through post and shows the message result.message from the update
		// request.
		WeShopReceiverAddressAddView.showMessage(task.listener.view,
				WeShopReceiverAddressAddView.getActivity(task.listener.view),
				result.message);
	}
}
