/*
 * Click handler that shows the add-address view's loading dialog and starts a new thread running
 * CityListLoadTask. That task fetches the city list and reaches the view through this listener's
 * addView field.
 */
package unnamed;

import android.view.View;

import cn.zhui.client806759.view.WeShopReceiverAddressAddView;

/**
 * 省市点击.
 */
public final class CityListLoadClickListener implements View.OnClickListener {

    /**
     * 父容器.
     */
    final WeShopReceiverAddressAddView addView;

    /**
     * 构造方法.
     * 
     * @param parent
     *            父容器
     */
    public CityListLoadClickListener(WeShopReceiverAddressAddView parent) {
        addView = parent;
    }

    /*
     * (non-Javadoc)
     * 
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override
    public void onClick(final View v) {
        addView.loadingDialog.show();
        new Thread(new CityListLoadTask(this)).start();
    }
}
