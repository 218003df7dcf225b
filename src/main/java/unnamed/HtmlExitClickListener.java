/*
 * Exit button handler of the confirmation dialog built by HtmlTouchListener. It sets result -1
 * (RESULT_OK) on the HTML-mode activity, calls MyApplication.instance.finishAll, then ends the
 * process with System.exit.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client806759.MyApplication;

final class HtmlExitClickListener implements DialogInterface.OnClickListener {
    private HtmlTouchListener touchListener;

    HtmlExitClickListener(HtmlTouchListener l1) {
        this.touchListener = l1;
    }

    public final void onClick(DialogInterface dialog, int which) {
        this.touchListener.outer.owner.activity.setResult(-1);
        MyApplication.instance.finishAll();
        System.exit(0);
    }
}
