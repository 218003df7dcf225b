/*
 * On a click in the user info view, loads the order list with filter 4. It builds an action item
 * of type 232, records that type as the view's request type, and starts a MyOrderLoadTask from the
 * view's activity with 1 and null for the remaining arguments.
 */
package unnamed;

import android.view.View;

import cn.zhui.client806759.view.WeShopUserInfoView;

/**
 * WeShopUserInfoView点击事件处理类
 * 以FilterType=4加载列表
 *
 */
public final class FilterType4ClickListener implements View.OnClickListener {

    private WeShopUserInfoView userInfoView;

    public FilterType4ClickListener(WeShopUserInfoView userInfoView) {
        this.userInfoView = userInfoView;
    }

    @Override
    public final void onClick(View v) {
        ActionItem mTestRequestItem = new ActionItem();
        mTestRequestItem.actionType = 232;
        // This is set before the task is created, so the view already reads 232 by the time the
        // load begins.
        WeShopUserInfoView.setRequestType(this.userInfoView, 232);

        mTestRequestItem.actionParam = "FilterType=4";
        // All filter listeners share action type 232, so only the actionParam string selects filter 4.
        MyOrderLoadTask task = new MyOrderLoadTask(WeShopUserInfoView.getActivity(this.userInfoView),
                mTestRequestItem,
                1, null, null, null);

        task.execute();
    }
}
