/*
 * Save click handler for the address detail view. It shows that view's loading dialog and starts a
 * thread running ReceiverAddressDetailSaveTask, which marks the address as default and sends the
 * update.
 */
package unnamed;

import android.view.View;

import cn.zhui.client806759.view.WeShopReceiverAddressDetailView;

/**
 * 地址详情, 保存按钮事件监听器.
 */
public final class ReceiverAddressDetailSaveClickListener implements
        View.OnClickListener {

    /**
     * 父容器.
     */
    final WeShopReceiverAddressDetailView view;

    /**
     * 构造方法.
     * 
     * @param view
     *            父容器
     */
    public ReceiverAddressDetailSaveClickListener(
            WeShopReceiverAddressDetailView view) {
        this.view = view;
    }

    /*
     * (non-Javadoc).
     * 
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override
    public void onClick(final View v) {
        WeShopReceiverAddressDetailView.getLoadingDialog(view).show();
        // The task reaches the detail view through this listener's view field.
        new Thread(new ReceiverAddressDetailSaveTask(this)).start();
    }
}
