/*
 * Switches the detail page to tab 1 when clicked; SecondTabClickListener does the same for tab 2.
 */
package unnamed;

import android.view.View;

import cn.zhui.client806759.view.WeShopDetailPageView;

public final class FirstTabClickListener implements View.OnClickListener {
    private WeShopDetailPageView pageView;

    public FirstTabClickListener(WeShopDetailPageView view) {
        this.pageView = view;
    }

    @Override
    public final void onClick(View view) {
        this.pageView.setTab(1);
    }
}
