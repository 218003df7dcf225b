/*
 * Reloads the comment list only when an activity returns result code 222; any other result code
 * leaves the list as it is.
 */
package unnamed;

import android.content.Intent;

import cn.zhui.client806759.view.WeShopCommentListView;

/**
 * 评论返回监听
 */
public final class CommentResultListener implements ActivityResultListener {

    private WeShopCommentListView commentList;

    public CommentResultListener(WeShopCommentListView view) {
        commentList = view;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == 222) {
            WeShopCommentListView.refreshComments(commentList);
        }
    }
}
