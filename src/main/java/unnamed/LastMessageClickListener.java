/*
 * On a tap of a recent-conversation row, builds a chat action for the row's partner and starts the
 * base activity for a result with request code 60234, passing the action and a MessageHistory
 * flag.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client806759.BaseActivity;

/** Opens the conversation of a row, for a result: 60235 back makes the list reload. */
public final class LastMessageClickListener implements View.OnClickListener {
    private final LastListAdapter adapter;
    private final LastMessage message;

    public LastMessageClickListener(LastListAdapter adapter, LastMessage message) {
        this.adapter = adapter;
        this.message = message;
    }

    @Override
    public void onClick(View v) {
        ActionItem item = new ActionItem();
        item.actionType = ActionLauncher.TYPE_CHAT;
        item.title = message.name;
        // The chat target is the partner's user id, not the message id.
        item.id = message.userId;
        adapter.activity.startActivityForResult(new Intent(adapter.activity, BaseActivity.class)
                .putExtra("ActionItem", item).putExtra("MessageHistory", true), 60234);
    }
}
