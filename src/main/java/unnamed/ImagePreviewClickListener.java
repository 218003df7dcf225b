/*
 * Opens ImageViewDialogActivity for a form item's image, passing only the item's sourceId as the
 * "SourceID" extra; the activity is started without waiting for a result.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client806759.ImageViewDialogActivity;
import cn.zhui.client806759.view.ActionView;

public final class ImagePreviewClickListener implements View.OnClickListener
{
    private ActionView view;
    private ActionFormItem entry;

    public ImagePreviewClickListener(ActionView actionView,ActionFormItem actionFormItem){
        this.view = actionView;
        this.entry = actionFormItem;
    }

    @Override
    public final void onClick(View paramView){
        Intent localIntent = new Intent(ActionView.getActivity(view), ImageViewDialogActivity.class);
        localIntent.putExtra("SourceID", entry.sourceId);
        ActionView.getActivity(view).startActivity(localIntent);
    }
}
