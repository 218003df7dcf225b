package cn.zhui.client806759;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import cn.zhui.client806759.component.MyRange;
import stubserver.OrderPayRoutes;
import stubserver.StubServer;
import unnamed.ActionItem;
import unnamed.AddressMgtResult;
import unnamed.PayStatusChecker;
import unnamed.ReceiverInfo;

@RunWith(RobolectricTestRunner.class)
public class OrderPayTest {
    private StubServer server;
    private StubServer.User user;
    private main home;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
        user = server.addUser("dora");
        TestServer.saveLogin(user);
        home = Robolectric.buildActivity(main.class).setup().get();
        TestServer.waitFor(() -> ((ListView) home.findViewById(R.id.menuList)).getAdapter() != null);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** A saved address of the user, as the server holds it. */
    private JSONObject address(int id, String name, int areaId) throws Exception {
        JSONObject address = new JSONObject().put("id", id).put("name", name).put("phone", "555" + id)
                .put("address", id + " Tea Road").put("areaId", areaId).put("isDefault", true)
                .put("provinceId", areaId / 10000).put("cityId", areaId / 100).put("mobile", "");
        user.addresses.put(address);
        return address;
    }

    /** Taps the home menu's item of that title; the order submit screen that it opens. */
    private BaseActivity open(String title) throws Exception {
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        ListView menu = home.findViewById(R.id.menuList);
        int i = TestServer.menuIndex(home, title);
        menu.performItemClick(menu.getAdapter().getView(i, null, menu), i, i);
        TestServer.waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
        return Robolectric.buildActivity(BaseActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String total(BaseActivity activity) {
        return text(activity, R.id.submit_total);
    }

    /** The intent that activity started for a result, once there is one. */
    private static Intent started(android.app.Activity activity) throws Exception {
        TestServer.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    private static AlertDialog latest() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static void waitForAlert(String message) throws Exception {
        TestServer.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && message.equals(String.valueOf(shadowOf(latest()).getMessage())));
    }

    @Test
    public void confirmPageShowsItemReceiverAndTotalOrTheServersMessage() throws Exception {
        address(2, "Han Mei", 320106);
        BaseActivity activity = open("Buy green tea");
        assertEquals("Green tea, 250 g tin", text(activity, R.id.submit_item_title));
        assertEquals("1", text(activity, R.id.submit_count));
        assertEquals("Han Mei", text(activity, R.id.submit_receiver_name));
        assertEquals("Total: ¥42.00", total(activity));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        ActionItem item = main.getContent(home).menuItems.get(TestServer.menuIndex(home, "Buy green tea"));
        item.actionParam = "ItemId=501&SkuID=5011&BuyCount=9";
        unnamed.ActionLauncher.launch(home, item, null);
        TestServer.waitFor(() -> "Only 5 left in stock".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void receiverIsAddedOrPickedAndTheServerReprices() throws Exception {
        BaseActivity activity = open("Buy green tea");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.submit_address_hint).getVisibility());
        activity.findViewById(R.id.submit_receiver_row).performClick();
        Intent form = started(activity);
        assertEquals(211, ((ActionItem) form.getSerializableExtra("ActionItem")).actionType);
        assertTrue(form.getBooleanExtra("IsFirst", false));
        // The form saves the address on the server and hands it back.
        ReceiverInfo added = new ReceiverInfo(address(1, "Li Lei", 330106));
        shadowOf(activity).receiveResult(form, 10003, new Intent().putExtra("ReceiverInfo", added));
        assertEquals("Li Lei", text(activity, R.id.submit_receiver_name));
        assertEquals(View.GONE, activity.findViewById(R.id.submit_address_hint).getVisibility());
        TestServer.waitFor(() -> total(activity).equals("Total: ¥38.00"));
        ReceiverInfo other = new ReceiverInfo(address(2, "Han Mei", 320106));
        activity.findViewById(R.id.submit_receiver_row).performClick();
        Intent list = started(activity);
        assertEquals(210, ((ActionItem) list.getSerializableExtra("ActionItem")).actionType);
        assertEquals(2, ((AddressMgtResult) list.getSerializableExtra("ReceiverInfo")).list.size());
        shadowOf(activity).receiveResult(list, 10002, new Intent().putExtra("ReceiverInfo", other));
        TestServer.waitFor(() -> total(activity).equals("Total: ¥42.00"));
    }

    @Test
    public void countDialogKeepsTheCountInStockAndApplyReprices() throws Exception {
        address(2, "Han Mei", 320106);
        BaseActivity activity = open("Buy green tea");
        activity.findViewById(R.id.submit_count_row).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("5", ((TextView) dialog.findViewById(R.id.count_stock)).getText().toString());
        MyRange range = dialog.findViewById(R.id.seekbar);
        EditText input = MyRange.getInput(range);
        range.getChildAt(2).performClick();
        assertEquals("2", input.getText().toString());
        input.setText("9");
        assertEquals("5", input.getText().toString());
        range.getChildAt(0).performClick();
        dialog.findViewById(R.id.context_menu2).performClick();
        // 4 × 30.00 − 5.00 promotion (3 or more) + 12.00 freight
        TestServer.waitFor(() -> total(activity).equals("Total: ¥127.00"));
        assertEquals("4", text(activity, R.id.submit_count));
    }

    @Test
    public void couponChoiceRecomputesTheTotal() throws Exception {
        address(2, "Han Mei", 320106);
        BaseActivity activity = open("Buy green tea");
        String[] totals = {"Total: ¥42.00", "Total: ¥0.00", "Total: ¥42.00"};
        int[] rows = {1, 2, 0};
        for (int n = 0; n < rows.length; n++) {
            activity.findViewById(R.id.submit_coupon_row).performClick();
            ListView list = ShadowDialog.getLatestDialog().findViewById(R.id.coupon_list);
            list.performItemClick(list.getAdapter().getView(rows[n], null, list), rows[n], rows[n]);
            assertEquals(totals[n], total(activity));
        }
        ListView list = ShadowDialog.getLatestDialog().findViewById(R.id.coupon_list);
        assertEquals("Orders over ¥50.00: ¥10.00 off", ((TextView) list.getAdapter().getView(1, null, list)).getText().toString());
    }

    @Test
    public void submitNeedsAReceiverThenCreatesTheOrder() throws Exception {
        BaseActivity activity = open("Buy green tea");
        activity.findViewById(R.id.submit_button).performClick();
        assertEquals("请填写收货地址！", ShadowToast.getTextOfLatestToast());
        address(2, "Han Mei", 320106);
        activity = open("Buy green tea");
        ((EditText) activity.findViewById(R.id.submit_comment)).setText("Leave it at the door");
        activity.findViewById(R.id.submit_button).performClick();
        Intent pay = started(activity);
        JSONObject order = OrderPayRoutes.orders(user).getJSONObject(0);
        assertEquals(WeShopPayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(order.getLong("tid"), pay.getLongExtra("TID", 0));
        assertEquals("Leave it at the door", order.getString("comment"));
        assertEquals("42.00", order.getString("total"));
        activity = open("Free tea sample");
        activity.findViewById(R.id.submit_button).performClick();
        Intent done = started(activity);
        assertEquals(200003, ((ActionItem) done.getSerializableExtra("ActionItem")).actionType);
        assertTrue(done.getBooleanExtra("buyok", false));
        assertTrue(OrderPayRoutes.orders(user).getJSONObject(1).getBoolean("paid"));
    }

    /** Submits an order of one tin and opens the pay screen that follows. */
    private WeShopPayActivity payScreen() throws Exception {
        address(2, "Han Mei", 320106);
        BaseActivity activity = open("Buy green tea");
        activity.findViewById(R.id.submit_button).performClick();
        return Robolectric.buildActivity(WeShopPayActivity.class, started(activity)).setup().get();
    }

    /** Pays with the first way: the pay SDK stand-in reports the payment not completed. */
    private void payWithFirstWay(WeShopPayActivity pay) throws Exception {
        ListView types = pay.findViewById(R.id.pay_types);
        types.performItemClick(types.getAdapter().getView(0, null, types), 0, 0);
        waitForAlert(pay.getString(R.string.alpay_error_6001));
    }

    /** Answers "yes" to "have you paid?". */
    private void sayPaid(WeShopPayActivity pay) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (pay.getString(R.string.pay_paid_question).equals(String.valueOf(shadowOf((AlertDialog) dialog).getMessage()))) {
                ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            }
        }
    }

    @Test
    public void payScreenReportsUnpaidAndDoneConfirms() throws Exception {
        WeShopPayActivity pay = payScreen();
        payWithFirstWay(pay);
        sayPaid(pay);
        waitForAlert(pay.getString(R.string.pay_not_received));
        assertEquals("42.00", OrderPayRoutes.payments(user).getJSONObject(0).getString("amount"));
        pay.findViewById(R.id.pay_done).performClick();
        assertEquals(pay.getString(R.string.pay_done_question), String.valueOf(shadowOf(latest()).getMessage()));
        latest().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent done = started(pay);
        assertEquals(200003, ((ActionItem) done.getSerializableExtra("ActionItem")).actionType);
        assertEquals(false, done.getBooleanExtra("buyok", true));
        assertTrue(pay.isFinishing());
    }

    @Test
    public void orderThatTheServerHoldsPaidGivesBuyOk() throws Exception {
        WeShopPayActivity pay = payScreen();
        payWithFirstWay(pay);
        // Paid another way meanwhile: the server now holds the order as paid.
        OrderPayRoutes.orders(user).getJSONObject(0).put("paid", true);
        sayPaid(pay);
        Intent done = started(pay);
        assertEquals(200003, ((ActionItem) done.getSerializableExtra("ActionItem")).actionType);
        assertTrue(done.getBooleanExtra("buyok", false));
        assertTrue(pay.isFinishing());
    }

    @Test
    public void payListOffersRetryAfterAFailedPaymentAndClosesAfterAPaidOne() throws Exception {
        ListView menu = home.findViewById(R.id.menuList);
        int i = TestServer.menuIndex(home, "Membership");
        menu.performItemClick(menu.getAdapter().getView(i, null, menu), i, i);
        PaylistActivity pay = Robolectric.buildActivity(PaylistActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        ListView types = pay.findViewById(R.id.paylist_types);
        types.performItemClick(types.getAdapter().getView(1, null, types), 1, 1);
        waitForAlert(pay.getString(R.string.txt_transact_failed));
        assertEquals("99.00", OrderPayRoutes.payments(user).getJSONObject(0).getString("amount"));
        AlertDialog failed = latest();
        failed.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestServer.waitFor(() -> latest() != failed && pay.getString(R.string.txt_transact_failed).equals(String.valueOf(shadowOf(latest()).getMessage())));
        assertEquals(2, OrderPayRoutes.payments(user).length());
        latest().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(!latest().isShowing());
        types.performItemClick(types.getAdapter().getView(0, null, types), 0, 0);
        waitForAlert(pay.getString(R.string.alpay_error_6001));
        PayStatusChecker.status = 0;
        types.performItemClick(types.getAdapter().getView(1, null, types), 1, 1);
        waitForAlert(pay.getString(R.string.txt_transact_done));
        latest().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(pay.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(pay).getResultCode());
    }
}
