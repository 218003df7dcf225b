/*
 * Toggles the detail page's expandable panel with an animated height change and a rotated arrow,
 * and ignores clicks while an animation runs.
 */
package unnamed;

import android.os.Build;
import android.view.View;

import cn.zhui.client806759.view.WeShopDetailPageView;

public final class ExpandToggleClickListener implements View.OnClickListener {
    private WeShopDetailPageView pageView;

    public ExpandToggleClickListener(WeShopDetailPageView view) {
        this.pageView = view;
    }

    @Override
    public final void onClick(View view) {
        // HeightAnimationTask sets the animating flag in onPreExecute, which runs inside execute,
        // so a second click right afterwards is already ignored.
        if (!WeShopDetailPageView.isAnimating(this.pageView)) {
            if (WeShopDetailPageView.isCollapsed(this.pageView).booleanValue()) {
                WeShopDetailPageView.getExpandPanel(this.pageView).setVisibility(0);
                if (Build.VERSION.SDK_INT >= 11) {
                    WeShopDetailPageView.getArrowView(this.pageView).setRotation(180.0f);
                }
                // Expanding shows the panel first, then animates in steps of 15 with a closing
                // bounce; setRotation exists only from API 11, so older devices skip the arrow.
                new HeightAnimationTask(this.pageView).execute(new Integer[]{Integer.valueOf(Math.abs(WeShopDetailPageView.getExpandPanel(this.pageView).getHeight())), Integer.valueOf(15)});
                return;
            }
            if (Build.VERSION.SDK_INT >= 11) {
                WeShopDetailPageView.getArrowView(this.pageView).setRotation(360.0f);
            }
            // Collapsing uses steps of -22 with no bounce; the panel is hidden only after the
            // animation ends.
            new HeightAnimationTask(this.pageView).execute(new Integer[]{Integer.valueOf(Math.abs(WeShopDetailPageView.getExpandPanel(this.pageView).getHeight())), Integer.valueOf(-22)});
        }
    }
}
