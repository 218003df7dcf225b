/*
 * Opens the address edit screen for the address shown in the detail view. The BaseActivity intent
 * carries IsModify true, the current ReceiverInfo and an ActionItem of type 213, and it is started
 * for a result with request code 60234.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client806759.BaseActivity;
import cn.zhui.client806759.view.WeShopReceiverAddressDetailView;

/**
 * 收货人编辑事件.
 */
public final class ReceiverAddressEditClickListener implements View.OnClickListener {

    /**
     * 父容器.
     */
    private WeShopReceiverAddressDetailView view;

    /**
     * 构造方法.
     * 
     * @param view
     *            父容器
     */
    public ReceiverAddressEditClickListener(WeShopReceiverAddressDetailView view) {
        this.view = view;
    }

    /*
     * (non-Javadoc)
     * 
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override
    public void onClick(final View v) {
        // The loading dialog is shown and then dismissed within this same click, around building
        // and starting the intent.
        WeShopReceiverAddressDetailView.getLoadingDialog(view).show();
        Intent intent = new Intent(WeShopReceiverAddressDetailView.getActivity(view),
                BaseActivity.class);
        intent.putExtra("IsModify", true);
        // The receiver object held by the detail view is put into the intent as it stands when the
        // user clicks.
        intent.putExtra("ReceiverInfo",
                WeShopReceiverAddressDetailView.getReceiverInfo(view));
        ActionItem actionItem = new ActionItem();
        actionItem.actionType = 213;
        intent.putExtra("ActionItem", actionItem);
        WeShopReceiverAddressDetailView.getActivity(view).startActivityForResult(intent,
                60234);
        WeShopReceiverAddressDetailView.getLoadingDialog(view).dismiss();
    }
}
