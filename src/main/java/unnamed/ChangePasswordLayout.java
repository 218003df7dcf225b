package unnamed;

import android.content.Context;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zhui.client806759.ChangePasswordActivity;

public final class ChangePasswordLayout extends RelativeLayout {
	
	final ChangePasswordActivity activity;

	public ChangePasswordLayout(ChangePasswordActivity activity, Context context) {
		super(context);
		this.activity = activity;
		inflate(context, 0x7f030017, this);
		EditText oldPassword = (EditText) findViewById(2131361880);
		EditText newPassword = (EditText) findViewById(2131361881);
		((TextView) findViewById(2131361882)).setOnClickListener(new ChangePasswordClickListener(this, activity, oldPassword, newPassword));
		activity.setTitleText(getResources().getString(0x7f0700a6), null);
	}
}
