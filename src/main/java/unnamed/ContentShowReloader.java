/*
 * Action callback that reloads whatever page the content view's web view currently shows.
 */
package unnamed;

import cn.zhui.client806759.view.ContentShowView;

public final class ContentShowReloader implements ActionCallback {
    private ContentShowView contentView;

    public ContentShowReloader(ContentShowView view) {
        this.contentView = view;
    }

    @Override
    public final void onAction() {
        this.contentView.webView.reload();
    }
}
