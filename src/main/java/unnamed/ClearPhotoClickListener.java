/*
 * Clears an ActionView's chosen file Uri and switches its views back, showing the unselected view
 * and hiding the selected one with GONE so it takes no space.
 */
package unnamed;

import android.net.Uri;
import android.view.View;

import cn.zhui.client806759.view.ActionView;

public final class ClearPhotoClickListener implements View.OnClickListener
{
    private ActionView view;

    public ClearPhotoClickListener(ActionView actionView){
        this.view = actionView;
    }

    @Override
    public final void onClick(View v)
    {
    	ActionView.setFileUri(view, (Uri) null);
    	ActionView.getUnselectedView(view).setVisibility(View.VISIBLE);
    	ActionView.getSelectedView(view).setVisibility(View.GONE);
    }
}
