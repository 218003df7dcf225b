/*
 * Forwards a click on the attached view to the host activity, which selects the item at the index
 * fixed when this listener was built.
 */
package unnamed;

import android.view.View;

import cn.zhui.client806759.BaseActivity;

public final class ActivityButtonClickListener implements View.OnClickListener {
    
    private BaseActivity host;
    private int owner;

    public ActivityButtonClickListener(BaseActivity activity, int index) {
        host = activity;
        owner = index;
    }

    public final void onClick(View v) {
        host.selectItem(owner, true);
    }
}
