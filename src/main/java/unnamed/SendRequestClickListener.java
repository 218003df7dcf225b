/*
 * On a click in the user info view, records request type 241 on the view. It then launches an
 * action of that type through ActionLauncher from the view's activity, with null as the last
 * argument.
 */
package unnamed;

import android.view.View;

import cn.zhui.client806759.view.WeShopUserInfoView;

/**
 * WeShopUserInfoView点击事件处理监听类
 *
 */
public final class SendRequestClickListener implements View.OnClickListener {

    private WeShopUserInfoView userInfoView;

    public SendRequestClickListener(WeShopUserInfoView userInfoView) {
        this.userInfoView = userInfoView;
    }

    @Override
    public final void onClick(View v) {
        ActionItem item = new ActionItem();
        item.actionType = 241;
        WeShopUserInfoView.setRequestType(this.userInfoView, 241);

        ActionLauncher.launch(WeShopUserInfoView.getActivity(this.userInfoView),
                item, null);
    }
}
