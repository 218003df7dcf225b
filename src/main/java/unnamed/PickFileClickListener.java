/*
 * Opens FileListActivity with "isExtends" set to true, started for a result from the ActionView's
 * activity with request code 3, so the pick comes back to that activity.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client806759.FileListActivity;
import cn.zhui.client806759.view.ActionView;

public final class PickFileClickListener implements View.OnClickListener
{
    private ActionView view;

    public PickFileClickListener(ActionView actionView){
        this.view = actionView;
    }

    @Override
    public final void onClick(View v)
    {
        Intent intent = new Intent(v.getContext(),FileListActivity.class);
        intent.putExtra("isExtends",true);
        ActionView.getActivity(view).startActivityForResult(intent, 3);
    }
}
