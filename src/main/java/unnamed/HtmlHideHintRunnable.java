package unnamed;

import android.view.View;
import android.view.animation.AlphaAnimation;

import cn.zhui.client806759.HtmlModeActivity;

/**
 * Runnable that starts a one-second fade-out of the activity's tip view and then sets that view to
 * GONE.
 */
public final class HtmlHideHintRunnable implements Runnable {
    private HtmlModeActivity activity;

    public HtmlHideHintRunnable(HtmlModeActivity activity2) {
        this.activity = activity2;
    }

    public final void run() {
        AlphaAnimation fadeOut = new AlphaAnimation(1.0f, 0.0f);
        fadeOut.setDuration(1000);
        HtmlModeActivity.getTipView(this.activity).startAnimation(fadeOut);
        HtmlModeActivity.getTipView(this.activity).setVisibility(View.GONE);
    }
}
