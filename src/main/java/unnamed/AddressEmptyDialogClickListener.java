package unnamed;

import android.content.DialogInterface;

import cn.zhui.client806759.view.WeShopReceiverAddressAddView;

/**
 * 空对话框监听器.
 */
public final class AddressEmptyDialogClickListener implements
        DialogInterface.OnClickListener {

    /**
     * 构造方法.
     * 
     * @param view
     *            父容器
     */
    public AddressEmptyDialogClickListener(WeShopReceiverAddressAddView view) {}

    /*
     * (non-Javadoc)
     * 
     * @see android.content.DialogInterface.OnClickListener#onClick(android.content.DialogInterface, int)
     */
    @Override
    public void onClick(final DialogInterface dialog, final int which) {}
}
