/*
 * Menu handler that opens the content view's current web URL with a VIEW intent, letting the
 * system choose an app for it; nothing happens while the URL is null.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.MenuItem;

import cn.zhui.client806759.view.ContentShowView;

public final class OpenInBrowserMenuListener implements MenuItem.OnMenuItemClickListener {
    private ContentShowView contentView;

    public OpenInBrowserMenuListener(ContentShowView view) {
        this.contentView = view;
    }

    @Override // android.view.MenuItem.OnMenuItemClickListener
    public final boolean onMenuItemClick(MenuItem item) {
        if (this.contentView.webUrl != null) {
            Intent it = new Intent("android.intent.action.VIEW");
            it.setData(Uri.parse(this.contentView.webUrl));
            this.contentView.context.startActivity(it);
            // Both branches return false, so the click is never consumed.
            return false;
        }
        return false;
    }
}
