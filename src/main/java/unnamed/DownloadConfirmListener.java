package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import cn.zhui.client806759.MyApplication;

/** The download is wanted: the system's viewer for its URL fetches it. */
public final class DownloadConfirmListener implements DialogInterface.OnClickListener {
    private String url;

    public DownloadConfirmListener(Object prompt, String url) {
        this.url = url;
    }

    public void onClick(DialogInterface dialog, int which) {
        MyApplication.currentActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
