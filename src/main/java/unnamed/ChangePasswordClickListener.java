/*
 * Holds the owning layout and the two password fields. On each click it starts a new thread
 * running ChangePasswordTask, which reads these fields back through this listener.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;

import cn.zhui.client806759.ChangePasswordActivity;

final class ChangePasswordClickListener implements View.OnClickListener {
	
	final ChangePasswordLayout layout;
	final EditText oldPassword;
	final EditText newPassword;

	ChangePasswordClickListener(ChangePasswordLayout clayout, ChangePasswordActivity activity, EditText passwordOld, EditText passwordNew) {
	    this.layout = clayout;
		oldPassword = passwordOld;
		newPassword = passwordNew;
	}

	public final void onClick(View view) {
		new Thread(new ChangePasswordTask(this)).start();
	}
}
