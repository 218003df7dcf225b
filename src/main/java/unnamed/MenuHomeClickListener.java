/*
 * Home entry handler: it closes the menu through toggle, then starts the main activity. CLEAR_TOP
 * together with SINGLE_TOP returns to an existing main instance, finishing the activities above
 * it, instead of stacking a new copy.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client806759.main;

final class MenuHomeClickListener implements View.OnClickListener {

	/**
	 * 当前事件所在的{@see MenuListAdapter}
	 */
	private MenuListAdapter adapter;

	MenuHomeClickListener(MenuListAdapter adapter) {
		this.adapter = adapter;
	}

	public void onClick(View paramView) {
		this.adapter.bar.toggle();
		Intent localIntent = new Intent(this.adapter.activity, main.class);
		localIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		localIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		this.adapter.activity.startActivity(localIntent);
	}
}
