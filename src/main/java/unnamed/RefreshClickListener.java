/*
 * Click handler that calls the content view's refresh method on each click, doing nothing else
 * itself.
 */
package unnamed;

import android.view.View;

import cn.zhui.client806759.view.ContentShowView;

public final class RefreshClickListener implements View.OnClickListener {
    private ContentShowView contentView;

    public RefreshClickListener(ContentShowView view) {
        this.contentView = view;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.contentView.refresh();
    }
}
