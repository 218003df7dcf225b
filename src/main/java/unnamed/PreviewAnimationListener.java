/*
 * Turns the preview arrow while the product preview slides in: to 180 degrees when the animation
 * starts and to 360 when it ends.
 */
package unnamed;

import android.os.Build;
import android.view.animation.Animation;

import cn.zhui.client806759.view.WeShopMessageHistroyListView;

final class PreviewAnimationListener implements Animation.AnimationListener {
    private ProductPreviewClickListener clickListener;

    PreviewAnimationListener(ProductPreviewClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        // setRotation exists only from API level 11 (Honeycomb), so on older devices the arrow
        // keeps its direction.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            WeShopMessageHistroyListView.getPreviewArrow(clickListener.adapter.listView).setRotation(180);
        }
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            // 360 degrees brings the arrow back to its starting direction.
            WeShopMessageHistroyListView.getPreviewArrow(clickListener.adapter.listView).setRotation(360);
        }
    }
}
