/*
 * Robolectric tests for the shop home list, the item detail page, buying, the cart, comments and
 * thread cleanup, run against a stub server with user "alice" and a home built in setUp. A shadow
 * of ActionLauncher records every launched ActionItem and then calls the real launch, so tests can
 * check action types and params while the screens still open. next builds the latest screen
 * started from an activity as a BaseActivity, lays out its window at 480 by 1600 and keeps its
 * controller in a static list, which tearDown destroys before stopping the server. The helpers
 * tapShop, shop and item chain to reach a detail page, and tests change static MyApplication
 * fields and ShopRoutes data to steer what loads.
 */
package cn.zhui.client806759;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.Gallery;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;
import org.robolectric.util.reflector.Reflector;
import org.robolectric.util.reflector.Static;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import cn.zhui.client806759.view.WeShopDetailPageView;
import cn.zhui.client806759.view.WeShopShopHomeView;
import stubserver.ShopRoutes;
import stubserver.StubServer;
import unnamed.ActionItem;
import unnamed.ActionLauncher;
import unnamed.InnerItem;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShopDetailTest.LaunchRecorder.class)
public class ShopDetailTest {
    /** Keeps every item launched, then launches it. */
    @Implements(ActionLauncher.class)
    public static class LaunchRecorder {
        /**
         * Static, so setUp clears it before each test.
         */
        static final List<ActionItem> launched = new ArrayList<>();

        @Implementation
        protected static void launch(Context context, ActionItem item, InnerItem innerItem) {
            launched.add(item);
            // The reflector's @Direct call runs ActionLauncher's real static launch rather than
            // this shadow, so recording does not recurse.
            Reflector.reflector(Launcher.class).launch(context, item, innerItem);
        }

        @ForType(ActionLauncher.class)
        interface Launcher {
            @Static
            @Direct
            void launch(Context context, ActionItem item, InnerItem innerItem);
        }
    }

    private StubServer server;
    private StubServer.User alice;
    private main home;

    @Before
    public void setUp() throws Exception {
        LaunchRecorder.launched.clear();
        server = TestServer.start();
        alice = server.addUser("alice");
        // Builds main for alice and keeps it as the home the menu helpers tap.
        home = TestServer.home(alice);
    }

    @After
    public void tearDown() {
        // Every built screen is destroyed first and the static list emptied, so no screen carries
        // over into the next test.
        shown.forEach(ActivityController::destroy);
        shown.clear();
        server.stop();
    }

    /** The screens shown, closed after each test. */
    private static final List<ActivityController<BaseActivity>> shown = new ArrayList<>();

    /** The screen that from starts next. */
    private static BaseActivity next(Activity from) throws Exception {
        // Waits for a started intent, then consumes it with get so the next call sees the
        // following one.
        TestServer.waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        shown.add(Robolectric.buildActivity(BaseActivity.class, shadowOf(from).getNextStartedActivity()).setup());
        BaseActivity activity = shown.get(shown.size() - 1).get();
        // A real layout gives the views sizes, so lists have child rows to read.
        layout(activity.getWindow().getDecorView());
        return activity;
    }

    private static void layout(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 1600);
    }

    /** Taps the home menu's entry "Shop". */
    private void tapShop() {
        ListView menu = home.findViewById(R.id.menuList);
        for (int i = 0; i < menu.getAdapter().getCount(); i++) {
            if (main.getContent(home).menuItems.get(i).title.equals("Shop")) {
                // Clicks every row titled "Shop", passing a null view and id 0.
                menu.performItemClick(null, i, 0);
            }
        }
    }

    private WeShopShopHomeView shop() throws Exception {
        tapShop();
        // The first child of the shop screen's content layout is the shop home view.
        return (WeShopShopHomeView) next(home).contentLayout.getChildAt(0);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    /** The page of the item at tile side (left or right) of row position of the shop. */
    private WeShopDetailPageView item(int position, int side) throws Exception {
        WeShopShopHomeView shop = shop();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // side is the id of the left or right tile inside the row, e.g. R.id.shop_home_left_item.
        row(WeShopShopHomeView.getListView(shop), position).findViewById(side).performClick();
        return (WeShopDetailPageView) next(WeShopShopHomeView.getActivity(shop)).contentLayout.getChildAt(0);
    }

    @Test
    public void shopHomeShowsItemsTwoPerRowOrFailure() throws Exception {
        ListView list = WeShopShopHomeView.getListView(shop());
        // The first page fills 10 rows, each holding a left and a right item.
        assertEquals(10, list.getAdapter().getCount());
        View first = row(list, 0);
        assertEquals("Green tea", text(first, R.id.shop_home_left_title));
        assertEquals("13.50", text(first, R.id.shop_home_left_price));
        assertEquals("Black tea", text(first, R.id.shop_home_right_title));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // Giving the first shop id 2 on the server makes the next load of shop 1 fail with "Not
        // found: 1".
        ShopRoutes.shop.getJSONArray("shops").getJSONObject(0).put("id", 2);
        tapShop();
        TestServer.waitFor(() -> "Not found: 1".equals(ShadowToast.getTextOfLatestToast()));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        server.stop();
        tapShop();
        TestServer.waitFor(() -> home.getString(R.string.network_error).equals(ShadowToast.getTextOfLatestToast()));
        // Neither failed tap starts a screen, because the first screen was already consumed by
        // next.
        assertFalse(shadowOf(home).peekNextStartedActivity() != null);
    }

    @Test
    public void searchPagesCategoriesTagsAndBlankBoxCollapses() throws Exception {
        WeShopShopHomeView shop = shop();
        WeShopShopHomeView.ShopListView list = WeShopShopHomeView.getListView(shop);
        list.setSelection(9);
        layout(shop.getRootView());
        // Selecting row 9 and laying out brings the end into view, so page two is appended for 13
        // rows, after which allLoaded is set.
        TestServer.waitFor(() -> list.getAdapter().getCount() == 13);
        assertEquals("Comb honey", text(row(list, 12), R.id.shop_home_left_title));
        assertTrue(list.allLoaded);
        EditText box = WeShopShopHomeView.getSearchEdit(shop);
        box.performClick();
        ShadowLooper.idleMainLooper();
        // A tap widens the search box to MATCH_PARENT.
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, box.getLayoutParams().width);
        long t = SystemClock.uptimeMillis();
        // A touch at (50, 900) sent to the activity, away from the box, shrinks it back to
        // WRAP_CONTENT.
        WeShopShopHomeView.getActivity(shop).dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 900, 0));
        assertEquals(ViewGroup.LayoutParams.WRAP_CONTENT, box.getLayoutParams().width);
        box.performClick();
        box.setText("honey");
        // The IME search action searches for "honey", giving 6 rows, and leaves the box narrow.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        TestServer.waitFor(() -> list.getAdapter().getCount() == 6);
        assertEquals("Acacia honey", text(row(list, 0), R.id.shop_home_left_title));
        assertEquals(ViewGroup.LayoutParams.WRAP_CONTENT, box.getLayoutParams().width);
        shop.findViewById(R.id.shopdetail_home_menu).performClick();
        ViewGroup menu = WeShopShopHomeView.getMenuPanel(shop);
        assertEquals("Tea", ((TextView) menu.getChildAt(0)).getText().toString());
        menu.getChildAt(0).performClick();
        // Picking category "Tea" hides the panel and reloads to 7 rows; the fourth entry then
        // gives 3.
        TestServer.waitFor(() -> list.getAdapter().getCount() == 7);
        assertEquals(View.GONE, menu.getVisibility());
        menu.getChildAt(3).performClick();
        TestServer.waitFor(() -> list.getAdapter().getCount() == 3);
        assertEquals("Black tea", text(row(list, 0), R.id.shop_home_left_title));
    }

    @Test
    public void itemPageShowsGalleryTitlePriceSkusImagesAndTabs() throws Exception {
        WeShopDetailPageView page = item(0, R.id.shop_home_left_item);
        assertEquals("Green tea", text(page, R.id.shopdetail_title));
        assertEquals("13.50", text(page, R.id.shopdetail_price));
        RadioGroup skus = page.findViewById(R.id.shopdetail_skus);
        assertEquals(2, skus.getChildCount());
        // Each sku shows its name, two spaces and its price.
        assertEquals("500 g  24.30", ((TextView) skus.getChildAt(1)).getText().toString());
        assertEquals(2, ((ListView) page.findViewById(R.id.shopdetail_images)).getCount());
        assertEquals(2, ((GridView) page.findViewById(R.id.shopdetail_users)).getCount());
        Gallery gallery = WeShopDetailPageView.getGallery(page);
        assertEquals(3, gallery.getCount());
        // The gallery holds 3 images and moves on to position 1 by itself.
        TestServer.waitFor(() -> gallery.getSelectedItemPosition() == 1);
        page.findViewById(R.id.shopdetail_tab_comments).performClick();
        // The comments tab shows the comments and hides the images, until "more" brings the images
        // back.
        assertEquals(View.VISIBLE, page.findViewById(R.id.shopdetail_comments).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.shopdetail_images).getVisibility());
        page.findViewById(R.id.shopdetail_more).performClick();
        assertEquals(View.VISIBLE, page.findViewById(R.id.shopdetail_images).getVisibility());
    }

    @Test
    public void buyOpensPanelThenOrderSubmitWithSkuAndCountOrAsksLogin() throws Exception {
        // Gives alice an address for the order screen to use.
        alice.addresses.put(new JSONObject().put("id", 1).put("name", "Ann").put("address", "1 Lake Rd").put("areaId", 330106));
        WeShopDetailPageView page = item(0, R.id.shop_home_left_item);
        View buy = page.findViewById(R.id.shopdetail_buy);
        // The first buy tap only opens the panel.
        buy.performClick();
        assertEquals(View.VISIBLE, WeShopDetailPageView.getBuyPanel(page).getVisibility());
        TestServer.waitFor(() -> !WeShopDetailPageView.isPanelCollapsed(page));
        RadioGroup skus = page.findViewById(R.id.shopdetail_skus);
        skus.check(skus.getChildAt(1).getId());
        // Picks the second sku, "500 g", and raises the count to 2.
        page.findViewById(R.id.shopdetail_plus).performClick();
        LaunchRecorder.launched.clear();
        MyApplication.loggedIn = false;
        buy.performClick();
        assertEquals(home.getString(R.string.login_required), ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), shadowOf(WeShopDetailPageView.getActivity(page)).getNextStartedActivity().getComponent().getClassName());
        // When logged out, buy shows the login_required toast, starts LoginActivity and launches
        // nothing through ActionLauncher.
        assertTrue(LaunchRecorder.launched.isEmpty());
        MyApplication.loggedIn = true;
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        buy.performClick();
        // When logged in, buy launches action type 230 with the item, sku 12 and count 2 in its
        // params.
        assertEquals(230, LaunchRecorder.launched.get(0).actionType);
        assertEquals("&ItemID=1&SkuID=12&BuyCount=2", LaunchRecorder.launched.get(0).actionParam);
        page.findViewById(R.id.shopdetail_arrow).performClick();
        TestServer.waitFor(() -> WeShopDetailPageView.isPanelCollapsed(page));
        // The arrow collapses the panel and leaves it INVISIBLE.
        assertEquals(View.INVISIBLE, WeShopDetailPageView.getBuyPanel(page).getVisibility());
        BaseActivity submit = next(WeShopDetailPageView.getActivity(page));
        assertEquals("500 g", ((TextView) submit.findViewById(R.id.submit_item_sku)).getText().toString());
        submit.findViewById(R.id.submit_button).performClick();
        // Submitting starts another screen, after which the order is listed under "My orders".
        TestServer.waitFor(() -> shadowOf(submit).getNextStartedActivity() != null);
        View order = row(open("My orders").findViewById(R.id.orders_list), 0);
        assertEquals("Green tea", text(order, R.id.order_title));
        // 2 × 24.30 + 8.00 freight
        assertEquals("\u00a556.60", text(order, R.id.value));
    }

    /** The screen of the home menu's entry of this title. */
    private BaseActivity open(String title) throws Exception {
        // Lets posted work finish before the menu row for this title is clicked.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        ((ListView) home.findViewById(R.id.menuList)).performItemClick(null, TestServer.menuIndex(home, title), 0);
        return next(home);
    }

    @Test
    public void addToCartStoresSkuAndCountAndRaisesBadge() throws Exception {
        // The right tile of row 0 is "Black tea".
        WeShopDetailPageView page = item(0, R.id.shop_home_right_item);
        TextView badge = page.findViewById(R.id.shopdetail_cart_count);
        View add = page.findViewById(R.id.shopdetail_add_cart);
        add.performClick();
        TestServer.waitFor(() -> !WeShopDetailPageView.isPanelCollapsed(page));
        // The badge stays hidden until something is added; the first add tap only opens the panel.
        assertEquals(View.GONE, badge.getVisibility());
        page.findViewById(R.id.shopdetail_plus).performClick();
        add.performClick();
        TestServer.waitFor(() -> badge.getVisibility() == View.VISIBLE);
        // The badge counts cart lines, so it reads "1" while that line's count is "2".
        assertEquals("1", badge.getText().toString());
        BaseActivity cart = open("Shop cart");
        View line = row(cart.findViewById(R.id.cart_list), 0);
        assertEquals("Black tea", text(line, R.id.cart_title));
        assertEquals("2", text(line, R.id.cart_count));
        cart.findViewById(R.id.cart_checkout).performClick();
        // Checkout opens an order screen whose first row is the item's shop.
        assertEquals("Hill Farm Shop", text(row(next(cart).findViewById(R.id.order_cart_list), 0), R.id.order_cart_title));
    }

    /** Taps the delete of the comment row and confirms. */
    private static void delete(View row) {
        // Taps the row's delete text, then the confirm dialog's positive button.
        row.findViewById(R.id.detail_comment_action_text).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void commentsReplyAvatarAndDeleteOwn() throws Exception {
        WeShopDetailPageView page = item(0, R.id.shop_home_left_item);
        page.findViewById(R.id.shopdetail_tab_comments).performClick();
        ListView list = WeShopDetailPageView.getCommentListView(page);
        TestServer.waitFor(() -> list.getCount() == 2);
        // Lays out the page so the comment list has child rows to read.
        layout(page.getRootView());
        View first = list.getChildAt(0);
        assertEquals("ana", text(first, R.id.tv_detail_comment_name));
        assertEquals("Bought: 250 g", text(first, R.id.tv_detail_comment_tag));
        // Delete is hidden on ana's comment, which alice did not write.
        assertEquals(View.GONE, first.findViewById(R.id.detail_comment_action_text).getVisibility());
        first.findViewById(R.id.tv_detail_comment_avatar).performClick();
        ActionItem user = LaunchRecorder.launched.get(LaunchRecorder.launched.size() - 1);
        assertEquals(200009, user.actionType);
        // The avatar opens the commenter's homepage, action type 200009 with "&hpUid=7".
        assertEquals("&hpUid=7", user.actionParam);
        first.findViewById(R.id.comment_reply_btn).performClick();
        EditText input = WeShopDetailPageView.getCommentInput(page);
        assertEquals("@ana:", input.getText().toString());
        // Reply fills "@ana:" into the input and puts the cursor at 5, the end of that prefix.
        assertEquals(5, input.getSelectionStart());
        input.append(" thanks");
        page.findViewById(R.id.shopdetail_comment_send).performClick();
        TestServer.waitFor(() -> list.getCount() == 3);
        // The newest comment sits first on the server; a reply stores the replied user 7 and
        // comment 1.
        JSONObject reply = ShopRoutes.comments.get(0);
        assertEquals("@ana: thanks", reply.getString("content"));
        assertEquals(7, reply.getLong("replyUid"));
        assertEquals(1, reply.getLong("replyCommentId"));
        // The reply's row is scrolled off the screen while the server deletes it.
        list.setSelection(2);
        // With the selection at 2 and only 40 px of height, row 0 is off screen, so the delete
        // goes through a detached row view.
        list.layout(0, 0, 480, 40);
        delete(row(list, 0));
        TestServer.waitFor(() -> list.getCount() == 2);
        assertEquals(5, ShopRoutes.comments.size());
    }

    @Test
    public void commentOnItemWithoutCommentsThenDeleteLeavesEmptyText() throws Exception {
        WeShopDetailPageView page = item(0, R.id.shop_home_right_item);
        page.findViewById(R.id.shopdetail_tab_comments).performClick();
        TextView empty = WeShopDetailPageView.getEmptyTextView(page);
        // Waits until the empty text has been filled in.
        TestServer.waitFor(() -> empty.getText().length() > 0);
        assertEquals(home.getString(R.string.shopdetail_no_comments), empty.getText().toString());
        WeShopDetailPageView.getCommentInput(page).setText("Nice");
        page.findViewById(R.id.shopdetail_comment_send).performClick();
        ListView list = WeShopDetailPageView.getCommentListView(page);
        TestServer.waitFor(() -> list.getCount() == 1);
        // A plain comment, not a reply, stores replyUid 0.
        assertEquals(0, ShopRoutes.comments.get(0).getLong("replyUid"));
        assertEquals(View.GONE, WeShopDetailPageView.getEmptyLayout(page).getVisibility());
        layout(page.getRootView());
        delete(list.getChildAt(0));
        TestServer.waitFor(() -> list.getCount() == 0);
        // Deleting the only comment shows the empty layout again and hides the comment layout.
        assertEquals(View.VISIBLE, WeShopDetailPageView.getEmptyLayout(page).getVisibility());
        assertEquals(View.GONE, WeShopDetailPageView.getCommentLayout(page).getVisibility());
    }

    /** The live threads whose stack holds this frame. */
    private static long threads(String frame) {
        // Counts live threads whose printed stack contains the frame text.
        return Thread.getAllStackTraces().values().stream().filter(s -> Arrays.toString(s).contains(frame)).count();
    }

    private static void loaded(WeShopDetailPageView page) throws Exception {
        // Both the cart-count and comment-load tasks must be FINISHED before thread counts are
        // taken.
        TestServer.waitFor(() -> WeShopDetailPageView.getCartCountTask(page).getStatus() == AsyncTask.Status.FINISHED
                && WeShopDetailPageView.getCommentLoadTask(page).getStatus() == AsyncTask.Status.FINISHED);
    }

    @Test
    public void itemPageLeavesNoThreadBehind() throws Exception {
        loaded(item(0, R.id.shop_home_left_item));
        // The number of idle threads blocked in a queue take after one page has loaded.
        long idle = threads("LinkedBlockingQueue.take");
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        WeShopDetailPageView page = item(0, R.id.shop_home_left_item);
        loaded(page);
        // Opening a second page leaves that number unchanged, so no idle thread is added.
        assertEquals(idle, threads("LinkedBlockingQueue.take"));
        long scrollers = threads("AutoScrollRunnable");
        ((ViewGroup) page.getParent()).removeView(page);
        // Removing the page from its parent must end one of its auto-scroll threads.
        TestServer.waitFor(() -> threads("AutoScrollRunnable") < scrollers);
    }

    @Test
    public void commentsDisabledLeavesItemCommentsOut() throws Exception {
        // With comments turned off, only the cart count loads and the comment list stays empty.
        MyApplication.commentsDisabled = true;
        WeShopDetailPageView page = item(0, R.id.shop_home_left_item);
        TestServer.waitFor(() -> WeShopDetailPageView.getCartCountTask(page).getStatus() == AsyncTask.Status.FINISHED);
        assertEquals(0, WeShopDetailPageView.getCommentListView(page).getCount());
    }
}
