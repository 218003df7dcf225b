/*
 * Handles a click by hiding the activity's noticeView; the clicked view itself is never read.
 */
package unnamed;

import android.view.View;

import cn.zhui.client806759.BaseActivity;

public final class HideViewClickListener
    implements android.view.View.OnClickListener
{

    public HideViewClickListener(BaseActivity baseactivity)
    {
        activity = baseactivity;
    }

    public final void onClick(View view)
    {
        activity.noticeView.setVisibility(View.GONE);
    }

    private BaseActivity activity;
}
