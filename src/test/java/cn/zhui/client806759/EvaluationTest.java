/*
 * Tests evaluating orders, picking and uploading photos, comment lists with replies, disputes, and
 * the order-placed screen, under Robolectric against the stub server. openMenu taps a home menu
 * entry and builds the started activity; next and tap build whatever a screen starts next and keep
 * its controller in shown so tearDown can destroy it. content returns the custom view that each
 * generic screen hosts. Assertions read the server's order, comment and upload records, so the
 * tests depend on the sample orders and comments the server starts with. Results flow back by
 * hand: a test delivers the child screen's result code to the parent with receiveResult, then
 * waits for the parent to reload.
 */
package cn.zhui.client806759;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import cn.zhui.client806759.view.WeShopAlbumView;
import cn.zhui.client806759.view.WeShopCommentListView;
import cn.zhui.client806759.view.WeShopDetailPageView;
import cn.zhui.client806759.view.WeShopEvaluationView;
import stubserver.ShopRoutes;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class EvaluationTest {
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
        // Destroys every screen built through next before the server stops, then empties the list.
        shown.forEach(ActivityController::destroy);
        shown.clear();
        server.stop();
    }

    /** The screens shown by next, closed after each test. */
    private static final List<ActivityController<BaseActivity>> shown = new ArrayList<>();

    /** The live threads whose stack holds this frame. */
    private static long threads(String frame) {
        // Counts the threads whose stack trace text contains the frame. Used to compare idle
        // worker threads before and after uploads.
        return Thread.getAllStackTraces().values().stream().filter(s -> Arrays.toString(s).contains(frame)).count();
    }

    /** Taps the home menu's row and starts the screen it asks for. */
    private <T extends Activity> T openMenu(String title, Class<T> type) throws Exception {
        // Advances the main looper a second before the tap.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        int index = TestServer.menuIndex(home, title);
        ListView list = home.findViewById(R.id.menuList);
        // Clicks the row at its index, passing the built row view and using the index as id.
        list.performItemClick(list.getAdapter().getView(index, null, list), index, index);
        TestServer.waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
        return Robolectric.buildActivity(type, shadowOf(home).getNextStartedActivity()).setup().get();
    }

    private static <T> T content(BaseActivity activity) {
        // Generic screens host their custom view as the first child of contentLayout. The cast is
        // unchecked, so a wrong type fails only where the caller uses the result.
        return (T) activity.contentLayout.getChildAt(0);
    }

    private static String dialogMessage() {
        // Reads the message of the latest dialog, which must be an AlertDialog or the cast throws.
        return shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString();
    }

    /** The screen that from starts next, shown. */
    private static BaseActivity next(Activity from) throws Exception {
        TestServer.waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        // The set-up controller is recorded so tearDown can destroy the screen.
        shown.add(Robolectric.buildActivity(BaseActivity.class, shadowOf(from).getNextStartedActivity()).setup());
        return shown.get(shown.size() - 1).get();
    }

    private static View row(Activity activity, int list, int position) {
        ListView view = activity.findViewById(list);
        return view.getAdapter().getView(position, null, view);
    }

    /** The detail of sample order 2, which waits for its evaluation, opened from My orders. */
    private BaseActivity detail() throws Exception {
        BaseActivity orders = openMenu("My orders", BaseActivity.class);
        // Row 3 of My orders is sample order 2; order() reads it at index 1 of the server's order
        // array.
        return tap(orders, row(orders, R.id.orders_list, 3));
    }

    /** Taps the button and shows the screen that from starts. */
    private static BaseActivity tap(BaseActivity from, View button) throws Exception {
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // Advances the main looper a second, clicks, then builds whatever screen the click starts.
        button.performClick();
        return next(from);
    }

    private JSONObject order() throws Exception {
        return user.orders.getJSONObject(1);
    }

    @Test
    public void evaluationCountsSubmitsAndFinishesTheOrderAndMyOrdersReload() throws Exception {
        BaseActivity orders = openMenu("My orders", BaseActivity.class);
        // The second action of row 3 is the order's Evaluate button, which asks for confirmation
        // first.
        View evaluate = row(orders, R.id.orders_list, 3).findViewById(R.id.order_action2);
        BaseActivity screen = evaluate(orders, evaluate);
        WeShopEvaluationView view = content(screen);
        EditText input = screen.findViewById(R.id.evaluation_input);
        TextView count = screen.findViewById(R.id.evaluation_count);
        // 150 characters against a limit of 140 show −10 left, and submitting is then refused with
        // a toast.
        input.setText("x".repeat(150));
        assertEquals("-10 characters left", count.getText().toString());
        screen.findViewById(R.id.evaluation_submit).performClick();
        assertEquals(screen.getString(R.string.evaluation_invalid), ShadowToast.getTextOfLatestToast());
        WeShopEvaluationView.getAddPicView(view).performClick();
        // Runs the queued main-thread work so the alert is showing; with no photos set up in this
        // test, it carries the no-pictures message.
        ShadowLooper.idleMainLooper();
        assertEquals(screen.getString(R.string.evaluation_no_pictures), dialogMessage());

        input.setText("Lovely tea");
        // "Lovely tea" has 10 characters, leaving 140 − 10 = 130.
        assertEquals("130 characters left", count.getText().toString());
        screen.findViewById(R.id.evaluation_submit).performClick();
        // Once the server accepts, the screen finishes with 60235. The order's state becomes 9,
        // and the text is stored on the order and as the newest comment.
        TestServer.waitFor(screen::isFinishing);
        assertEquals(60235, shadowOf(screen).getResultCode());
        assertEquals(screen.getString(R.string.evaluation_submitted), ShadowToast.getTextOfLatestToast());
        assertEquals(9, order().getInt("state"));
        assertEquals("Lovely tea", order().getString("evaluation"));
        assertEquals("Lovely tea", ShopRoutes.comments.get(0).getString("content"));

        // The server refuses a second evaluation of the same order. Its message is shown in a
        // dialog and the screen stays open.
        BaseActivity again = evaluate(orders, evaluate);
        ((EditText) again.findViewById(R.id.evaluation_input)).setText("Still lovely");
        again.findViewById(R.id.evaluation_submit).performClick();
        TestServer.waitFor(() -> ShadowDialog.getLatestDialog() != null && dialogMessage().equals("This order can't be changed that way now"));
        assertTrue(!again.isFinishing());
        // Delivering 60235 to My orders makes it reload: still five rows, but the evaluated order
        // loses its Evaluate button.
        shadowOf(orders).receiveResult(screen.getIntent(), 60235, null);
        ListView list = orders.findViewById(R.id.orders_list);
        TestServer.waitFor(() -> list.getAdapter().getCount() == 5 && row(orders, R.id.orders_list, 3).findViewById(R.id.order_action2).getVisibility() == View.GONE);
    }

    /** Confirms the order's Evaluate of My orders and shows the evaluation. */
    private static BaseActivity evaluate(BaseActivity orders, View evaluate) throws Exception {
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        evaluate.performClick();
        // The confirm dialog's positive button starts the evaluation screen, which tap builds.
        return tap(orders, ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE));
    }

    @Test
    public void albumPicksPhotosAndCameraThenUploadsThem() throws Exception {
        // Mounts external storage and writes ten copies of one PNG into DCIM/Camera, one more than
        // the album allows.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera");
        folder.mkdirs();
        byte[] png = Files.readAllBytes(Paths.get("stubs/server/data/img/photo1.png"));
        for (int i = 0; i < 10; i++) {
            Files.write(new File(folder, "p" + i + ".png").toPath(), png);
        }
        BaseActivity detail = detail();
        // From the order's detail, the confirm button opens the evaluation screen.
        BaseActivity screen = tap(detail, detail.findViewById(R.id.orders_detail_confirm));
        WeShopEvaluationView view = content(screen);
        WeShopEvaluationView.getAddPicView(view).performClick();
        // Adding a picture starts the album for a result, with request code 60234.
        ShadowActivity.IntentForResult pick = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(60234, pick.requestCode);
        BaseActivity albumScreen = Robolectric.buildActivity(BaseActivity.class, pick.intent).setup().get();
        WeShopAlbumView album = content(albumScreen);
        GridView photos = albumScreen.findViewById(R.id.album_photos);
        TextView count = WeShopAlbumView.getCountText(album);
        assertEquals("0/9", count.getText().toString());
        // Tapping all ten photos selects nine; the tenth stays unchecked because selection stops
        // at 9.
        for (int i = 0; i < 10; i++) {
            photos.performItemClick(null, i, i);
        }
        assertEquals("9/9", count.getText().toString());
        assertEquals(false, WeShopAlbumView.getPhotoSelection(album).checkedStates.get(9));
        // Unticking photos 8 down to 1 leaves only photo 0 selected, shown as 1/9.
        for (int i = 8; i > 0; i--) {
            photos.performItemClick(null, i, i);
        }
        assertEquals("1/9", count.getText().toString());
        GridView strip = albumScreen.findViewById(R.id.album_selected);
        // Tapping the first thumbnail in the selected strip also unticks photo 0 in the grid, back
        // to 0/9; photo 3 is then picked.
        strip.getAdapter().getView(0, null, strip).performClick();
        assertEquals("0/9", count.getText().toString());
        assertEquals(false, WeShopAlbumView.getPhotoSelection(album).checkedStates.get(0));
        photos.performItemClick(null, 3, 3);

        // The camera button asks for ACTION_IMAGE_CAPTURE with an output URI. Writing the PNG to
        // that path and answering RESULT_OK adds the shot as the second selection.
        albumScreen.findViewById(R.id.album_camera).performClick();
        ShadowActivity.IntentForResult camera = shadowOf(albumScreen).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        Files.write(new File(((Uri) camera.intent.getParcelableExtra("output")).getPath()).toPath(), png);
        shadowOf(albumScreen).receiveResult(camera.intent, Activity.RESULT_OK, new Intent());
        assertEquals("2/9", count.getText().toString());
        albumScreen.findViewById(R.id.album_done).performClick();
        // Done returns 50000, with the selection in the result intent.
        assertEquals(50000, shadowOf(albumScreen).getResultCode());

        // Counts threads parked on a queue before the uploads start, so the later check shows the
        // uploads leave no extra idle thread behind.
        long idle = threads("LinkedBlockingQueue.take");
        shadowOf(screen).receiveResult(pick.intent, 50000, shadowOf(albumScreen).getResultIntent());
        // With the album's result delivered, the add-picture view is hidden and the picture grid
        // holds 3 items.
        assertEquals(View.GONE, WeShopEvaluationView.getAddPicView(view).getVisibility());
        assertEquals(3, WeShopEvaluationView.getPicGrid(view).getAdapter().getCount());
        // Each picture is uploaded once: two uploads reach the server and the view records two
        // uploaded pictures.
        TestServer.waitFor(() -> WeShopEvaluationView.getUploadedPics(view).size() == 2);
        assertEquals(2, server.uploads.size());
        assertEquals(idle, threads("LinkedBlockingQueue.take"));
        screen.findViewById(R.id.evaluation_submit).performClick();
        TestServer.waitFor(screen::isFinishing);
        // Submitted with no text, the order stores both picture ids, 1 and 2 in either order, each
        // followed by a comma.
        assertTrue(order().getString("picIds").matches("[12],[12],"));
        // The item's page shows the evaluation with its pictures, which the server serves.
        while (shadowOf(detail).getNextStartedActivity() != null) {
            // the album and the camera, started before
        }
        // The detail's first goods row opens the item's page. Its comments tab then lists three
        // comments, with this evaluation on top.
        WeShopDetailPageView page = content(tap(detail, row(detail, R.id.orders_detail_list, 0)));
        page.findViewById(R.id.shopdetail_tab_comments).performClick();
        ListView comments = WeShopDetailPageView.getCommentListView(page);
        TestServer.waitFor(() -> comments.getCount() == 3);
        View top = comments.getAdapter().getView(0, null, comments);
        // The evaluation was sent with no text, so the default text is shown, and each of its two
        // pictures is a child view.
        assertEquals(screen.getString(R.string.evaluation_default_text), ((TextView) top.findViewById(R.id.tv_detail_comment_content)).getText().toString());
        assertEquals(2, ((ViewGroup) top.findViewById(R.id.detail_comment_pictures)).getChildCount());
        // Fetching the first stored image path from the server returns the exact bytes that were
        // uploaded.
        assertArrayEquals(png, new URL(server.url() + ShopRoutes.comments.get(0).getJSONArray("images").getString(0)).openStream().readAllBytes());
    }

    @Test
    public void commentListShowsNewestFirstAndFiltersOwn() throws Exception {
        BaseActivity screen = openMenu("Tea comments", BaseActivity.class);
        WeShopCommentListView view = content(screen);
        // Waits for the view's loaded comments first, then for the adapter, which is filled after
        // them.
        TestServer.waitFor(() -> WeShopCommentListView.getComments(view).size() == 3);
        ListView list = screen.findViewById(R.id.comments_list);
        TestServer.waitFor(() -> list.getAdapter().getCount() == 3);
        // The first comment's nickname pins the newest-first order of the sample comments.
        assertEquals("chen", WeShopCommentListView.getComments(view).get(0).nickname);
        assertTrue(!WeShopCommentListView.getProgressDialog(view).isShowing());

        // The filter for the user's own comments finds none yet: it toasts that there are no more,
        // keeps the three rows and closes the progress dialog.
        WeShopCommentListView.getFilterIcon(view).performClick();
        TestServer.waitFor(() -> screen.getString(R.string.tip_nomore_comment).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(3, list.getAdapter().getCount());
        assertTrue(!WeShopCommentListView.getProgressDialog(view).isShowing());

        screen.findViewById(R.id.comments_evaluate).performClick();
        // Evaluating from the list starts the evaluation screen for a result. On submit it returns
        // 222, and delivering that to the list reloads it with the new comment first.
        ShadowActivity.IntentForResult evaluate = shadowOf(screen).getNextStartedActivityForResult();
        BaseActivity evaluation = Robolectric.buildActivity(BaseActivity.class, evaluate.intent).setup().get();
        ((EditText) evaluation.findViewById(R.id.evaluation_input)).setText("Worth the price");
        evaluation.findViewById(R.id.evaluation_submit).performClick();
        TestServer.waitFor(evaluation::isFinishing);
        assertEquals(222, shadowOf(evaluation).getResultCode());
        shadowOf(screen).receiveResult(evaluate.intent, 222, null);
        TestServer.waitFor(() -> list.getAdapter().getCount() == 4);
        assertEquals("Worth the price", WeShopCommentListView.getComments(view).get(0).content);

        // Filtering now finds the single comment this user wrote.
        WeShopCommentListView.getFilterIcon(view).performClick();
        // The comments loaded take the place of those shown on the UI thread, not while loading.
        Thread.sleep(500);
        assertEquals(4, WeShopCommentListView.getComments(view).size());
        TestServer.waitFor(() -> list.getAdapter().getCount() == 1);
        assertEquals("alice", WeShopCommentListView.getComments(view).get(0).nickname);

        // Gives the item at index 4 of the shop's sample items the id 99, then filters again; the
        // progress dialog must still end hidden.
        ShopRoutes.shop.getJSONArray("items").getJSONObject(4).put("id", 99);
        WeShopCommentListView.getFilterIcon(view).performClick();
        TestServer.waitFor(() -> !WeShopCommentListView.getProgressDialog(view).isShowing());
    }

    @Test
    public void commentAndReplyAreStoredAndShownOnTop() throws Exception {
        BaseActivity screen = openMenu("Tea comments", BaseActivity.class);
        WeShopCommentListView view = content(screen);
        ListView list = screen.findViewById(R.id.comments_list);
        TestServer.waitFor(() -> list.getAdapter().getCount() == 3);
        EditText input = screen.findViewById(R.id.comments_input);
        // Sending with an empty input is refused with an alert.
        screen.findViewById(R.id.comments_send).performClick();
        TestServer.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && dialogMessage().equals("Please write something"));

        // A sent comment clears the input and goes on top, taking the list from 3 to 4 rows.
        input.setText("Smooth taste");
        screen.findViewById(R.id.comments_send).performClick();
        TestServer.waitFor(() -> list.getAdapter().getCount() == 4);
        assertEquals("", input.getText().toString());
        assertEquals("Smooth taste", WeShopCommentListView.getComments(view).get(0).content);

        // Position 2 holds the comment that the reply targets.
        int ben = 2;
        assertEquals("ben", WeShopCommentListView.getComments(view).get(ben).nickname);
        // Tapping a comment prefills the input with "@", the nickname and a colon, so the next
        // send becomes a reply.
        list.performItemClick(null, ben, ben);
        assertEquals("@ben:", input.getText().toString());
        input.append(" agreed");
        screen.findViewById(R.id.comments_send).performClick();
        // The reply is shown on top, naming its target. The server stores the full text, with the
        // target's nickname in the reply field.
        TestServer.waitFor(() -> list.getAdapter().getCount() == 5);
        View top = list.getAdapter().getView(0, null, list);
        assertEquals("Reply to ben", ((TextView) top.findViewById(R.id.comment_reply)).getText().toString());
        JSONObject stored = ShopRoutes.comments.get(0);
        assertEquals("@ben: agreed", stored.getString("content"));
        assertEquals("ben", stored.getString("reply"));
    }

    @Test
    public void disputeIsRecordedAndClosesWith60235() throws Exception {
        BaseActivity detail = detail();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // The detail's second button opens the dispute screen for this order.
        detail.findViewById(R.id.orders_detail_second).performClick();
        WeShopArgueActivity screen = Robolectric.buildActivity(WeShopArgueActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        // An empty message is refused with a toast, and the order keeps state 8.
        screen.findViewById(R.id.argue_submit).performClick();
        TestServer.waitFor(() -> "Please tell us what went wrong".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(8, order().getInt("state"));

        ((EditText) screen.findViewById(R.id.argue_message)).setText("Two cups came broken");
        // With a message the dispute is recorded: the screen returns 60235, the state becomes 6
        // and the message is stored on the order.
        screen.findViewById(R.id.argue_submit).performClick();
        TestServer.waitFor(screen::isFinishing);
        assertEquals(60235, shadowOf(screen).getResultCode());
        assertEquals(6, order().getInt("state"));
        assertEquals("Two cups came broken", order().getString("dispute"));
        // Reloaded, the disputed order offers no second dispute: in its detail, nor in My orders.
        shadowOf(detail).receiveResult(screen.getIntent(), 60235, null);
        TestServer.waitFor(() -> detail.findViewById(R.id.orders_detail_second).getVisibility() == View.GONE);
        BaseActivity orders = openMenu("My orders", BaseActivity.class);
        TestServer.waitFor(() -> ((ListView) orders.findViewById(R.id.orders_list)).getAdapter().getCount() == 5);
        assertEquals(View.GONE, row(orders, R.id.orders_list, 3).findViewById(R.id.order_action2).getVisibility());

        // Stops the server, then builds a new dispute screen from the first one's intent, so it
        // targets the same order. Submitting fails with the network-error toast and the progress
        // dialog closes.
        server.stop();
        WeShopArgueActivity offline = Robolectric.buildActivity(WeShopArgueActivity.class, screen.getIntent()).setup().get();
        ((EditText) offline.findViewById(R.id.argue_message)).setText("Still broken");
        offline.findViewById(R.id.argue_submit).performClick();
        TestServer.waitFor(() -> offline.getString(R.string.network_error).equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!WeShopArgueActivity.getProgressDialog(offline).isShowing());
    }

    @Test
    public void finishScreenReturnsResultOne() throws Exception {
        // "Order placed" opens the finish screen with its success message.
        BaseActivity screen = openMenu("Order placed", BaseActivity.class);
        assertEquals(screen.getString(R.string.finish_buy_ok), ((TextView) screen.findViewById(R.id.finish_message)).getText().toString());
        // Done finishes the screen with result code 1.
        screen.findViewById(R.id.finish_done).performClick();
        assertEquals(1, shadowOf(screen).getResultCode());
        assertTrue(screen.isFinishing());

        BaseActivity other = openMenu("Order placed", BaseActivity.class);
        // With request code 0 in both calls, a result code of 3 sets the screen's result to
        // canceled, while 4 sets it to 1.
        shadowOf(other).callOnActivityResult(0, 3, null);
        assertEquals(Activity.RESULT_CANCELED, shadowOf(other).getResultCode());
        shadowOf(other).callOnActivityResult(0, 4, null);
        assertEquals(1, shadowOf(other).getResultCode());
    }
}
