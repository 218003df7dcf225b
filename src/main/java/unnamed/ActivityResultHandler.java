/*
 * Applies the picture picker's result to the evaluation view. When the codes match, the returned
 * list replaces the view's selected pictures. The view then switches between its single add view
 * and a picture grid, and uploads start for pictures not yet fully sent. All view state is reached
 * through the view's static accessors, so the handler keeps only the view reference.
 */
package unnamed;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.widget.RelativeLayout;

import cn.zhui.client806759.R;
import cn.zhui.client806759.view.WeShopEvaluationView;

import java.util.ArrayList;

public final class ActivityResultHandler implements ActivityResultListener {
    private WeShopEvaluationView evaluationView;

    public ActivityResultHandler(WeShopEvaluationView weShopEvaluationView) {
        this.evaluationView = weShopEvaluationView;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 60234 is the request code that PicPickClickListener passes to startActivityForResult;
        // any other request or result code leaves the view untouched.
        if (requestCode == 60234 && resultCode == 50000) {
            int i;
            ArrayList parcelableArrayListExtra = data.getParcelableArrayListExtra("SelectedPics");
            // A result without the list keeps the previously selected pictures, and the steps
            // below then run on that older list.
            if (parcelableArrayListExtra != null) {
                WeShopEvaluationView.setSelectedPics(this.evaluationView, parcelableArrayListExtra);
            }
            // The grid is used only when the list holds more than one entry; with one or none, the
            // add view is shown (0 is View.VISIBLE) and the grid hidden (8 is View.GONE).
            if (WeShopEvaluationView.getSelectedPics(this.evaluationView).size() > 1) {
                WeShopEvaluationView.getAddPicView(this.evaluationView).setVisibility(8);
                WeShopEvaluationView.getPicGrid(this.evaluationView).setVisibility(0);
                WeShopEvaluationView.setPicAdapter(this.evaluationView, new PicPreviewAdapter(this.evaluationView, WeShopEvaluationView.getSelectedPics(this.evaluationView)));
                WeShopEvaluationView.getPicGrid(this.evaluationView).setAdapter(WeShopEvaluationView.getPicAdapter(this.evaluationView));
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) WeShopEvaluationView.getEditLayout(this.evaluationView).getLayoutParams();
                // The edit area goes under the picture grid.
                layoutParams.addRule(RelativeLayout.BELOW, R.id.evaluation_pic_grid);
                WeShopEvaluationView.getEditLayout(this.evaluationView).setLayoutParams(layoutParams);
                // The last adapter position is skipped: for a count of 4, positions 0 to 2 are
                // checked, and any already at progress 100 gets no new task, so returning from the
                // picker again does not resend it.
                for (i = 0; i < WeShopEvaluationView.getPicAdapter(this.evaluationView).getCount() - 1; i++) {
                    if (WeShopEvaluationView.getPicAdapter(this.evaluationView).getPicItem(i).uploadProgress != 100) {
                        PicUploadTask picUploadTask = new PicUploadTask(this.evaluationView, i);
                        // From API 11, plain execute runs tasks one at a time, so the thread pool
                        // lets the uploads run side by side.
                        if (Build.VERSION.SDK_INT >= 11) {
                            picUploadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
                        } else {
                            picUploadTask.execute(new Void[0]);
                        }
                    }
                }
                return;
            }
            WeShopEvaluationView.getAddPicView(this.evaluationView).setVisibility(0);
            WeShopEvaluationView.getPicGrid(this.evaluationView).setVisibility(8);
        }
    }
}
