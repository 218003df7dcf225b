/*
 * Closes the product preview panel by sliding it up over 500 ms and hiding it.
 */
package unnamed;

import android.view.View;
import android.view.animation.TranslateAnimation;

import cn.zhui.client806759.view.WeShopMessageHistroyListView;

final class ImagePreviewCloseListener implements View.OnClickListener {
    private ProductPreviewClickListener clickListener;

    ImagePreviewCloseListener(ProductPreviewClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public final void onClick(View v) {
        // Moving from 0 to minus the screen height takes the panel fully off the top, the reverse
        // of the slide-in in ProductPreviewClickListener.
        TranslateAnimation anim = new TranslateAnimation(0f, 0f, 0f, -1 * clickListener.adapter.activity.screenHeight);
        anim.setDuration(500);
        WeShopMessageHistroyListView.getPreviewPanel(clickListener.adapter.listView).startAnimation(anim);
        WeShopMessageHistroyListView.getPreviewPanel(clickListener.adapter.listView).setVisibility(View.GONE);
    }
}
