/*
 * On a tap, shows the cursor, removes the hint and hides the search icon with setVisibility(8),
 * which is View.GONE, so the icon takes no space.
 */
package unnamed;

import android.view.View;

import cn.zhui.client806759.view.WeShopAroundView;

/**
 * 点击关键字搜索框时显示光标并隐藏提示
 */
public final class SearchBoxClickListener implements View.OnClickListener {

    private WeShopAroundView aroundView;

    public SearchBoxClickListener(WeShopAroundView view) {
        aroundView = view;
    }

    @Override
    public final void onClick(View v) {
        WeShopAroundView.getSearchInput(aroundView).setCursorVisible(true);
        WeShopAroundView.getSearchInput(aroundView).setHint(null);
        WeShopAroundView.getSearchIcon(aroundView).setVisibility(8);

    }
}
