/*
 * Back button handler that steps back through the content view's history, or finishes the activity
 * when there is nothing earlier to go to.
 */
package unnamed;

import android.view.View;

import cn.zhui.client806759.view.ContentShowView;

public final class ContentShowBackClickListener implements View.OnClickListener {
    private ContentShowView contentView;

    public ContentShowBackClickListener(ContentShowView view) {
        this.contentView = view;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // With one history entry or none, back() is skipped and the screen closes instead.
        if (this.contentView.historyback.size() > 1) {
            this.contentView.back();
        } else {
            this.contentView.context.finish();
        }
    }
}
