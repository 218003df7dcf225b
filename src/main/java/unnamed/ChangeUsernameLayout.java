package unnamed;

import android.content.Context;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zhui.client806759.ChangeUsernameActivity;

public final class ChangeUsernameLayout extends RelativeLayout {
	
	final ChangeUsernameActivity activity;

	public ChangeUsernameLayout(ChangeUsernameActivity activity, Context context) {
		super(context);
		this.activity = activity;
		inflate(context, 0x7f030011, this);
		EditText usernameOld = (EditText) findViewById(2131361864);
		EditText usernameNew = (EditText) findViewById(2131361865);
		((TextView) findViewById(2131361867)).setOnClickListener(new ChangeUsernameClickListener(this, activity, usernameOld, usernameNew));
		activity.setTitleText(getResources().getString(0x7f0700a5), null);
	}
}
