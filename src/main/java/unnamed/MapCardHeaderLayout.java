package unnamed;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zhui.client806759.MapCardActivity;

public final class MapCardHeaderLayout extends LinearLayout {

	public MapCardHeaderLayout(MapCardActivity activity, Context context) {
	    super(context);
	    inflate(context, 0x7f030045, this);
	    MapCardActivity.setIconView(activity, (ImageView) findViewById(2131362080));
	    MapCardActivity.setTitleView(activity, (TextView) findViewById(2131362008));
	    MapCardActivity.setSubtitleView(activity, (TextView) findViewById(2131362085));
	    MapCardActivity.setDescriptionView(activity, (TextView) findViewById(2131362083));
	    MapCardActivity.setPhoneView(activity, (TextView) findViewById(2131362089));
	    MapCardActivity.setCallBox(activity, (RelativeLayout) findViewById(2131362087));
	    MapCardActivity.startLoading(activity);
	}
}
