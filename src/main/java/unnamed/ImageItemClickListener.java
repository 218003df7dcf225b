/*
 * Builds an ActionItem of type 200009 whose parameter is "&hpUid=" plus the tapped image's uid, so
 * uid 42 gives "&hpUid=42", and hands it to ActionLauncher with the page's base activity.
 */
package unnamed;

import android.view.View;

import cn.zhui.client806759.view.WeShopDetailPageView;

final class ImageItemClickListener implements View.OnClickListener {
    private ImageGridAdapter adapter;
    private ImageItem item;

    ImageItemClickListener(ImageGridAdapter imageGridAdapter, ImageItem imageItem) {
        this.adapter = imageGridAdapter;
        this.item = imageItem;
    }

    @Override
    public final void onClick(View view) {
        ActionItem actionItem = new ActionItem();
        actionItem.actionType = 200009;
        actionItem.actionParam = "&hpUid=" + this.item.uid;
        ActionLauncher.launch(WeShopDetailPageView.getBaseActivity(this.adapter.pageView), actionItem, null);
    }
}
