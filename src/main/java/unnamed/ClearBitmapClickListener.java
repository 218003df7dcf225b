/*
 * Clears the image picked in an ActionView: drops its Uri, empties the preview image and hides the
 * preview layout with GONE, so it takes no space.
 */
package unnamed;

import android.net.Uri;
import android.view.View;

import cn.zhui.client806759.view.ActionView;

public final class ClearBitmapClickListener implements View.OnClickListener
{
    private ActionView view;

    public ClearBitmapClickListener(ActionView actionView){
        this.view = actionView;
    }

    @Override
    public final void onClick(View v)
    {
    	ActionView.setImageUri(view, (Uri) null);
    	ActionView.getImageHolder(view).imageView.setImageBitmap(null);
    	ActionView.getImageHolder(view).previewLayout.setVisibility(View.GONE);
    }
}
