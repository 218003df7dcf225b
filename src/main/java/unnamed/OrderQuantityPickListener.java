package unnamed;

import android.app.Dialog;
import android.view.View;

import cn.zhui.client806759.R;
import cn.zhui.client806759.component.MyRange;
import cn.zhui.client806759.view.WeShopOrderSubmitView;

/**
 * 数量选择.
 */
public final class OrderQuantityPickListener implements View.OnClickListener {

    /**
     * 父容器.
     */
    private WeShopOrderSubmitView submitView;

    /**
     * 父对话框.
     */
    private Dialog dialog;

    /**
     * 选择数字.
     */
    private MyRange range;

    /**
     * 构造方法.
     * 
     * @param parent
     *            父view
     * @param parentDialog
     *            父dialog
     * @param range
     *            范围组件
     */
    public OrderQuantityPickListener(WeShopOrderSubmitView parent,
            Dialog parentDialog, MyRange range) {
        submitView = parent;
        this.dialog = parentDialog;
        this.range = range;
    }

    /*
     * (non-Javadoc)
     * 
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override
    public void onClick(final View v) {
        // The dialog is closed first. The same range.getCount() value is then stored in buyCount and shown
        // through the order_submit_pickedCount format, so the stored quantity and the label match.
        dialog.dismiss();
        WeShopOrderSubmitView.getItemInfo(submitView).buyCount =
                range.getCount();
        WeShopOrderSubmitView.getCountView(submitView).setText(
                String.format(submitView.getResources().getString(
                        R.string.order_submit_pickedCount),
                        range.getCount()));
    }
}
