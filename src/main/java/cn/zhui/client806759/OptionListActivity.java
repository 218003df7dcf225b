package cn.zhui.client806759;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.ListView;

import java.util.ArrayList;

import unnamed.LoadingDialog;
import unnamed.OptionItem;
import unnamed.OptionListAdapter;
import unnamed.OptionListLayout;

/**
 * The options list: the local settings, the account (unless hidden), the update check and the logout. Opened from its menu
 * item, or from the user info ("isFromUserInfo", told back with the logout's result).
 */
public class OptionListActivity extends Activity {
    public ListView listView;
    /** The account row is left out (extra "HideAccount", by default), so the rows after it show the next icons. */
    public boolean offsetIcons;
    public boolean fromUserInfo;
    public final Handler handler = new Handler(Looper.getMainLooper());
    private LoadingDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.options);
        fromUserInfo = getIntent().getBooleanExtra("isFromUserInfo", false);
        offsetIcons = getIntent().getBooleanExtra("HideAccount", true);
        setContentView(new OptionListLayout(this, this));
    }

    public static void initList(OptionListActivity activity) {
        ArrayList<OptionItem> items = new ArrayList<OptionItem>();
        items.add(new OptionItem(activity, activity.getString(R.string.local_settings), 1));
        if (!activity.offsetIcons) {
            items.add(new OptionItem(activity, activity.getString(R.string.manage_account), 2));
        }
        items.add(new OptionItem(activity, activity.getString(R.string.check_update), 3));
        items.add(new OptionItem(activity, activity.getString(R.string.logout), 4));
        activity.listView.setAdapter(new OptionListAdapter(activity, activity, items));
    }

    public static LoadingDialog getProgressDialog(OptionListActivity activity) {
        if (activity.progressDialog == null) {
            activity.progressDialog = LoadingDialog.create(activity);
        }
        return activity.progressDialog;
    }
}
