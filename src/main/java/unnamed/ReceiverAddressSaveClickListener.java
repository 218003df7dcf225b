/*
 * Validates the add-address form and, when every check passes, fills the view's ReceiverInfo and
 * starts ReceiverAddressSaveTask on a new thread. The checks run in a fixed order: area ids,
 * street, receiver name, post code, then mobile. The first one that fails shows its toast and
 * stops. Only text length is tested, so any non-empty value passes its check.
 */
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
        // All three of provinceId, cityId and areaId must be non-zero.
        // ReceiverAddressCityResultHandler sets them from the picked cities, so a pick that left
        // areaId at zero still ends in null_area here.
        if (WeShopReceiverAddressAddView.getReceiverInfo(view).provinceId == 0
                || WeShopReceiverAddressAddView.getReceiverInfo(view).cityId == 0
                || WeShopReceiverAddressAddView.getReceiverInfo(view).areaId == 0) {
            Toast.makeText(
                    WeShopReceiverAddressAddView.getActivity(view),
                    R.string.null_area, Toast.LENGTH_SHORT).show();
        } else if (WeShopReceiverAddressAddView.getStreetEdit(view)
                .getText().length() == 0) {
            // Only the length is checked, so a street made only of spaces passes.
            Toast.makeText(
                    WeShopReceiverAddressAddView.getActivity(view),
                    R.string.null_address, Toast.LENGTH_SHORT).show();
        } else {
            // Each value is copied into getReceiverInfo(view) as soon as its check passes. A later failure
            // therefore leaves the earlier fields already overwritten.
            WeShopReceiverAddressAddView.getReceiverInfo(view).address =
                    WeShopReceiverAddressAddView.getStreetEdit(view)
                            .getText().toString();

            if (WeShopReceiverAddressAddView.getReceiverEdit(view)
                    .getText().length() == 0) {
                // A missing receiver name stops the save after address has already been written
                // into the receiver.
                Toast.makeText(
                        WeShopReceiverAddressAddView
                                .getActivity(view),
                        R.string.null_receiver, Toast.LENGTH_SHORT)
                        .show();
            } else {
                WeShopReceiverAddressAddView.getReceiverInfo(view).name =
                        WeShopReceiverAddressAddView.getReceiverEdit(view)
                                .getText().toString();

                if (WeShopReceiverAddressAddView.getPostCodeEdit(view)
                        .getText().length() == 0) {
                    // The post code is checked only for being non-empty; its format is not tested.
                    Toast.makeText(
                            WeShopReceiverAddressAddView.getActivity(view),
                            R.string.null_postCode, Toast.LENGTH_SHORT)
                            .show();
                } else {
                    WeShopReceiverAddressAddView.getReceiverInfo(view).postCode =
                            WeShopReceiverAddressAddView.getPostCodeEdit(view)
                                    .getText().toString();

                    if (WeShopReceiverAddressAddView
                            .getMobileEdit(view).getText().length() == 0) {
                        // The mobile number is checked only for being non-empty; its digits and
                        // length are not tested.
                        Toast.makeText(
                                WeShopReceiverAddressAddView
                                        .getActivity(view),
                                R.string.null_mobileNumber,
                                Toast.LENGTH_SHORT).show();
                    } else {
                        WeShopReceiverAddressAddView.getReceiverInfo(view).mobile =
                                WeShopReceiverAddressAddView
                                        .getMobileEdit(view).getText()
                                        .toString();

                        // area is the three area labels followed by the address, joined by single
                        // spaces. For example, labels "A", "B", "C" and address "12 Road" give "A
                        // B C 12 Road".
                        WeShopReceiverAddressAddView.getReceiverInfo(view).area =
                                WeShopReceiverAddressAddView
                                        .getProvinceView(view).getText()
                                        + " "
                                        + WeShopReceiverAddressAddView
                                                .getCityView(view).getText()
                                        + " "
                                        + WeShopReceiverAddressAddView
                                                .getDistrictView(view).getText()
                                        + " "
                                        + WeShopReceiverAddressAddView
                                                .getReceiverInfo(view).address;
                        // isDefault is read from the checkbox only after every text check has
                        // passed.
                        WeShopReceiverAddressAddView.getReceiverInfo(view).isDefault =
                                WeShopReceiverAddressAddView.isDefaultChecked(view);

                        // The dialog is shown before the thread starts, and
                        // ReceiverAddressSaveTask dismisses it when it finishes or fails.
                        view.loadingDialog.show();

                        // The task reads the filled ReceiverInfo through this listener's view, so
                        // every field above must be set before the thread starts.
                        new Thread(new ReceiverAddressSaveTask(this)).start();
                    }
                }
            }
        }
    }
}
