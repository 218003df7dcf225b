/*
 * Hides the activity's noticeView when run, so it can be posted to hide the notice later.
 */
package unnamed;

import android.view.View;

import cn.zhui.client806759.BaseActivity;

public final class HideViewRunnable
    implements Runnable
{

    public HideViewRunnable(BaseActivity baseactivity)
    {
        activity = baseactivity;
    }

    public final void run()
    {
        activity.noticeView.setVisibility(View.GONE);
    }

    private BaseActivity activity;
}
