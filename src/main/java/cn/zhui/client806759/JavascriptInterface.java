package cn.zhui.client806759;

import android.widget.Toast;

import org.json.JSONObject;

import unnamed.ActionItem;
import unnamed.ActionLauncher;

/** The "zhuievent" bridge of the HTML mode's page: the page opens app actions and shows notes. */
public class JavascriptInterface {
    private final HtmlModeActivity activity;

    public JavascriptInterface(HtmlModeActivity activity) {
        this.activity = activity;
    }

    /** Opens the action item given as JSON (title, actionType, target, ...). */
    @android.webkit.JavascriptInterface
    public void openAction(String json) throws Exception {
        final ActionItem item = new ActionItem(new JSONObject(json));
        activity.handler.post(new Runnable() {
            public void run() {
                ActionLauncher.launch(activity, item, null);
            }
        });
    }

    /** Shows a short note of the page. */
    @android.webkit.JavascriptInterface
    public void showMessage(final String message) {
        activity.pendingMessage = message;
        activity.handler.post(new Runnable() {
            public void run() {
                Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
