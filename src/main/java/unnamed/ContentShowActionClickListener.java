/*
 * Handles a choice in the action dialog built from a LoadResult. Indices inside the action list
 * launch that action, and the index just past them restarts the content load on a new thread
 * unless retry is disabled.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;

import cn.zhui.client806759.view.ContentShowView;

public final class ContentShowActionClickListener implements DialogInterface.OnClickListener {
    private LoadResult actionInfo;
    private ContentShowView contentView;
    private Context context;
    private CharSequence[] choices;

    public ContentShowActionClickListener(ContentShowView view, LoadResult lr, Context cx, CharSequence[] itms) {
        this.contentView = view;
        this.actionInfo = lr;
        this.context = cx;
        this.choices = itms;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dia, int which) {
        // Example: with three actions, indices 0 to 2 launch an action, index 3 retries when
        // noRetry is false, and any other index reaches the final branch.
        if (which < this.actionInfo.actions.size()) {
            ActionLauncher.launch(this.context, (ActionItem) this.actionInfo.actions.get(which), null);
        } else if (which == this.actionInfo.actions.size() && !this.actionInfo.noRetry) {
            // The entry after the actions retries loading the content
            new Thread(this.contentView.loadContent).start();
        } else {
            CharSequence[] localChoices = this.choices;
        }
    }
}
