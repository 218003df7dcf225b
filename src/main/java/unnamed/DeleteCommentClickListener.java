/*
 * A click only opens a confirmation dialog. Only its delete button starts a new thread running
 * DeleteCommentRunnable with this listener. The close button deletes nothing.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import cn.zhui.client806759.R;
import cn.zhui.client806759.view.WeShopDetailPageView;

/** Asks whether to delete one's own comment, then deletes it off the UI thread. */
public final class DeleteCommentClickListener implements View.OnClickListener {
    /**
     * Package-private, so the runnable given this listener can read the adapter, comment and
     * position.
     */
    final DetailCommentAdapter adapter;
    final CommentItem comment;
    final int position;

    public DeleteCommentClickListener(DetailCommentAdapter adapter, CommentItem comment, int position) {
        this.adapter = adapter;
        this.comment = comment;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        new AlertDialog.Builder(WeShopDetailPageView.getActivity(adapter.page)).setMessage(R.string.shopdetail_delete_confirm)
                .setPositiveButton(R.string.shopdetail_delete, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // DeleteCommentClickListener.this passes the outer listener, not the
                        // dialog callback, and the work runs off the UI thread.
                        new Thread(new DeleteCommentRunnable(DeleteCommentClickListener.this)).start();
                    }
                }).setNegativeButton(R.string.close, null).show();
    }
}
