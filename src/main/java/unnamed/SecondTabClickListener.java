/*
 * Switches the detail page to tab 2 when clicked; FirstTabClickListener does the same for tab 1.
 */
package unnamed;

import android.view.View;

import cn.zhui.client806759.view.WeShopDetailPageView;

public final class SecondTabClickListener implements View.OnClickListener {
    private WeShopDetailPageView pageView;

    public SecondTabClickListener(WeShopDetailPageView view) {
        this.pageView = view;
    }

    @Override
    public final void onClick(View view) {
        this.pageView.setTab(2);
    }
}
