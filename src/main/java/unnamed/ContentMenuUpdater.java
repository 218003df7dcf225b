/*
 * Stores a menu on the content view and rebuilds it, passing whether the view's OrgURL is
 * non-empty.
 */
package unnamed;

import android.view.Menu;

import cn.zhui.client806759.view.ContentShowView;

public class ContentMenuUpdater {

	public final ContentShowView contentView;

	public ContentMenuUpdater(ContentShowView view) {
		contentView = view;
	}

	public void updateMenu(Menu menu) {
		contentView.mMenu = menu;
		contentView.reloadMenu(!contentView.OrgURL.equals(""));
	}
}
