/*
 * Maps a tap on the account options list to the screen it opens, adding the extra isExtends set to
 * true to the intent. Positions follow the order of the list built in ManageAccountLayout.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.zhui.client806759.ChangePasswordActivity;
import cn.zhui.client806759.ChangeUsernameActivity;
import cn.zhui.client806759.LoginActivity;
import cn.zhui.client806759.ManageAccountActivity;
import cn.zhui.client806759.UserInfoActivity;

final class ManageAccountItemClickListener implements android.widget.AdapterView.OnItemClickListener {
	
	private ManageAccountLayout layout;

	ManageAccountItemClickListener(ManageAccountLayout mngview, ManageAccountActivity mngactivity) {
		layout = mngview;
	}

	public final void onItemClick(AdapterView adapterview, View view, int position, long id) {
		Intent intent = new Intent();
		// Position 0 opens the username change, 1 the password change, 2 login for switching
		// account and 3 user info, matching the adapter's item order.
		switch(position) {
		case 0: 
			intent.setClass(layout.activity, ChangeUsernameActivity.class);
			break;
		case 1:
			intent.setClass(layout.activity, ChangePasswordActivity.class);
			break;
		case 2: 
			intent.setClass(layout.activity, LoginActivity.class);
			break;
		case 3:
			intent.setClass(layout.activity, UserInfoActivity.class);
			break;
		}
		intent.putExtra("isExtends", true);
		layout.activity.startActivity(intent);
	}
}
