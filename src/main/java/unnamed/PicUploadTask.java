package unnamed;

import android.os.AsyncTask;

import cn.zhui.client806759.view.WeShopEvaluationView;

/**
 * Uploads one picked picture of the evaluation: once the server has it, its id joins the view's
 * uploaded pictures and the picture shows at full strength. A failure leaves it to be sent again
 * at the next pick.
 */
public final class PicUploadTask extends AsyncTask<Void, Void, PicGroup> {
    private final WeShopEvaluationView view;
    private final AlbumItem item;

    public PicUploadTask(WeShopEvaluationView view, int index) {
        this.view = view;
        this.item = WeShopEvaluationView.getPicAdapter(view).getPicItem(index);
    }

    protected PicGroup doInBackground(Void... params) {
        try {
            return ApiClient.uploadPicture(WeShopEvaluationView.getBaseActivity(view), item.path);
        } catch (Exception e) {
            ApiClient.logError("ZhuiDebug", "Upload failed", e);
            return null;
        }
    }

    protected void onPostExecute(PicGroup group) {
        if (group == null || !group.status.success || group.pics.isEmpty()) {
            return;
        }
        item.uploadProgress = 100;
        WeShopEvaluationView.getUploadedPics(view).add(group);
        WeShopEvaluationView.getPicAdapter(view).notifyDataSetChanged();
    }
}
