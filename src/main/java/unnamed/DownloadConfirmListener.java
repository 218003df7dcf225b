package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import cn.zhui.client806759.MyApplication;

/** The user agreed to a download: the system (its browser or download app) fetches the URL. */
public final class DownloadConfirmListener implements DialogInterface.OnClickListener {
    private final String url;

    public DownloadConfirmListener(DownloadPromptListener owner, String url) {
        this.url = url;
    }

    public DownloadConfirmListener(DownloadPromptListener2 owner, String url) {
        this.url = url;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        MyApplication.currentContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
