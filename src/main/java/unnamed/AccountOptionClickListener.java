/*
 * Opens the option list screen from the user info view, marking it as extended and opened from
 * user info and passing on the view's hide-account setting. The result returns to the view's
 * activity under request code 60234.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client806759.OptionListActivity;
import cn.zhui.client806759.view.WeShopUserInfoView;

/**
 * WeShopUserInfoView点击事件处理类
 * 用于处理点击账号选项
 *
 */
public final class AccountOptionClickListener implements View.OnClickListener {

    private WeShopUserInfoView userInfoView;
    public AccountOptionClickListener(WeShopUserInfoView userInfoView) {
        this.userInfoView = userInfoView;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(WeShopUserInfoView.getActivity(this.userInfoView),
                OptionListActivity.class);
        intent.putExtra("isExtends", true);
        intent.putExtra("isFromUserInfo", true);
        // Only "1" and "0" set the HideAccount extra, and any other value leaves it unset. A null
        // value throws here, because equals is called on it.
        if(WeShopUserInfoView.getHideAccount(this.userInfoView).equals("1")){
            intent.putExtra("HideAccount", true);
        }else if(WeShopUserInfoView.getHideAccount(this.userInfoView).equals("0")){
            intent.putExtra("HideAccount", false);
        }
        WeShopUserInfoView.getActivity(this.userInfoView).startActivityForResult(intent, 60234);
    }
}
