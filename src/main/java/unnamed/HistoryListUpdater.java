/*
 * Merges a freshly loaded page of chat history into the list held by a
 * WeShopMessageHistroyListView, refreshes the list, then records the paging state from the result.
 * The page is walked in order and each message is inserted at index 0, so the page ends up
 * reversed above the existing messages. A timestamp within 20 minutes of the message handled just
 * before is blanked. When more pages remain, a placeholder with messageId 0 goes on top, which
 * HistoryAdapter draws as the tap-to-load row.
 */
package unnamed;

import cn.zhui.client806759.view.WeShopMessageHistroyListView;

import java.text.ParseException;

public final class HistoryListUpdater implements Runnable {
    private WeShopMessageHistroyListView listView;
    public HistoryListUpdater(WeShopMessageHistroyListView listView) {
        this.listView = listView;
    }

    @Override
    public final void run() {
        // The placeholder from the previous page is taken off first, so at most one stays at the
        // top after this run.
        if (WeShopMessageHistroyListView.getMessages(listView).size() > 0
                && ((HistoryMessage) WeShopMessageHistroyListView.getMessages(listView).get(0)).messageId == 0) {
            WeShopMessageHistroyListView.getMessages(listView).remove(0);
        }
        if (WeShopMessageHistroyListView.getHistoryResult(listView).messages.size() > 0) {
            // On page 1, lastTime starts at the first message's own time, so that message gets a
            // difference of 0 and its time is blanked. On later pages, lastTime carries over from
            // the last message handled before.
            if (WeShopMessageHistroyListView.getPage(listView) == 1) {
                WeShopMessageHistroyListView.setLastTime(listView,
                        ((HistoryMessage) WeShopMessageHistroyListView.getHistoryResult(listView).messages.get(0)).time);
                WeShopMessageHistroyListView.setFirstTime(listView,
                        ((HistoryMessage) WeShopMessageHistroyListView.getHistoryResult(listView).messages.get(0)).time);
            }

            for (int i = 0; i < WeShopMessageHistroyListView.getHistoryResult(listView).messages.size(); i++) {
                HistoryMessage message = (HistoryMessage) WeShopMessageHistroyListView.getHistoryResult(listView).messages.get(i);
                // For example, lastTime 10:30 and a message at 10:15 give 15 minutes, so the
                // message's time is cleared, while 10:05 gives 25 and the time is kept. A time
                // that fails to parse is only logged: the message keeps its time and lastTime is
                // not advanced.
                try {
                    // Minutes between the previously handled message and this one
                    long diff = (WeShopMessageHistroyListView.getDateFormat(listView)
                            .parse(WeShopMessageHistroyListView.getLastTime(listView)).getTime()
                            - WeShopMessageHistroyListView.getDateFormat(listView).parse(message.time).getTime()) / 1000 / 60;
                    WeShopMessageHistroyListView.setLastTime(listView, message.time);
                    if (diff < 20) message.time = "";
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                WeShopMessageHistroyListView.getMessages(listView).add(0,
                        WeShopMessageHistroyListView.getHistoryResult(listView).messages.get(i));
            }
            // A pageCount above the current page means older messages remain.
            if (WeShopMessageHistroyListView.getHistoryResult(listView).paging.pageCount
                    > WeShopMessageHistroyListView.getPage(listView)) {
                HistoryMessage message = new HistoryMessage();
                WeShopMessageHistroyListView.getMessages(listView).add(0, message);
            }
            // Later pages reuse the existing adapter with the grown list. Selecting the position
            // equal to the page size scrolls past the rows just inserted above, instead of leaving
            // the list at its top.
            if (WeShopMessageHistroyListView.getPage(listView) > 1) {
                listView.adapter = (HistoryAdapter) WeShopMessageHistroyListView.getListView(listView).getAdapter();
                listView.adapter.messages = WeShopMessageHistroyListView.getMessages(listView);
                listView.adapter.notifyDataSetChanged();// update incoming message
                // adapter
                WeShopMessageHistroyListView.getListView(listView)
                        .setSelection(WeShopMessageHistroyListView.getHistoryResult(listView).messages.size());
            } else {
                // Page 1 builds a new adapter and scrolls to the end of the list.
                listView.adapter = new HistoryAdapter(listView, WeShopMessageHistroyListView.getHostActivity(listView),
                        WeShopMessageHistroyListView.getMessages(listView));
                WeShopMessageHistroyListView.getListView(listView).setAdapter(listView.adapter);
                WeShopMessageHistroyListView.getListView(listView).setSelection(listView.adapter.getCount());
            }
        }
        // Loading is cleared and the paging state taken from the result even when the page was
        // empty, so a later tap can start another load.
        WeShopMessageHistroyListView.setLoading(listView, false);
        WeShopMessageHistroyListView.setPageCount(listView,
                WeShopMessageHistroyListView.getHistoryResult(listView).paging.pageCount);
        WeShopMessageHistroyListView.setPage(listView,
                WeShopMessageHistroyListView.getHistoryResult(listView).paging.currentPage);
    }
}
