package unnamed;

import android.view.View;

import cn.zhui.client806759.view.WeShopOrderSubmitView;

/**
 * 订单提交按钮点击监听器.
 */
public final class OrderSubmitClickListener implements View.OnClickListener {

    /**
     * 父容器.
     */
    private WeShopOrderSubmitView submitView;

    /**
     * 构造方法.
     * 
     * @param parent
     *            父view
     */
    public OrderSubmitClickListener(WeShopOrderSubmitView parent) {
        submitView = parent;
    }

    /*
     * (non-Javadoc)
     * 
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override
    public void onClick(final View v) {
        // The third argument to ActionLauncher.launch is always null here. The action passed is the
        // order info's action.
        ActionLauncher.launch(
                WeShopOrderSubmitView.getActivity(submitView),
                WeShopOrderSubmitView.getOrderInfo(submitView).action, null);
    }
}
