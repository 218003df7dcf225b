/*
 * Builds the change-password screen: it inflates the layout, wires the submit control to a
 * listener that carries the old and new password fields, and sets the activity title from a string
 * resource.
 */
package unnamed;

import android.content.Context;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zhui.client806759.ChangePasswordActivity;
import cn.zhui.client806759.R;

public final class ChangePasswordLayout extends RelativeLayout {
	
	/**
	 * ChangePasswordTask reaches this activity through the listener to build the request, post
	 * results and finish the screen.
	 */
	final ChangePasswordActivity activity;

	public ChangePasswordLayout(ChangePasswordActivity activity, Context context) {
		super(context);
		this.activity = activity;
		inflate(context, R.layout.account_change_password, this);
		EditText oldPassword = (EditText) findViewById(R.id.old_password);
		EditText newPassword = (EditText) findViewById(R.id.new_password);
		((TextView) findViewById(R.id.password_submit)).setOnClickListener(new ChangePasswordClickListener(this, activity, oldPassword, newPassword));
		activity.setTitleText(getResources().getString(R.string.change_password), null);
	}
}
