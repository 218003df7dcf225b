/*
 * Checks the order list, order detail and logistics screens against a stub server, each opened
 * from the home menu of a fresh logged-in user. The list rows, their action buttons and the detail
 * buttons are checked against the orders the server holds, and the server's copy of each order is
 * edited directly to simulate payment or other outside changes. Each screen reached is built from
 * the intent its parent started, and most checks poll the rebuilt row views until a server round
 * trip has updated them. Rows come in descending order id, so position 0 is order 5 and position 2
 * is order 3.
 */
package cn.zhui.client806759;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.concurrent.TimeUnit;

import stubserver.OrderPayRoutes;
import stubserver.StubServer;
import unnamed.PayFacade;

@RunWith(RobolectricTestRunner.class)
public class OrdersTest {
    private StubServer server;
    private StubServer.User user;
    private main home;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
        user = server.addUser("alice");
        // TestServer.home returns the main activity already logged in as this user.
        home = TestServer.home(user);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private void openMenu(String title) {
        // Idling first lets the menu's pending updates land before its row is clicked.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        int index = TestServer.menuIndex(home, title);
        ListView menu = home.findViewById(R.id.menuList);
        menu.performItemClick(menu.getAdapter().getView(index, null, menu), index, index);
    }

    /** The screen that from starts next, shown. */
    private BaseActivity next(Activity from) throws Exception {
        // The intent is popped off the queue, so the next call waits for a new start.
        TestServer.waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        return Robolectric.buildActivity(BaseActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
    }

    private static View row(BaseActivity activity, int listId, int position) {
        ListView list = activity.findViewById(listId);
        // Each call builds a fresh row view from the adapter, so it reflects the data at that
        // moment and not an older view.
        return list.getAdapter().getView(position, null, list);
    }

    /** The text of view id of row position, or "" while the list has fewer rows. */
    private static String text(BaseActivity activity, int position, int id) {
        ListView list = activity.findViewById(R.id.orders_list);
        // Returning "" while the list is short lets a waitFor poll through a reload without asking
        // the adapter for a row it doesn't have.
        return list.getAdapter().getCount() > position ? text(row(activity, R.id.orders_list, position), id) : "";
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static String text(Activity activity, int id) {
        // Looks in the decor view so that views outside the list, such as the summary or the
        // buttons, are found.
        return text(activity.getWindow().getDecorView(), id);
    }

    private static void click(View view, int id) {
        // Idles before clicking so a row or button bound by a pending update has its listener in
        // place.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        view.findViewById(id).performClick();
    }

    private JSONObject order(long id) throws Exception {
        // The loop has no bound: it stops at the matching order, or with the JSONException that
        // getJSONObject throws past the end.
        for (int i = 0; ; i++) {
            if (user.orders.getJSONObject(i).getLong("id") == id) {
                return user.orders.getJSONObject(i);
            }
        }
    }

    @Test
    public void myOrdersShowRowsHintByFilterAndFailure() throws Exception {
        openMenu("My orders");
        BaseActivity orders = next(home);
        // Alice's five seeded orders all fit on the first page.
        assertEquals(5, ((ListView) orders.findViewById(R.id.orders_list)).getCount());
        View unpaid = row(orders, R.id.orders_list, 0);
        assertEquals("Oolong", text(unpaid, R.id.order_title));
        assertEquals("Hill Farm Shop", text(unpaid, R.id.order_shop));
        assertEquals("Pay", text(unpaid, R.id.order_action1));
        assertEquals("Cancel order", text(unpaid, R.id.order_action2));
        // The icon is loaded in the background, so only it is polled.
        TestServer.waitFor(() -> ((ImageView) unpaid.findViewById(R.id.order_icon)).getDrawable() != null);
        View shipped = row(orders, R.id.orders_list, 2);
        assertEquals("\u00a515.00", text(shipped, R.id.order_price));
        assertEquals("\u00a566.00", text(shipped, R.id.value));
        assertEquals("2 items", text(shipped, R.id.order_cart_tip));
        // The last row has no second action.
        assertEquals(View.GONE, row(orders, R.id.orders_list, 4).findViewById(R.id.order_action2).getVisibility());
        assertEquals(View.GONE, orders.findViewById(R.id.orders_hint).getVisibility());
        openMenu("Refunds and disputes");
        View hint = next(home).findViewById(R.id.orders_hint);
        assertEquals(View.VISIBLE, hint.getVisibility());
        assertEquals(home.getString(R.string.orders_hint_refund), ((TextView) hint).getText().toString());
        // With the user gone the server refuses the request, and the list screen shows its message
        // as a toast.
        server.users.clear();
        openMenu("My orders");
        TestServer.waitFor(() -> "Please log in".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void scrollingToTheEndAppendsTheNextPage() throws Exception {
        // The twenty orders join the five seeded ones, making 25. The first page shows 20 and the
        // next page the remaining 5, with the last being the seeded "Acacia honey".
        for (int i = 0; i < 20; i++) {
            user.orders.put(new JSONObject().put("id", 100 + i).put("state", 9).put("shopName", "Paper & Ink").put("sellerUid", 102)
                    .put("receiver", "Ana").put("payment", "Online").put("total", 1).put("packages", new JSONArray()).put("goods", new JSONArray()
                    .put(new JSONObject().put("itemId", 9).put("title", "Pencil " + i).put("icon", "/img/icon.png").put("price", 1).put("count", 1))));
        }
        openMenu("My orders");
        BaseActivity orders = next(home);
        ListView list = orders.findViewById(R.id.orders_list);
        assertEquals(20, list.getCount());
        Runnable toTheEnd = () -> {
            // Robolectric doesn't lay views out on its own; measuring and laying out after
            // setSelection is what lets the list see its last row and ask for more.
            list.setSelection(19);
            list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
            list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        };
        // The next page fails to come (no such path); scrolled to the end again, it is fetched.
        StubServer.Route route = server.route("/weshop/order/WsMyOrderList", null);
        toTheEnd.run();
        TestServer.waitFor(() -> orders.findViewById(R.id.orders_footer).getVisibility() == View.GONE);
        // Putting the handler back makes the next scroll to the end fetch the page for real, with
        // the footer shown while it loads.
        server.route("/weshop/order/WsMyOrderList", route);
        toTheEnd.run();
        assertEquals(View.VISIBLE, orders.findViewById(R.id.orders_footer).getVisibility());
        TestServer.waitFor(() -> list.getCount() == 25);
        assertEquals("Acacia honey", text(row(orders, R.id.orders_list, 24), R.id.order_title));
        assertEquals(View.GONE, orders.findViewById(R.id.orders_footer).getVisibility());
    }

    @Test
    public void orderActionsLaunchConfirmChangesStateAndRowOpensDetail() throws Exception {
        openMenu("My orders");
        BaseActivity orders = next(home);
        // Row 2 is shipped order 3; its first action opens the logistics screen with a
        // LogisticInfo extra.
        click(row(orders, R.id.orders_list, 2), R.id.order_action1);
        assertTrue(next(orders).getIntent().hasExtra("LogisticInfo"));
        click(row(orders, R.id.orders_list, 2), R.id.order_action2);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals(home.getString(R.string.orders_confirm), shadowOf(dialog).getMessage().toString());
        // Confirming receipt moves order 3 to state 8, and its second action becomes "Evaluate".
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestServer.waitFor(() -> "Evaluate".equals(text(orders, 2, R.id.order_action2)));
        assertEquals(8, order(3).getInt("state"));
        assertEquals("Receipt confirmed", ShadowToast.getTextOfLatestToast());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // Row 0 opens the detail screen for order 5, whose action parameter carries OID=5.
        row(orders, R.id.orders_list, 0).performClick();
        BaseActivity detail = next(orders);
        assertTrue(detail.getIntent().hasExtra("OrderDetailInfo"));
        assertEquals("OID=5", detail.actionItem.actionParam);
    }

    @Test
    public void payIsPaidAndItsResultReloadsTheListAndHomeReturns() throws Exception {
        openMenu("My orders");
        BaseActivity orders = next(home);
        click(row(orders, R.id.orders_list, 0), R.id.order_action1);
        TestServer.waitFor(() -> shadowOf(orders).peekNextStartedActivity() != null);
        Intent paying = shadowOf(orders).getNextStartedActivity();
        assertEquals(5, paying.getLongExtra("TID", 0));
        WeShopPayActivity pay = Robolectric.buildActivity(WeShopPayActivity.class, paying).setup().get();
        // The pay result is set before the pay way is clicked, so the payment reports success and
        // the pay screen finishes by itself.
        PayFacade.result = "resultStatus={9000}";
        ListView types = pay.findViewById(R.id.pay_types);
        // The click passes no view, only the position.
        types.performItemClick(null, 0, 0);
        TestServer.waitFor(pay::isFinishing);
        assertEquals("16.50", OrderPayRoutes.payments(user).getJSONObject(0).getString("amount"));
        // The billing platform tells the server.
        order(5).put("state", 4);
        // The result from the pay screen makes the list reload, which now shows order 5 as paid
        // because its state was changed just before.
        shadowOf(orders).receiveResult(paying, shadowOf(pay).getResultCode(), null);
        TestServer.waitFor(() -> "Refund".equals(text(orders, 0, R.id.order_action2)));
        assertEquals("Order detail", text(row(orders, R.id.orders_list, 0), R.id.order_action1));
        orders.findViewById(R.id.orders_home).performClick();
        Intent intent = shadowOf(orders).getNextStartedActivity();
        assertEquals(main.class.getName(), intent.getComponent().getClassName());
        // Home goes back to main with CLEAR_TOP and SINGLE_TOP, reusing the main already in the
        // stack.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP, intent.getFlags());
    }

    @Test
    public void orderDetailShowsRowsAndSummaryAndItsButtonsAct() throws Exception {
        openMenu("My orders");
        BaseActivity orders = next(home);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        row(orders, R.id.orders_list, 0).performClick();
        BaseActivity unpaid = next(orders);
        View item = row(unpaid, R.id.orders_detail_list, 0);
        assertEquals("Oolong", text(item, R.id.name));
        assertEquals(home.getString(R.string.quantity_format) + "1", text(item, R.id.quantity));
        assertEquals("To: Ana Lee, 12 Garden Road", text(item, R.id.receiver));
        View summary = row(unpaid, R.id.orders_detail_list, 1);
        assertEquals("Not paid", text(summary, R.id.paymentValue));
        // For the unpaid order, the first detail row holds the item and receiver, and the second
        // is a summary that shows it unpaid with 0.00 paid.
        assertEquals("Paid: \u00a50.00", text(summary, R.id.actual));
        assertEquals("Pay", text(unpaid, R.id.orders_detail_confirm));
        // The second button cancels the unpaid order: the server sets state 0, and the pay button
        // is hidden.
        click(unpaid.getWindow().getDecorView(), R.id.orders_detail_second);
        TestServer.waitFor(() -> unpaid.findViewById(R.id.orders_detail_confirm).getVisibility() == View.GONE);
        assertEquals(0, order(5).getInt("state"));

        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        row(orders, R.id.orders_list, 1).performClick();
        BaseActivity paid = next(orders);
        assertEquals("Online payment", text(row(paid, R.id.orders_detail_list, 1), R.id.paymentValue));
        View second = paid.findViewById(R.id.orders_detail_second);
        click(paid.getWindow().getDecorView(), R.id.orders_detail_second);
        // The button is disabled as soon as it is clicked and enabled again when the server
        // replies, which blocks a second request while the first is pending.
        assertFalse(second.isEnabled());
        TestServer.waitFor(() -> "Dispute".equals(text(paid, R.id.orders_detail_second)));
        assertEquals(6, order(4).getInt("state"));
        assertTrue(second.isEnabled());
        // State 9 is set on the server before reloadCallback runs, so the reload hides the second
        // button. Confirming after that gets the server's "Not shipped yet" message.
        order(4).put("state", 9);
        paid.reloadCallback.onAction();
        TestServer.waitFor(() -> second.getVisibility() == View.GONE);
        click(paid.getWindow().getDecorView(), R.id.orders_detail_confirm);
        TestServer.waitFor(() -> "Not shipped yet".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void logisticsShowsTheTimelineAndAPackageTabLoadsItsEvents() throws Exception {
        openMenu("My orders");
        BaseActivity orders = next(home);
        DateTimeFormatter format = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
        LocalDate today = LocalDate.now();
        LocalDateTime shipped = today.minusDays(3).atTime(10, 0);
        JSONArray events = new JSONArray();
        // Four events, newest first: today at midnight, yesterday at 20:00 and 08:00, and the ship
        // time three days ago at 10:00.
        for (LocalDateTime time : new LocalDateTime[] { today.atStartOfDay(), today.minusDays(1).atTime(20, 0), today.minusDays(1).atTime(8, 0), shipped }) {
            events.put(new JSONObject().put("time", format.format(time)).put("message", "At " + time.getHour()));
        }
        order(3).getJSONArray("packages").getJSONObject(0).put("events", events);
        click(row(orders, R.id.orders_list, 2), R.id.order_action1);
        BaseActivity logistics = next(orders);
        // The first row shows today as MM-dd, from "yyyy-MM-dd" with the year cut off. The second
        // shows the date_tomorrow string, and the third has no label, so it is hidden. The fourth
        // shows the ship date, cut from "yyyy-MM-ddTHH:mm".
        String[] labels = { today.toString().substring(5), home.getString(R.string.date_tomorrow), "", shipped.toString().substring(5, 10) };
        for (int i = 0; i < 4; i++) {
            View row = row(logistics, R.id.orders_logistic_list, i);
            assertEquals(labels[i].isEmpty() ? View.GONE : View.VISIBLE, row.findViewById(R.id.logistic_item_lab).getVisibility());
            assertEquals(labels[i], labels[i].isEmpty() ? "" : text(row, R.id.logistic_item_lab));
            // Only the newest event is drawn white; every older one is #444649.
            assertEquals(i == 0 ? Color.WHITE : Color.parseColor("#444649"), ((TextView) row.findViewById(R.id.logistic_item_msg)).getCurrentTextColor());
        }
        assertEquals("20:00", text(row(logistics, R.id.orders_logistic_list, 1), R.id.logistic_item_time));
        assertEquals("At 8", text(row(logistics, R.id.orders_logistic_list, 2), R.id.logistic_item_msg));
        // The summary splits the hours since shipping into days and hours; 74 hours, for example,
        // reads "3 days 2 hours".
        long hours = Duration.between(shipped, LocalDateTime.now()).toHours();
        assertEquals("On its way for " + hours / 24 + " days " + hours % 24 + " hours", text(logistics, R.id.orders_logistic_summary));
        LinearLayout tabs = logistics.findViewById(R.id.orders_logistic_tabs);
        assertEquals("Package 2", ((TextView) tabs.getChildAt(1)).getText().toString());
        // Each package tab loads its own events from the server, so the list is replaced by the
        // second package's single event.
        tabs.getChildAt(1).performClick();
        ListView list = logistics.findViewById(R.id.orders_logistic_list);
        TestServer.waitFor(() -> list.getCount() == 1);
        assertEquals("Shipped from Suzhou", text(row(logistics, R.id.orders_logistic_list, 0), R.id.logistic_item_msg));
    }
}
