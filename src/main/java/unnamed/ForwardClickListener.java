/*
 * Click handler that calls the content view's forward method on each click, with no checks of its
 * own.
 */
package unnamed;

import android.view.View;

import cn.zhui.client806759.view.ContentShowView;

public final class ForwardClickListener implements View.OnClickListener {
    private ContentShowView contentView;

    public ForwardClickListener(ContentShowView view) {
        this.contentView = view;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.contentView.forward();
    }
}
