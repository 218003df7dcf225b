/*
 * Fetches an image source's picture list off the main thread behind a loading dialog, then either
 * shows the failure message or starts the album activity with the item and the picture addresses.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

import cn.zhui.client806759.AlbumActivity;
import cn.zhui.client806759.R;

/** Fetches the pictures of an album item's source, then opens the album with them. */
public final class AlbumLoadTask extends AsyncTask<Void, Void, ImageListResult> {
    private final Context context;
    private final ActionItem item;
    private LoadingDialog dialog;

    public AlbumLoadTask(Context context, ActionItem item) {
        this.context = context;
        this.item = item;
    }

    /**
     * Runs on the main thread before doInBackground, so the dialog exists when onPostExecute
     * dismisses it.
     */
    protected void onPreExecute() {
        dialog = LoadingDialog.create(context);
        dialog.show();
    }

    protected ImageListResult doInBackground(Void... params) {
        try {
            return ApiClient.getImageList(context, item.sourceId);
        } catch (Exception e) {
            // Any failure, network or parsing, becomes null, which onPostExecute reports as a
            // network error.
            return null;
        }
    }

    protected void onPostExecute(ImageListResult result) {
        dialog.dismiss();
        if (result == null) {
            // Both message calls cast context to Activity, so the task must be created with an
            // Activity.
            ActionLauncher.showMessage((Activity) context, context.getString(R.string.network_error), null);
        } else if (!result.status.success) {
            ActionLauncher.showMessage((Activity) context, result.status.message, result.status);
        } else {
            Intent intent = new Intent(context, AlbumActivity.class);
            intent.putExtra("ActionItem", item);
            intent.putExtra("piclist", result.images.toArray(new String[0]));
            context.startActivity(intent);
        }
    }
}
