/*
 * Opens the phone dialer prefilled with the phone number of the map card's current item. The DIAL
 * action only fills in the number; it does not place the call.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import cn.zhui.client806759.MapCardActivity;

final class DialClickListener implements View.OnClickListener {

	private MapCardUpdateTask task;

	DialClickListener(MapCardUpdateTask maptask) {
	    task = maptask;
	}

	public final void onClick(View view) {
	    Uri viewUri = Uri.parse((new StringBuilder("tel:")).append(MapCardActivity.getItem(task.activity).phone).toString());
	    Intent dial = new Intent("android.intent.action.DIAL", viewUri);
	    task.activity.startActivity(dial);
	}
}
