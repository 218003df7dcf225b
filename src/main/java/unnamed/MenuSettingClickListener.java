package unnamed;

import android.content.Intent;
import android.view.View;

/** The settings entry: the menu closes and the app's local settings open. */
final class MenuSettingClickListener implements View.OnClickListener {
    private MenuListAdapter adapter;

    MenuSettingClickListener(MenuListAdapter adapter) {
        this.adapter = adapter;
    }

    public void onClick(View v) {
        adapter.bar.toggle();
        adapter.activity.startActivity(new Intent().setClassName(adapter.activity, "cn.zhui.client806759.LocalSettingsActivity"));
    }
}
