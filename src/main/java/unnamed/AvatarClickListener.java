/*
 * Builds a person action for the message's sender in the weibo module and hands it to
 * ActionLauncher with the adapter's activity; each tap builds a fresh ActionItem.
 */
package unnamed;

import android.view.View;

/** Opens the page of the person whose avatar a message shows. */
public final class AvatarClickListener implements View.OnClickListener {
    private final HistoryAdapter adapter;
    private final HistoryMessage message;

    public AvatarClickListener(HistoryAdapter adapter, HistoryMessage message) {
        this.adapter = adapter;
        this.message = message;
    }

    @Override
    public void onClick(View v) {
        ActionItem item = new ActionItem();
        item.actionType = ActionLauncher.TYPE_PERSON;
        item.moduleId = "weibo";
        item.id = message.senderId;
        item.category = "person";
        ActionLauncher.launch(adapter.activity, item, null);
    }
}
