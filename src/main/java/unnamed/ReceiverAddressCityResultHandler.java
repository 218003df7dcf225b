package unnamed;

import android.content.Intent;

import cn.zhui.client806759.view.WeShopReceiverAddressAddView;

/**
 * 收货地址页面，城市选择结果返回处理.
 */
public final class ReceiverAddressCityResultHandler implements
        ActivityResultListener {

    /**
     * 父容器.
     */
    private WeShopReceiverAddressAddView view;

    /**
     * 构造方法.
     * 
     * @param view
     *            父view
     */
    public ReceiverAddressCityResultHandler(WeShopReceiverAddressAddView view) {
        this.view = view;
    }

    /*
     * (non-Javadoc).
     * 
     * @see
     * unnamed.ActivityResultListener#onActivityResult(int, int,
     * android.content.Intent)
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request 60234 with result 10000 is handled; any other pair is ignored.
        if (requestCode == 60234
                && resultCode == 10000) {
            WeShopReceiverAddressAddView.setPreCity(view, data
                    .getParcelableArrayListExtra("preCity"));

            // A null or empty "preCity" list leaves every area field unchanged.
            if (WeShopReceiverAddressAddView.getPreCity(view) != null
                    && WeShopReceiverAddressAddView.getPreCity(view).size() > 0) {
                // Indexes 0, 1 and 2 fill the labels and the ids provinceId, cityId and areaId in that
                // order. These ids are later sent as Province, City and District. A shorter list
                // fills only the leading levels; for example, two entries set provinceId and cityId and keep
                // the old areaId.
                WeShopReceiverAddressAddView.getProvinceView(view)
                        .setText(
                                WeShopReceiverAddressAddView.getPreCity(view)
                                        .get(0).name);
                WeShopReceiverAddressAddView.getReceiverInfo(view).provinceId =
                        WeShopReceiverAddressAddView.getPreCity(view).get(
                                0).code;

                if (WeShopReceiverAddressAddView.getPreCity(view).size() > 1) {
                    WeShopReceiverAddressAddView.getCityView(view)
                            .setText(
                                    WeShopReceiverAddressAddView.getPreCity(view)
                                            .get(1).name);
                    WeShopReceiverAddressAddView.getReceiverInfo(view).cityId =
                            WeShopReceiverAddressAddView.getPreCity(view).get(
                                    1).code;

                    if (WeShopReceiverAddressAddView.getPreCity(view).size() > 2) {
                        WeShopReceiverAddressAddView.getDistrictView(view)
                                .setText(
                                        WeShopReceiverAddressAddView.getPreCity(view)
                                                .get(2).name);
                        WeShopReceiverAddressAddView.getReceiverInfo(view).areaId =
                                WeShopReceiverAddressAddView.getPreCity(view)
                                        .get(2).code;
                    }
                }
            }
        }
    }
}
