package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import cn.zhui.client806759.BaseActivity;
import cn.zhui.client806759.MyApplication;
import cn.zhui.client806759.OptionListActivity;
import cn.zhui.client806759.R;
import cn.zhui.client806759.component.LayoutRelative;
import cn.zhui.client806759.view.ContentShowView;

/** Opens the screen of an action item, chosen by its actionType. */
public final class ActionLauncher {
    // The action types and their screens.
    /** Shop cart (its toolbar entry shows the cart count). */
    public static final int TYPE_CART = 200002;
    /** Article page (view.ContentShowView). */
    public static final int TYPE_ARTICLE = 300;
    /** Options list: settings, update check, logout (OptionListActivity). */
    public static final int TYPE_OPTIONS = 1101;

    public static void launch(Context context, ActionItem item, InnerItem innerItem) {
        launchWithParam(context, item, "", innerItem, null);
    }

    /**
     * Opens the item with param appended to its actionParam: as a screen of its own, or embedded
     * in container when one is given.
     */
    public static void launchWithParam(Context context, ActionItem item, String param, InnerItem innerItem, LayoutRelative container) {
        if (container == null) {
            // One launch at a time: a second tap while the first starts opens nothing.
            if (MyApplication.isLoading(MyApplication.instance)) {
                return;
            }
            MyApplication.setLoading(MyApplication.instance, true);
            new Handler(Looper.getMainLooper()).postDelayed(new AutoHideRunnable(MyApplication.instance), 500);
        }
        // mode 0 opens a screen of its own, -1 embeds the view into container.
        int mode = container == null ? 0 : -1;
        switch (item.actionType) {
            case TYPE_ARTICLE:
                if (mode == 0) {
                    context.startActivity(new Intent(context, BaseActivity.class).putExtra("ActionItem", item).putExtra("ContentShow", true));
                } else {
                    ContentShowView view = new ContentShowView((BaseActivity) context);
                    container.addView(view);
                    view.bind(item);
                }
                break;
            case TYPE_OPTIONS:
                context.startActivity(new Intent(context, OptionListActivity.class));
                break;
            default:
                showMessage((Activity) context, context.getString(R.string.not_supported), null);
        }
    }

    /** Shows the item inside another screen's content area. */
    public static void embed(BaseActivity activity, ActionItem item, LayoutRelative container) {
        launchWithParam(activity, item, "", null, container);
    }

    /** Shows a message of the server or of the app. */
    public static void showMessage(Activity activity, String message, StatusInfo status) {
        Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
    }
}
