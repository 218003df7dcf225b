/*
 * Tests the coupon screens under Robolectric against the stub server, whose per-user wallet of
 * coupons and offers lives in CouponRoutes and is read back after each action. Each test starts
 * the server, adds a user and builds the home screen. tap clicks a menu entry and returns the
 * intent it starts, and myCoupons builds the coupon list from that intent and waits for the
 * server's rows. The tests cover row layout by type, paging, accepting and rejecting offers,
 * redeeming codes, row actions, pull-to-reload, and the list of usable coupons.
 */
package cn.zhui.client806759;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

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

import cn.zhui.client806759.component.XListView;
import cn.zhui.client806759.view.MListView;
import stubserver.CouponRoutes;
import stubserver.StubServer;
import unnamed.ActionItem;
import unnamed.ActionLauncher;
import unnamed.CartItem;

@RunWith(RobolectricTestRunner.class)
public class CouponsTest {
    private StubServer server;
    private StubServer.User user;
    private main home;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
        user = server.addUser("alice");
        home = TestServer.home(user);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Taps the home menu's entry of that title and waits for the screen it starts. */
    private Intent tap(String title) throws Exception {
        // TestServer.menuIndex finds the entry's position by title in the home menu.
        int index = TestServer.menuIndex(home, title);
        ListView menu = home.findViewById(R.id.menuList);
        // The row view is built first and passed as the clicked view, with the index used as both
        // position and id.
        menu.performItemClick(menu.getAdapter().getView(index, null, menu), index, index);
        // Waits for the started intent, then takes it off the queue, so each tap returns only its
        // own screen.
        TestServer.waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
        return shadowOf(home).getNextStartedActivity();
    }

    /** Opens my coupons and waits for rows: header, coupons and offers, footer. */
    private XListView myCoupons(int rows) throws Exception {
        MyCouponActivity activity = Robolectric.buildActivity(MyCouponActivity.class, tap("My coupons")).setup().get();
        XListView list = MyCouponActivity.getListView(activity);
        // Rows arrive from the server after setup, so this waits for both an adapter and the
        // expected row count.
        TestServer.waitFor(() -> list.getAdapter() != null && list.getCount() == rows);
        return list;
    }

    private static View row(ListView list, int position) {
        // Builds each row fresh with no convertView, so it shows the adapter's current item.
        return list.getAdapter().getView(position, null, list);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private CouponRoutes.Wallet wallet() {
        // The wallet is keyed by the user's login string, so the assertions read exactly the data
        // the app was served.
        return CouponRoutes.wallets.get(user.loginString);
    }

    @Test
    public void myCouponsShowRowsByTypeAndPageIn() throws Exception {
        // The first page has 24 rows, with the header at row 0 and the footer at row 23.
        XListView list = myCoupons(24);
        View cash = row(list, 1);
        assertEquals("10 off any order", text(cash, R.id.title));
        assertEquals("10.00", text(cash, R.id.value));
        // A coupon with no minimum order hides the condition text; row 13 has a minimum and shows
        // it.
        assertEquals(View.GONE, cash.findViewById(R.id.order_option_text).getVisibility());
        assertEquals("Valid: 2026.01.01-2026.12.31", text(cash, R.id.coupons_date));
        View shoes = row(list, 13);
        assertEquals("On orders of 100.00 or more", text(shoes, R.id.order_option_text));
        // A coupon with no end date shows "no expiry" instead of a date range.
        assertEquals("Valid: no expiry", text(shoes, R.id.coupons_date));
        assertEquals("Valid: 2026.03.01-2026.03.31", text(row(list, 19), R.id.coupons_date));
        // Offers follow the coupons. Row 21 shows how many of the offer are left, its remark and
        // its minimum order.
        View offer = row(list, 21);
        assertEquals("50 off a big order", text(offer, R.id.title));
        assertEquals("3 of 10 left", text(offer, R.id.order_option_text));
        assertEquals("From the Hill Shop, for its first customers", text(offer, R.id.coupons_remark));
        assertEquals("On orders of 300.00 or more", text(offer, R.id.order_cart_action));
        // The offer on the row that showed the coffee offer, now without a remark.
        ((CartItem) list.getAdapter().getItem(21)).remark = "";
        View recycled = list.getAdapter().getView(21, row(list, 22), list);
        assertEquals(View.VISIBLE, recycled.findViewById(R.id.value).getVisibility());
        assertEquals("", text(recycled, R.id.coupons_remark));
        assertFalse(list.isLastPage);
        // Tapping the footer at row 23 loads the next page, growing the list to 26 rows and
        // setting isLastPage.
        row(list, 23).performClick();
        TestServer.waitFor(() -> list.getCount() == 26);
        assertTrue(list.isLastPage);
        assertEquals("50 off a big order", text(row(list, 24), R.id.title));
        // Row 24 comes from the second page and shows its condition text, visible again even
        // though earlier rows hid that view.
        assertEquals(View.VISIBLE, row(list, 24).findViewById(R.id.order_option_text).getVisibility());
    }

    @Test
    public void acceptAndRejectOffersReloadTheList() throws Exception {
        XListView list = myCoupons(24);
        // Accepting an offer moves it into the wallet's coupons, which then hold 23. The reload
        // shows one row fewer, with the accepted coupon on top and the remaining offer at row 21.
        row(list, 21).findViewById(R.id.coupons_accept).performClick();
        TestServer.waitFor(() -> list.getCount() == 23);
        assertEquals(23, wallet().coupons.size());
        assertEquals("50 off a big order", text(row(list, 1), R.id.title));
        assertEquals("A free coffee", text(row(list, 21), R.id.title));
        // Rejecting the last offer removes it without adding a coupon, so the list drops to 22
        // rows.
        row(list, 21).findViewById(R.id.coupons_reject).performClick();
        TestServer.waitFor(() -> list.getCount() == 22);
        assertTrue(wallet().offers.isEmpty());
        assertEquals(23, wallet().coupons.size());
    }

    private void redeem(MyCouponActivity activity, String code) {
        // Opens the redeem dialog, types the code and confirms. The dialog closes at once, before
        // the server answers.
        activity.findViewById(R.id.coupons_redeem).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.coupons_code)).setText(code);
        dialog.findViewById(R.id.coupons_redeem_ok).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void redeemACode() throws Exception {
        XListView list = myCoupons(24);
        MyCouponActivity activity = (MyCouponActivity) list.getContext();
        // A valid code opens a result dialog titled with the coupon, and by then the loading
        // dialog has closed.
        redeem(activity, "HILL50");
        TestServer.waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.coupons_result_ok) != null);
        Dialog result = ShadowDialog.getLatestDialog();
        assertEquals("50 off a big order", text(result.getWindow().getDecorView(), R.id.coupons_result_title));
        assertFalse(MyCouponActivity.getLoadingDialog(activity).isShowing());
        result.findViewById(R.id.coupons_result_ok).performClick();
        assertFalse(result.isShowing());
        // Closing the result dialog reloads the list with the redeemed coupon on top.
        TestServer.waitFor(() -> text(row(list, 1), R.id.title).equals("50 off a big order"));
        // Redeeming the same code again, and then an unknown code, each ends in a toast with the
        // server's message.
        redeem(activity, "HILL50");
        TestServer.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("You have already redeemed HILL50", ShadowToast.getTextOfLatestToast());
        redeem(activity, "NOPE");
        TestServer.waitFor(() -> "No coupon has the code NOPE".equals(ShadowToast.getTextOfLatestToast()));
        // An empty code shows no loading dialog, and the unchanged 23 coupons show that nothing
        // was redeemed.
        redeem(activity, "");
        assertFalse(MyCouponActivity.getLoadingDialog(activity).isShowing());
        assertEquals(23, wallet().coupons.size());
        // With the draw route set to null the request fails, the loading dialog closes and the
        // network-error string is toasted.
        server.route("/weshop/coupon/WsDrawCoupon", null);
        redeem(activity, "SPRING10");
        TestServer.waitFor(() -> !MyCouponActivity.getLoadingDialog(activity).isShowing());
        assertEquals(activity.getString(R.string.network_error), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void tapOpensARowsActionAndPullReloads() throws Exception {
        XListView list = myCoupons(24);
        MyCouponActivity activity = (MyCouponActivity) list.getContext();
        // Advances the main looper a second before the row taps.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // Row 13 carries an action, so tapping it starts a screen with that row's ActionItem and a
        // CListView extra. Row 1 has no action and starts nothing.
        list.performItemClick(row(list, 13), 13, 13);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals("Shoe news", ((ActionItem) intent.getSerializableExtra("ActionItem")).title);
        assertTrue(intent.hasExtra("CListView"));
        list.performItemClick(row(list, 1), 1, 1);
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
        // Empties the wallet, then drags down 390 pixels (from y 10 to y 400 within 100 ms) to
        // trigger the pull reload.
        wallet().coupons.clear();
        wallet().offers.clear();
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 10, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 50, 400, 0));
        View empty = MyCouponActivity.getEmptyView(activity);
        // A reload that returns no rows hides the list and shows the empty view instead.
        TestServer.waitFor(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, list.getVisibility());
        // Once the wallet entry is removed, tapping the empty view reloads and the 24 first-page
        // rows return, with the empty view hidden again.
        CouponRoutes.wallets.remove(user.loginString);
        empty.performClick();
        TestServer.waitFor(() -> list.getVisibility() == View.VISIBLE && list.getCount() == 24);
        assertEquals(View.GONE, empty.getVisibility());
    }

    @Test
    public void useCouponListShowsUsableCouponsOrTheMessage() throws Exception {
        // "Use a coupon" opens a generic screen whose first content child is an MListView. Its
        // list has 21 rows of usable coupons, each showing value and end date.
        BaseActivity page = Robolectric.buildActivity(BaseActivity.class, tap("Use a coupon")).setup().get();
        XListView list = MListView.getListView((MListView) page.contentLayout.getChildAt(0));
        assertEquals(21, list.getCount());
        assertEquals("10 off any order", text(row(list, 0), R.id.listitem_title));
        assertEquals("10.00, until 2026-12-31", text(row(list, 0), R.id.listitem_extratext));
        // With the wallet's coupons cleared, the same menu action launched directly toasts the
        // server's message about the order amount.
        wallet().coupons.clear();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        ActionLauncher.launch(home, main.getContent(home).menuItems.get(TestServer.menuIndex(home, "Use a coupon")), null);
        TestServer.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("No coupon can be used on an order of 200.00", ShadowToast.getTextOfLatestToast());
    }
}
