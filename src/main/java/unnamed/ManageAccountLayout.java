/*
 * Builds the account-management screen: it inflates the option list layout, stores the list view
 * in the activity, fills it with four text items and sends taps to ManageAccountItemClickListener.
 */
package unnamed;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;

import cn.zhui.client806759.ManageAccountActivity;
import cn.zhui.client806759.R;

public final class ManageAccountLayout extends RelativeLayout {
	
	final ManageAccountActivity activity;

	public ManageAccountLayout(ManageAccountActivity activity, Context context) {
		super(context);
		this.activity = activity;
		inflate(context, R.layout.option_list, this);
		activity.listView = (ListView) findViewById(R.id.option_list);
		activity.listView.setDividerHeight(1);
		// The item order here must match the positions handled by ManageAccountItemClickListener;
		// reordering these strings changes which screen each tap opens.
		activity.listView.setAdapter(new ArrayAdapter(activity, android.R.layout.simple_list_item_1, (new String[] {
		        activity.getString(R.string.change_username), activity.getString(R.string.modify_password),activity.getString(R.string.switch_account), activity.getString(R.string.user_info)
		    })));
		activity.listView.setOnItemClickListener(new ManageAccountItemClickListener(this, activity));
		activity.setTitleText(getResources().getString(R.string.manage_account), null);
	}
}
