package unnamed;

import android.view.View;
import android.widget.AdapterView;

import cn.zhui.client806759.main;

/** Opens the home entry that was tapped: a menu row or cell (the first of its several links), or a toolbar item. */
public final class MainItemClickListener implements AdapterView.OnItemClickListener {
    private main activity;

    public MainItemClickListener(main activity) {
        this.activity = activity;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (parent == main.getToolbarGrid(activity)) {
            ActionLauncher.launch(activity, main.getToolbarItems(activity).get(position), null);
        } else if (main.getContent(activity).menuItems.get(position).links.items.size() > 1) {
            new OpenListRunnable(activity, main.getContent(activity).menuItems.get(position).links).run();
        } else {
            ActionLauncher.launch(activity, main.getContent(activity).menuItems.get(position), null);
        }
    }
}
