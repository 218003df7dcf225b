/*
 * Drives the shop cart and order-cart screens end to end under Robolectric, against a stub server.
 * The server's per-user cart, address and order arrays are both what the screens load and what the
 * assertions read back. Each test starts the server, seeds four cart lines across two shops (three
 * of them checked) and builds the home screen. The helpers then tap the cart menu entry, wait for
 * the started intent and build that screen, so each step rests on the one before. Assertions check
 * rendered text and the server state after each tap, against totals worked out from the seeded
 * prices, counts, discounts, freight and promotions.
 */
package cn.zhui.client806759;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import stubserver.StubServer;
import unnamed.ActionItem;
import unnamed.AddressMgtResult;
import unnamed.ReceiverInfo;
import unnamed.UrlConfig;

/**
 * Robolectric simulates the activities, dialogs, toasts and main looper inside the JVM, so every
 * screen here is built in-process.
 */
@RunWith(RobolectricTestRunner.class)
public class CartTest {
    /**
     * Started fresh in setUp and stopped in tearDown, so no cart, address or order state carries
     * from one test to the next.
     */
    private StubServer server;
    private StubServer.User user;
    /**
     * The home screen built for the seeded user; openCart reads its menu content and starts
     * screens from it.
     */
    private main home;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
        user = server.addUser("carol");
        // The seeded lines give a checked total of 12.5 × 2 + 40 × 2 + 30 × 1 = 135.00. The 9.90
        // line is unchecked, so it is shown but never counted.
        line(1, "1", "Green tea", "100 g", 12.5, 2, true);
        line(2, "1", "Oolong", "", 40, 2, true);
        line(3, "2", "Atlas", "", 30, 1, true);
        line(4, "2", "Novel", "", 9.9, 1, false);
        // The home screen is built only after the cart is seeded, so the screens it opens load
        // these four lines.
        home = TestServer.home(user);
    }

    @After
    public void tearDown() {
        // Stops the server that setUp started; the next test starts its own.
        server.stop();
    }

    /**
     * Appends one cart line in the JSON shape the server hands to the app. The id keeps the line
     * order, and shopId groups lines into per-shop blocks on the order cart.
     */
    private void line(int id, String shop, String title, String spec, double price, int count, boolean checked) throws Exception {
        user.cart.put(new JSONObject().put("id", id).put("shopId", shop).put("title", title).put("spec", spec)
                .put("icon", "/img/icon.png").put("price", price).put("count", count).put("checked", checked));
    }

    /** The screen that from started, built and shown. */
    private static BaseActivity next(Activity from) throws Exception {
        // The screen is started only after its server call answers, so this polls for it. Peeking
        // leaves the intent queued for the get that follows.
        TestServer.waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        // Taking the intent off the queue means the next call waits for a new start. setup runs
        // the activity through create, start and resume until it is visible.
        return Robolectric.buildActivity(BaseActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
    }

    private BaseActivity openCart() throws Exception {
        // Clicks every menu position whose title is "Shop cart". If no entry matches, nothing is
        // clicked and no cart screen is started.
        for (int i = 0; i < main.getContent(home).menuItems.size(); i++) {
            if (main.getContent(home).menuItems.get(i).title.equals("Shop cart")) {
                ((ListView) home.findViewById(R.id.menuList)).performItemClick(null, i, 0);
            }
        }
        // With loginStr set to "expired" the tap is expected to start no screen, so the helper
        // returns null rather than waiting for an intent.
        return UrlConfig.loginStr.equals("expired") ? null : next(home);
    }

    private static View row(Activity activity, int list, int position) {
        ListView view = activity.findViewById(list);
        // Builds the row fresh from the adapter with no convertView, so it reflects the adapter's
        // current data and not a recycled view.
        return view.getAdapter().getView(position, null, view);
    }

    private static String text(Activity activity, int id) {
        // Searches the whole decor view, so views outside the lists, such as the totals, are found
        // too.
        return text(activity.getWindow().getDecorView(), id);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private BaseActivity openOrderCart() throws Exception {
        BaseActivity cart = openCart();
        // Checkout starts the order cart, which next builds; only checked lines reach it.
        cart.findViewById(R.id.cart_checkout).performClick();
        return next(cart);
    }

    @Test
    public void cartShowsServerLinesAndFailureMessage() throws Exception {
        BaseActivity cart = openCart();
        View first = row(cart, R.id.cart_list, 0);
        assertEquals("Green tea", text(first, R.id.cart_title));
        assertEquals("100 g", text(first, R.id.cart_hint));
        // Prices are shown with the yuan sign and two decimals. The subtotal is price × count, so
        // 12.50 × 2 = 25.00.
        assertEquals("¥12.50", text(first, R.id.cart_price));
        assertEquals("2", text(first, R.id.cart_count));
        assertEquals("¥25.00", text(first, R.id.cart_subtotal));
        // Compares the resource id the check icon's drawable was created from, since the icon is
        // set from a drawable resource.
        assertEquals(R.drawable.cart_checked, shadowOf(((ImageView) first.findViewById(R.id.cart_check)).getDrawable()).getCreatedFromResId());
        // Row 3 is the unchecked 9.90 line.
        assertEquals(R.drawable.cart_unchecked, shadowOf(((ImageView) row(cart, R.id.cart_list, 3).findViewById(R.id.cart_check)).getDrawable()).getCreatedFromResId());
        // 25 + 80 + 30 = 135.00; the unchecked 9.90 is left out.
        assertEquals("Total: ¥135.00", text(cart, R.id.cart_total));

        // Marking the login as expired makes the next cart request fail. The main looper is
        // advanced a second before the menu tap, and openCart returns null because no screen is
        // expected.
        UrlConfig.loginStr = "expired";
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        openCart();
        TestServer.waitFor(() -> "Please log in".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void checkCountAndRemoveChangeServerCartTotalAndBadge() throws Exception {
        BaseActivity cart = openCart();
        // Unchecking the first line drops its 25.00, so 135 − 25 = 110.00. The server's copy of
        // the line then records checked as false.
        row(cart, R.id.cart_list, 0).findViewById(R.id.cart_check).performClick();
        TestServer.waitFor(() -> text(cart, R.id.cart_total).equals("Total: ¥110.00"));
        assertFalse(user.cart.getJSONObject(0).getBoolean("checked"));

        // Tapping the count opens a list dialog, and position 2 sets the count to 3. The second
        // line's subtotal becomes 40 × 3 = 120.00 and the total 120 + 30 = 150.00.
        row(cart, R.id.cart_list, 1).findViewById(R.id.cart_count).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 2, 0);
        TestServer.waitFor(() -> text(cart, R.id.cart_total).equals("Total: ¥150.00"));
        assertEquals(3, user.cart.getJSONObject(1).getInt("count"));
        assertEquals("¥120.00", text(row(cart, R.id.cart_list, 1), R.id.cart_subtotal));

        // Removing the 30.00 line leaves three lines on the server. The app-wide badge count drops
        // to 3 and the total to 120.00.
        row(cart, R.id.cart_list, 2).findViewById(R.id.cart_remove).performClick();
        TestServer.waitFor(() -> MyApplication.shopCartCount == 3);
        assertEquals(3, user.cart.length());
        assertEquals("Total: ¥120.00", text(cart, R.id.cart_total));
        // The unchecked line moves up to row 2, showing the list is rebuilt from the new server
        // cart.
        assertEquals("Novel", text(row(cart, R.id.cart_list, 2), R.id.cart_title));
    }

    @Test
    public void checkoutShowsCheckedLinesByShop() throws Exception {
        BaseActivity order = openOrderCart();
        // Row 0 is the header of shop "1": 2 + 2 = 4 pieces, two kinds of goods, and a subtotal of
        // 25 + 80 = 105.00.
        View tea = row(order, R.id.order_cart_list, 0);
        assertEquals("Hill Farm Shop", text(tea, R.id.order_cart_title));
        assertEquals("4 pcs  ", text(tea, R.id.order_cart_tip));
        assertEquals("¥105.00", text(tea, R.id.order_cart_subtotal));
        assertEquals("2 kinds of goods", text(tea, R.id.order_cart_spec));
        assertEquals("Ships within 48 hours", text(tea, R.id.order_cart_remark));
        // The shop's discount line appears because 105 meets the 100 threshold.
        assertEquals("Over ¥100.00: ¥10.00 off", text(tea, R.id.order_cart_discount));
        assertEquals("Freight", text(tea, R.id.order_cart_freight_text));
        // Goods rows follow their header, with a non-empty spec shown in brackets after the title.
        assertEquals("Green tea (100 g)", text(row(order, R.id.order_cart_list, 1), R.id.order_goods_name));
        assertEquals("¥25.00", text(row(order, R.id.order_cart_list, 1), R.id.order_goods_price));
        // Row 3 is the second shop's header. Its 30.00 meets no threshold, so the discount view is
        // hidden.
        View books = row(order, R.id.order_cart_list, 3);
        assertEquals("Corner Books", text(books, R.id.order_cart_title));
        assertEquals(View.GONE, books.findViewById(R.id.order_cart_discount).getVisibility());
        assertEquals("Atlas", text(row(order, R.id.order_cart_list, 4), R.id.order_goods_name));
        // Five rows in all: two shop headers and three checked lines. The unchecked line never
        // appears.
        assertEquals(5, ((ListView) order.findViewById(R.id.order_cart_list)).getAdapter().getCount());
        // 105 − 10 + 30 = 125.00, with no freight because no receiver is set yet.
        assertEquals("¥125.00", text(order, R.id.order_cart_total));
    }

    private static void pick(BaseActivity order, int resultCode, JSONObject address) {
        // Answers the order cart's latest request for a result, reusing its intent. The result
        // carries the given code and the address wrapped as a ReceiverInfo extra.
        Intent request = shadowOf(order).peekNextStartedActivityForResult().intent;
        shadowOf(order).receiveResult(request, resultCode, new Intent().putExtra("ReceiverInfo", new ReceiverInfo(address)));
    }

    @Test
    public void receiverAddsOrPicksAddressAndServerComputesFreight() throws Exception {
        BaseActivity order = openOrderCart();
        // With no saved address, the receiver row opens the address form and flags it as the first
        // address.
        order.findViewById(R.id.order_cart_receiver_row).performClick();
        Intent form = shadowOf(order).peekNextStartedActivityForResult().intent;
        assertEquals(211, ((ActionItem) form.getSerializableExtra("ActionItem")).actionType);
        assertTrue(form.getBooleanExtra("IsFirst", false));
        JSONObject first = new JSONObject().put("id", 1).put("name", "Ann").put("mobile", "13800000000").put("phone", "")
                .put("address", "1 West Lake Rd").put("provinceId", 33).put("cityId", 3301).put("areaId", 330106);
        // The address is stored on the server before it is picked, so the freight request can find
        // it.
        user.addresses.put(first);
        pick(order, 10003, first);
        // For this address shop 1 delivers free and shop 2 charges 6.00, so 125 + 6 = 131.00.
        TestServer.waitFor(() -> text(order, R.id.order_cart_total).equals("¥131.00"));
        assertEquals("Receiver: Ann  13800000000", text(order, R.id.order_cart_receiver_name));
        assertEquals(View.GONE, order.findViewById(R.id.order_cart_add_receiver).getVisibility());
        assertEquals("Free delivery to Hangzhou", text(row(order, R.id.order_cart_list, 0), R.id.order_cart_freight_text));
        assertEquals("Express to Hangzhou ¥6.00", text(row(order, R.id.order_cart_list, 3), R.id.order_cart_freight_text));

        // Drains every queued start, so the peek below sees only what the next tap starts.
        while (shadowOf(order).getNextStartedActivityForResult() != null) {
            // the screens started before
        }
        // With two saved addresses, the receiver row opens the address list instead of the form
        // and passes both addresses.
        user.addresses.put(new JSONObject().put("id", 2).put("name", "Bo").put("mobile", "").put("phone", "021-555")
                .put("address", "8 Bund").put("provinceId", 32).put("cityId", 3201).put("areaId", 320102));
        order.findViewById(R.id.order_cart_receiver_row).performClick();
        TestServer.waitFor(() -> shadowOf(order).peekNextStartedActivityForResult() != null);
        Intent list = shadowOf(order).peekNextStartedActivityForResult().intent;
        assertEquals(210, ((ActionItem) list.getSerializableExtra("ActionItem")).actionType);
        assertEquals(2, ((AddressMgtResult) list.getSerializableExtra("ReceiverInfo")).list.size());
        pick(order, 10002, user.addresses.getJSONObject(1));
        // To the second address freight is 8.00 and 4.00, so 125 + 12 = 137.00.
        TestServer.waitFor(() -> text(order, R.id.order_cart_total).equals("¥137.00"));
        // This receiver has no mobile number, so the phone number is shown in its place.
        assertEquals("Receiver: Bo  021-555", text(order, R.id.order_cart_receiver_name));
        assertEquals("Express to Nanjing ¥8.00", text(row(order, R.id.order_cart_list, 0), R.id.order_cart_freight_text));
        assertEquals("Express to Nanjing ¥4.00", text(row(order, R.id.order_cart_list, 3), R.id.order_cart_freight_text));
    }

    @Test
    public void promotionPickShowsPriceAndTotalNeverBelowZero() throws Exception {
        BaseActivity order = openOrderCart();
        // Only shop 1 has promotions; the second shop's promotion row stays hidden.
        assertEquals("Promotions", text(row(order, R.id.order_cart_list, 0), R.id.order_cart_action));
        assertEquals(View.GONE, row(order, R.id.order_cart_list, 3).findViewById(R.id.order_cart_promo).getVisibility());
        // Each pass picks one option and checks the result. −5 gives 125 − 5 = 120.00. The −200
        // coupon would give −75, but the total stops at 0.00. "No promotion" restores 125.00.
        int[] picks = {0, 1, 2};
        String[] totals = {"¥120.00", "¥0.00", "¥125.00"};
        String[] labels = {"-¥5.00 promotion", "-¥200.00 coupon", "Choose a promotion"};
        for (int i = 0; i < picks.length; i++) {
            row(order, R.id.order_cart_list, 0).findViewById(R.id.order_cart_promo).performClick();
            Dialog dialog = ShadowDialog.getLatestDialog();
            // The options list is the first child of the dialog's content view.
            ListView options = (ListView) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
            if (i == 0) {
                // The option texts are checked once, on the first pass only.
                assertEquals("Teapot: -¥5.00", text(options.getAdapter().getView(0, null, options), R.id.order_option_text));
                assertEquals("Coupon -¥200.00", text(options.getAdapter().getView(1, null, options), R.id.order_option_text));
                assertEquals("No promotion", text(options.getAdapter().getView(2, null, options), R.id.order_option_text));
            }
            options.performItemClick(null, picks[i], 0);
            // Picking an option closes the dialog before the total and label are read.
            assertFalse(dialog.isShowing());
            assertEquals(totals[i], text(order, R.id.order_cart_total));
            assertEquals(labels[i], text(row(order, R.id.order_cart_list, 0), R.id.order_cart_action));
        }
    }

    @Test
    public void submitSendsNotesAndPromotionAndOpensPayForOneOrderPerShop() throws Exception {
        BaseActivity order = openOrderCart();
        // Submitting with no receiver stops at an alert asking for the address.
        order.findViewById(R.id.order_cart_submit).performClick();
        assertEquals("请填写收货地址！", shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage());
        order.findViewById(R.id.order_cart_receiver_row).performClick();
        JSONObject address = new JSONObject().put("id", 1).put("name", "Ann").put("mobile", "13800000000").put("phone", "")
                .put("address", "1 West Lake Rd").put("provinceId", 33).put("cityId", 3301).put("areaId", 330106);
        user.addresses.put(address);
        pick(order, 10003, address);
        TestServer.waitFor(() -> text(order, R.id.order_cart_total).equals("¥131.00"));
        // Typed on the row that showed the goods above before: the note is for these goods alone.
        ListView goods = order.findViewById(R.id.order_cart_list);
        // Builds row 2, the second goods line, by recycling the view built for row 1. The note
        // typed here must land on row 2's goods alone: goods index 1 of the new order carries it,
        // while the first line's comment stays empty.
        View recycled = goods.getAdapter().getView(2, row(order, R.id.order_cart_list, 1), goods);
        ((EditText) recycled.findViewById(R.id.order_goods_note)).setText("No sugar, please");
        row(order, R.id.order_cart_list, 0).findViewById(R.id.order_cart_promo).performClick();
        ((ListView) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0)).performItemClick(null, 0, 0);
        assertEquals("¥126.00", text(order, R.id.order_cart_total));
        // Drains the earlier address-form start, so the pay screen is the next result request
        // taken.
        while (shadowOf(order).getNextStartedActivityForResult() != null) {
            // the address form started before
        }

        order.findViewById(R.id.order_cart_submit).performClick();
        TestServer.waitFor(() -> shadowOf(order).peekNextStartedActivityForResult() != null);
        // Submit starts the pay screen for a result, and the order cart sets its own result code
        // to 10009.
        Intent pay = shadowOf(order).getNextStartedActivityForResult().intent;
        assertEquals(WeShopPayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(10009, shadowOf(order).getResultCode());
        JSONArray orders = user.orders;
        // The two orders just placed sit at indices 5 and 6, one per shop, in the order the shops
        // appear.
        assertEquals(7, orders.length());
        // The pay screen receives both new order ids, joined by a comma.
        assertEquals(orders.getJSONObject(5).getLong("id") + "," + orders.getJSONObject(6).getLong("id"), pay.getStringExtra("TIDs"));
        assertEquals("No sugar, please", orders.getJSONObject(5).getJSONArray("goods").getJSONObject(1).getString("comment"));
        assertEquals("", orders.getJSONObject(5).getJSONArray("goods").getJSONObject(0).getString("comment"));
        // The chosen promotion's coupon id goes with shop 1's order. Shop 2 had none and sends −1.
        assertEquals(11, orders.getJSONObject(5).getInt("couponId"));
        assertEquals(-1, orders.getJSONObject(6).getInt("couponId"));
        // Each order costs what the order cart showed for its shop: 105 - 10 - 5 and 30 + 6 freight.
        assertEquals(90, orders.getJSONObject(5).getDouble("total"), 0.001);
        assertEquals(36, orders.getJSONObject(6).getDouble("total"), 0.001);
        // Shop 2's order holds its single checked line.
        assertEquals("Atlas", orders.getJSONObject(6).getJSONArray("goods").getJSONObject(0).getString("title"));
        // Only ordered lines leave the server cart; the unchecked line stays.
        assertEquals(1, user.cart.length());
        assertEquals("Novel", user.cart.getJSONObject(0).getString("title"));
    }
}
