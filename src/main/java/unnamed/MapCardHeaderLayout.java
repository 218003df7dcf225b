/*
 * Inflates the map card header and hands each of its views (icon, title, subtitle, description,
 * phone and call box) to the activity through static setters. It then starts loading. startLoading
 * is called last, so any code it runs can already reach every header view stored above.
 */
package unnamed;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zhui.client806759.MapCardActivity;
import cn.zhui.client806759.R;

public final class MapCardHeaderLayout extends LinearLayout {

	public MapCardHeaderLayout(MapCardActivity activity, Context context) {
	    super(context);
	    inflate(context, R.layout.maps_card_header, this);
	    MapCardActivity.setIconView(activity, (ImageView) findViewById(R.id.maps_card_icon));
	    MapCardActivity.setTitleView(activity, (TextView) findViewById(R.id.title));
	    MapCardActivity.setSubtitleView(activity, (TextView) findViewById(R.id.maps_card_subtitle));
	    MapCardActivity.setDescriptionView(activity, (TextView) findViewById(R.id.maps_card_description));
	    MapCardActivity.setPhoneView(activity, (TextView) findViewById(R.id.maps_card_phone));
	    MapCardActivity.setCallBox(activity, (RelativeLayout) findViewById(R.id.maps_card_call));
	    MapCardActivity.startLoading(activity);
	}
}
