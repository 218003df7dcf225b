package unnamed;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;

import cn.zhui.client806759.ManageAccountActivity;

public final class ManageAccountLayout extends RelativeLayout {
	
	final ManageAccountActivity activity;

	public ManageAccountLayout(ManageAccountActivity activity, Context context) {
		super(context);
		this.activity = activity;
		inflate(context, 0x7f03006b, this);
		activity.listView = (ListView) findViewById(2131362149);
		activity.listView.setDividerHeight(1);
		activity.listView.setAdapter(new ArrayAdapter(activity, 0x1090003, (new String[] {
		        activity.getString(2131165349), activity.getString(2131165249),activity.getString(2131165351), activity.getString(2131165352)
		    })));
		activity.listView.setOnItemClickListener(new ManageAccountItemClickListener(this, activity));
		activity.setTitleText(getResources().getString(0x7f070063), null);
	}
}
