/*
 * Passes an OK activity result to an ActionView, or stores it in the view if the view has not
 * finished loading; other result codes are dropped.
 */
package unnamed;

import android.content.Intent;

import cn.zhui.client806759.BaseActivity;
import cn.zhui.client806759.view.ActionView;

public final class ActionViewResultListener implements ActivityResultListener
{
    private ActionView view;

    public ActionViewResultListener(ActionView actionView)
    {
        this.view = actionView;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        if (resultCode == BaseActivity.RESULT_OK){
            // LayoutBuilder.run sets the loaded flag and then replays a stored result, so a result
            // that arrives before the build is not lost.
            if (!ActionView.isLoaded(view)) {
              // the view is not built yet; keep the result until it is
              ActionView.setPendingRequestCode(view, requestCode);
              ActionView.setPendingResultCode(view, resultCode);
              ActionView.setPendingData(view, data);
              ActionView.setPendingResult(view, Boolean.valueOf(true));
            }else{
            ActionView.setPendingResult(view, Boolean.valueOf(false));
            view.handleActivityResult(requestCode, resultCode, data);
           }
        }
    }
}
