/*
 * Click handler that opens ShareActivity for the bound action item, passing the item under the
 * extra key "ActionItem" and the share title under "Title". Only the title of the share data is
 * sent.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client806759.ShareActivity;
import cn.zhui.client806759.view.ContentShowView;

public final class ShareClickListener implements View.OnClickListener {
    private ContentShowView contentView;
    private ActionItem item;
    private ShareData shareData;

    public ShareClickListener(ContentShowView view, ActionItem j, ShareData sd) {
        this.contentView = view;
        this.item = j;
        this.shareData = sd;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Intent intent = new Intent(this.contentView.context, ShareActivity.class);
        intent.putExtra("ActionItem", this.item);
        intent.putExtra("Title", this.shareData.title);
        this.contentView.context.startActivity(intent);
    }
}
