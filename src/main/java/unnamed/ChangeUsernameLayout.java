/*
 * Builds the change-username screen: it inflates the layout, gives the old and new username fields
 * to a click listener on the submit control, and sets the activity title from a string resource.
 */
package unnamed;

import android.content.Context;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zhui.client806759.ChangeUsernameActivity;
import cn.zhui.client806759.R;

public final class ChangeUsernameLayout extends RelativeLayout {
	
	/**
	 * Kept so that code holding this layout can reach the owning activity.
	 */
	final ChangeUsernameActivity activity;

	public ChangeUsernameLayout(ChangeUsernameActivity activity, Context context) {
		super(context);
		this.activity = activity;
		inflate(context, R.layout.account_change_username, this);
		EditText usernameOld = (EditText) findViewById(R.id.old_username);
		EditText usernameNew = (EditText) findViewById(R.id.new_username);
		((TextView) findViewById(R.id.username_submit)).setOnClickListener(new ChangeUsernameClickListener(this, activity, usernameOld, usernameNew));
		activity.setTitleText(getResources().getString(R.string.change_username), null);
	}
}
