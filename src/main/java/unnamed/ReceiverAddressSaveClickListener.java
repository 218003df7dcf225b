package unnamed;

import android.view.View;
import android.widget.Toast;

import cn.zhui.client806759.R;
import cn.zhui.client806759.view.WeShopReceiverAddressAddView;

/**
 * 地址修改, 保存按钮事件监听器.
 */
public final class ReceiverAddressSaveClickListener implements
        View.OnClickListener {

    /**
     * addView.
     */
    final WeShopReceiverAddressAddView view;

    /**
     * 构造方法.
     * 
     * @param view
     *            父容器
     */
    public ReceiverAddressSaveClickListener(WeShopReceiverAddressAddView view) {
        this.view = view;
    }

    /*
     * (non-Javadoc)
     * 
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override
    public void onClick(final View v) {
        // The checks run in order: the three area ids must be non-zero, then address, receiver,
        // post code and mobile must be non-empty. The first failing check shows a toast and stops.
        if (WeShopReceiverAddressAddView.e(view).provinceId == 0
                || WeShopReceiverAddressAddView.e(view).cityId == 0
                || WeShopReceiverAddressAddView.e(view).areaId == 0) {
            Toast.makeText(
                    WeShopReceiverAddressAddView.a(view),
                    R.string.null_area, Toast.LENGTH_SHORT).show();
        } else if (WeShopReceiverAddressAddView.h(view)
                .getText().length() == 0) {
            Toast.makeText(
                    WeShopReceiverAddressAddView.a(view),
                    R.string.null_address, Toast.LENGTH_SHORT).show();
        } else {
            // Each value is copied into e(view) as soon as its check passes. A later failure
            // therefore leaves the earlier fields already overwritten.
            WeShopReceiverAddressAddView.e(view).address =
                    WeShopReceiverAddressAddView.h(view)
                            .getText().toString();

            if (WeShopReceiverAddressAddView.i(view)
                    .getText().length() == 0) {
                Toast.makeText(
                        WeShopReceiverAddressAddView
                                .a(view),
                        R.string.null_receiver, Toast.LENGTH_SHORT)
                        .show();
            } else {
                WeShopReceiverAddressAddView.e(view).name =
                        WeShopReceiverAddressAddView.i(view)
                                .getText().toString();

                if (WeShopReceiverAddressAddView.j(view)
                        .getText().length() == 0) {
                    Toast.makeText(
                            WeShopReceiverAddressAddView.a(view),
                            R.string.null_postCode, Toast.LENGTH_SHORT)
                            .show();
                } else {
                    WeShopReceiverAddressAddView.e(view).postCode =
                            WeShopReceiverAddressAddView.j(view)
                                    .getText().toString();

                    if (WeShopReceiverAddressAddView
                            .k(view).getText().length() == 0) {
                        Toast.makeText(
                                WeShopReceiverAddressAddView
                                        .a(view),
                                R.string.null_mobileNumber,
                                Toast.LENGTH_SHORT).show();
                    } else {
                        WeShopReceiverAddressAddView.e(view).mobile =
                                WeShopReceiverAddressAddView
                                        .k(view).getText()
                                        .toString();

                        // area is the three area labels followed by the address, joined by single
                        // spaces. For example, labels "A", "B", "C" and address "12 Road" give "A
                        // B C 12 Road".
                        WeShopReceiverAddressAddView.e(view).area =
                                WeShopReceiverAddressAddView
                                        .d(view).getText()
                                        + " "
                                        + WeShopReceiverAddressAddView
                                                .f(view).getText()
                                        + " "
                                        + WeShopReceiverAddressAddView
                                                .g(view).getText()
                                        + " "
                                        + WeShopReceiverAddressAddView
                                                .e(view).address;
                        WeShopReceiverAddressAddView.e(view).isDefault =
                                WeShopReceiverAddressAddView.l(view);

                        // The dialog is shown here, before the thread starts.
                        // ReceiverAddressSaveTask dismisses it on every path.
                        view.a.show();

                        new Thread(new ReceiverAddressSaveTask(this)).start();
                    }
                }
            }
        }
    }
}
