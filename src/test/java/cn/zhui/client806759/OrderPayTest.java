/*
 * Drives the order confirm and pay screens end to end against a stub server, through the home menu
 * of a real main activity. Each test starts a fresh server with one logged-in user whose saved
 * addresses it sets up first, opens the confirm screen from a menu item, and then checks the
 * screen's fields and the orders, payments and coupons the server records. Confirm-screen actions
 * reach the next screen only as started intents, which the tests then build by hand or answer with
 * receiveResult. The tests pass only if each intent is taken off the shadow queue once and each
 * wait polls until the UI or the server has caught up.
 */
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
import stubserver.CouponRoutes;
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

    /**
     * Starts the server and saves the user's login before building main, so the home screen loads
     * its menu as that user; waiting for the menu adapter keeps each test from clicking an empty
     * list.
     */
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
        // A worked example: area 320106 gives provinceId 32 and cityId 3201 by integer division.
        // Phone and street come from the id, so ids 1 and 2 give different receivers.
        JSONObject address = new JSONObject().put("id", id).put("name", name).put("phone", "555" + id)
                .put("address", id + " Tea Road").put("areaId", areaId).put("isDefault", true)
                .put("provinceId", areaId / 10000).put("cityId", areaId / 100).put("mobile", "");
        // Putting the object into user.addresses is what makes the server return it, so it must
        // happen before the confirm screen loads.
        user.addresses.put(address);
        return address;
    }

    /** Taps the home menu's item of that title; the order submit screen that it opens. */
    private BaseActivity open(String title) throws Exception {
        // Idling the main looper first lets the home menu finish any pending updates before the
        // row view is asked for.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        ListView menu = home.findViewById(R.id.menuList);
        int i = TestServer.menuIndex(home, title);
        menu.performItemClick(menu.getAdapter().getView(i, null, menu), i, i);
        TestServer.waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
        // The started intent is popped here, and the screen is built as BaseActivity whatever
        // class the intent names.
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
        // getNextStartedActivity removes the intent it returns, so a second call waits for a new
        // start instead of returning the same one.
        TestServer.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    private static AlertDialog latest() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static void waitForAlert(String message) throws Exception {
        // The message is a CharSequence, so it goes through String.valueOf before equals; a null
        // message becomes "null" and never matches.
        TestServer.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && message.equals(String.valueOf(shadowOf(latest()).getMessage())));
    }

    @Test
    public void confirmPageShowsItemReceiverAndTotalOrTheServersMessage() throws Exception {
        address(2, "Han Mei", 320106);
        BaseActivity activity = open("Buy green tea");
        assertEquals("Green tea", text(activity, R.id.submit_item_title));
        assertEquals("1", text(activity, R.id.submit_count));
        assertEquals("Han Mei", text(activity, R.id.submit_receiver_name));
        // One tin delivered to area 320106 is priced at 25.50 in total, the figure the later tests
        // start from.
        assertEquals("Total: ¥25.50", total(activity));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // Takes the same menu item and relaunches it with a changed parameter, which asks for more
        // than the confirm screen would allow.
        ActionItem item = main.getContent(home).menuItems.get(TestServer.menuIndex(home, "Buy green tea"));
        // BuyCount 31 is one more than the 30 in stock, so the server refuses, and its message
        // reaches the user as a toast.
        item.actionParam = "ItemID=1&SkuID=11&BuyCount=31";
        unnamed.ActionLauncher.launch(home, item, null);
        TestServer.waitFor(() -> "Only 30 left in stock".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void receiverIsAddedOrPickedAndTheServerReprices() throws Exception {
        BaseActivity activity = open("Buy green tea");
        // With no saved address the confirm screen shows the hint instead of a receiver.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.submit_address_hint).getVisibility());
        activity.findViewById(R.id.submit_receiver_row).performClick();
        Intent form = started(activity);
        // With no address yet, the receiver row opens the form with action type 211 and IsFirst
        // set, not the address list.
        assertEquals(211, ((ActionItem) form.getSerializableExtra("ActionItem")).actionType);
        assertTrue(form.getBooleanExtra("IsFirst", false));
        // The form saves the address on the server and hands it back.
        ReceiverInfo added = new ReceiverInfo(address(1, "Li Lei", 330106));
        // Request code 10003 with a ReceiverInfo extra is what the screen takes as a new address;
        // it fills the receiver at once and hides the hint.
        shadowOf(activity).receiveResult(form, 10003, new Intent().putExtra("ReceiverInfo", added));
        assertEquals("Li Lei", text(activity, R.id.submit_receiver_name));
        assertEquals(View.GONE, activity.findViewById(R.id.submit_address_hint).getVisibility());
        // Only the total waits, because repricing is a server round trip made after the receiver
        // changes; moving from area 330106 to 320106 later takes it from 21.50 to 25.50.
        TestServer.waitFor(() -> total(activity).equals("Total: ¥21.50"));
        ReceiverInfo other = new ReceiverInfo(address(2, "Han Mei", 320106));
        activity.findViewById(R.id.submit_receiver_row).performClick();
        // Once the user has two addresses the same row opens the list, action type 210, carrying
        // both addresses.
        Intent list = started(activity);
        assertEquals(210, ((ActionItem) list.getSerializableExtra("ActionItem")).actionType);
        assertEquals(2, ((AddressMgtResult) list.getSerializableExtra("ReceiverInfo")).list.size());
        shadowOf(activity).receiveResult(list, 10002, new Intent().putExtra("ReceiverInfo", other));
        TestServer.waitFor(() -> total(activity).equals("Total: ¥25.50"));
    }

    @Test
    public void countDialogKeepsTheCountInStockAndApplyReprices() throws Exception {
        address(2, "Han Mei", 320106);
        BaseActivity activity = open("Buy green tea");
        activity.findViewById(R.id.submit_count_row).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The stock shown, 30, is also the upper limit the input is held to below.
        assertEquals("30", ((TextView) dialog.findViewById(R.id.count_stock)).getText().toString());
        MyRange range = dialog.findViewById(R.id.seekbar);
        EditText input = MyRange.getInput(range);
        // Child 2 of the range raises the count by one, 1 to 2; child 0 lowers it by one.
        range.getChildAt(2).performClick();
        assertEquals("2", input.getText().toString());
        // Cancelled, the dialog opens again at the count bought, the one that apply would take.
        dialog.findViewById(R.id.context_menu1).performClick();
        activity.findViewById(R.id.submit_count_row).performClick();
        assertEquals("1", input.getText().toString());
        // Any entry above stock, including one too long for an int, is held at 30.
        input.setText("31");
        assertEquals("30", input.getText().toString());
        input.setText("123456789012");
        assertEquals("30", input.getText().toString());
        // From 30, one step down leaves 29, which apply sends to the server.
        range.getChildAt(0).performClick();
        dialog.findViewById(R.id.context_menu2).performClick();
        // 29 × 13.50 − 5.00 promotion (3 or more) + 12.00 freight
        TestServer.waitFor(() -> total(activity).equals("Total: ¥398.50"));
        assertEquals("29", text(activity, R.id.submit_count));
    }

    @Test
    public void walletCouponIsOfferedAndTakenBySubmit() throws Exception {
        address(2, "Han Mei", 320106);
        BaseActivity activity = open("Buy green tea");
        activity.findViewById(R.id.submit_coupon_row).performClick();
        // The coupon dialog lists a "none" row first, so the first real coupon is at position 1.
        ListView list = ShadowDialog.getLatestDialog().findViewById(R.id.coupon_list);
        // None, and the wallet's twelve "10 off any order"; "50 off" needs an order of 300.
        assertEquals(13, list.getCount());
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        // 25.50 minus the 10 off gives 15.50, applied on the screen without waiting for the
        // server.
        assertEquals("Total: ¥15.50", total(activity));
        activity.findViewById(R.id.submit_button).performClick();
        started(activity);
        // Index 5 is where the submitted order lands after the user's existing orders; it must be
        // saved with the discounted 15.50.
        assertEquals(15.5, user.orders.getJSONObject(5).getDouble("total"), 0);
        // The wallet is checked after submit: 21 coupons should be left once the chosen one is
        // taken.
        assertEquals(21, CouponRoutes.wallets.get(user.loginString).coupons.size());
    }

    @Test
    public void submitNeedsAReceiverThenCreatesTheOrder() throws Exception {
        BaseActivity activity = open("Buy green tea");
        activity.findViewById(R.id.submit_button).performClick();
        // Submitting without a receiver gives this toast and starts no screen.
        assertEquals("请填写收货地址！", ShadowToast.getTextOfLatestToast());
        address(2, "Han Mei", 320106);
        // The screen is opened again after the address is saved, because the first screen loaded
        // with no receiver.
        activity = open("Buy green tea");
        ((EditText) activity.findViewById(R.id.submit_comment)).setText("Leave it at the door");
        activity.findViewById(R.id.submit_button).performClick();
        Intent pay = started(activity);
        JSONObject order = user.orders.getJSONObject(5);
        assertEquals(WeShopPayActivity.class.getName(), pay.getComponent().getClassName());
        // The pay screen gets the new order's id as TID, so it pays the order that submit has just
        // created.
        assertEquals(order.getLong("id"), pay.getLongExtra("TID", 0));
        assertEquals("Leave it at the door", order.getString("comment"));
        assertEquals(25.5, order.getDouble("total"), 0);
        // A free order skips payment: submit goes straight to the result screen, action type
        // 200003, with buyok set, and the server stores the order in state 4.
        activity = open("Free tea sample");
        activity.findViewById(R.id.submit_button).performClick();
        Intent done = started(activity);
        assertEquals(200003, ((ActionItem) done.getSerializableExtra("ActionItem")).actionType);
        assertTrue(done.getBooleanExtra("buyok", false));
        assertEquals(4, user.orders.getJSONObject(6).getInt("state"));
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
        // Position 0 is the pay way whose payment is reported as not completed, which ends in the
        // 6001 alert.
        ListView types = pay.findViewById(R.id.pay_types);
        types.performItemClick(types.getAdapter().getView(0, null, types), 0, 0);
        waitForAlert(pay.getString(R.string.alpay_error_6001));
    }

    /** Answers "yes" to "have you paid?". */
    private void sayPaid(WeShopPayActivity pay) {
        // Searches every shown dialog rather than only the latest, so it finds the paid question
        // whichever dialog was shown last.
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
        // The order is still unpaid on the server, so saying paid ends in the not-received alert.
        // The payment request was still recorded, with 25.50 as its amount.
        waitForAlert(pay.getString(R.string.pay_not_received));
        assertEquals("25.50", OrderPayRoutes.payments(user).getJSONObject(0).getString("amount"));
        pay.findViewById(R.id.pay_done).performClick();
        // The done button asks first; only the positive answer ends the pay screen.
        assertEquals(pay.getString(R.string.pay_done_question), String.valueOf(shadowOf(latest()).getMessage()));
        latest().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent done = started(pay);
        assertEquals(200003, ((ActionItem) done.getSerializableExtra("ActionItem")).actionType);
        // The result screen gets buyok false because the server still holds the order unpaid.
        assertEquals(false, done.getBooleanExtra("buyok", true));
        assertTrue(pay.isFinishing());
    }

    @Test
    public void orderThatTheServerHoldsPaidGivesBuyOk() throws Exception {
        WeShopPayActivity pay = payScreen();
        payWithFirstWay(pay);
        // Paid another way meanwhile: the server now holds the order as paid.
        user.orders.getJSONObject(5).put("state", 4);
        sayPaid(pay);
        Intent done = started(pay);
        assertEquals(200003, ((ActionItem) done.getSerializableExtra("ActionItem")).actionType);
        assertTrue(done.getBooleanExtra("buyok", false));
        assertTrue(pay.isFinishing());
    }

    @Test
    public void payListOffersRetryAfterAFailedPaymentAndClosesAfterAPaidOne() throws Exception {
        // Membership opens the pay list directly, with no confirm screen, so the started intent is
        // taken off here without a wait.
        ListView menu = home.findViewById(R.id.menuList);
        int i = TestServer.menuIndex(home, "Membership");
        menu.performItemClick(menu.getAdapter().getView(i, null, menu), i, i);
        PaylistActivity pay = Robolectric.buildActivity(PaylistActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        ListView types = pay.findViewById(R.id.paylist_types);
        // Position 1 fails first, recording a payment of 99.00.
        types.performItemClick(types.getAdapter().getView(1, null, types), 1, 1);
        waitForAlert(pay.getString(R.string.txt_transact_failed));
        assertEquals("99.00", OrderPayRoutes.payments(user).getJSONObject(0).getString("amount"));
        AlertDialog failed = latest();
        failed.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The positive button retries: a second failed alert appears, a new dialog, and the server
        // now holds two payment requests.
        TestServer.waitFor(() -> latest() != failed && pay.getString(R.string.txt_transact_failed).equals(String.valueOf(shadowOf(latest()).getMessage())));
        assertEquals(2, OrderPayRoutes.payments(user).length());
        // The negative button only closes the alert and leaves the pay list open for another try.
        latest().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(!latest().isShowing());
        types.performItemClick(types.getAdapter().getView(0, null, types), 0, 0);
        waitForAlert(pay.getString(R.string.alpay_error_6001));
        // With the checker's status set to 0, the same way succeeds; confirming the done alert
        // finishes the list with RESULT_OK.
        PayStatusChecker.status = 0;
        types.performItemClick(types.getAdapter().getView(1, null, types), 1, 1);
        waitForAlert(pay.getString(R.string.txt_transact_done));
        latest().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(pay.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(pay).getResultCode());
    }
}
