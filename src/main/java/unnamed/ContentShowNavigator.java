/*
 * Page callback that, when complete, asks the content view's activity to show the most recently
 * loaded content info.
 */
package unnamed;

import cn.zhui.client806759.view.ContentShowView;

public final class ContentShowNavigator implements PageCallback {
    private ContentShowView contentView;

    public ContentShowNavigator(ContentShowView view) {
        this.contentView = view;
    }

    @Override
    public final void onComplete() {
        this.contentView.context.showContentInfo(this.contentView.contentshowInfo);
    }
}
