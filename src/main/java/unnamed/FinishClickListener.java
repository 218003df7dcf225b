/*
 * Handles a view click by finishing the activity given at construction. The clicked view is never
 * read.
 */
package unnamed;

import android.view.View;

import cn.zhui.client806759.BaseActivity;

public final class FinishClickListener
    implements android.view.View.OnClickListener
{

    public FinishClickListener(BaseActivity baseactivity)
    {
        activity = baseactivity;
    }

    public final void onClick(View view)
    {
        activity.finish();
    }

    private BaseActivity activity;
}
