package unnamed;

import android.view.View;

/** A tap on a module cell opens its link's action. */
final class ModuleItemClickListener implements View.OnClickListener {
    private ModuleItemAdapter adapter;
    private ModuleItem item;

    ModuleItemClickListener(ModuleItemAdapter adapter, ModuleItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    public void onClick(View v) {
        if (item.link.action != null) {
            ActionLauncher.launch(adapter.context, item.link.action, null);
        }
    }
}
