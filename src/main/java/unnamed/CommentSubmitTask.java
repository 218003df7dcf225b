/*
 * Submits the text in the comment box on the calling thread, taking the shop and item ids from the
 * action link. It then posts CommentSubmitSuccessTask or CommentSubmitFailTask to the list's
 * handler.
 */
package unnamed;

import cn.zhui.client806759.view.WeShopCommentListView;

public final class CommentSubmitTask implements Runnable {
    final WeShopCommentListView commentList;

    public CommentSubmitTask(WeShopCommentListView view) {
        commentList = view;
    }

    @Override
    public final void run() {
        try {
            // The link is split on "&": the value of the second part is the shop id, and the value
            // of the third part is the item id. Example: "a=1&s=12&i=34" gives shopId 12 and
            // itemId 34. Missing parts or non-numeric values throw, the catch prints the trace,
            // and nothing is posted.
            String[] params = WeShopCommentListView.getActionItem(commentList).link
                    .split("&");
            String[] shopStrings = params[1].split("=");
            long shopId = Long.parseLong(shopStrings[1]);
            String[] itemStrings = params[2].split("=");
            long itemId = Long.parseLong(itemStrings[1]);
            // The reply ids are kept only while the box still contains the reply prefix. With no
            // prefix set, or with the prefix deleted, the comment goes out with reply ids 0.
            if ((WeShopCommentListView.getReplyPrefix(commentList) == null)
                    || (WeShopCommentListView.getInput(commentList).getText()
                    .toString()
                    .indexOf(WeShopCommentListView.getReplyPrefix(commentList)) == -1)) {
                WeShopCommentListView.setReplyId(commentList, 0L);
                WeShopCommentListView.setReplyUserId(commentList, 0L);
            }
            CommentSubmitResult userResult = ApiClient.submitComment(
                    WeShopCommentListView.getActivity(commentList), shopId,
                    WeShopCommentListView.getInput(commentList).getText()
                            .toString(),
                    WeShopCommentListView.getReplyId(commentList),
                    WeShopCommentListView.getReplyUserId(commentList), itemId,
                    "", "");
            if (userResult.status.success)
                WeShopCommentListView.getHandler(commentList).post(
                        new CommentSubmitSuccessTask(this, userResult));
            else
                WeShopCommentListView.getHandler(commentList).post(
                        new CommentSubmitFailTask(this, userResult));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
