/*
 * Robolectric tests for the grid and list screens: the image grid with its category list, the
 * image-and-text grid, and the full list, each run against a stub server started for every test.
 * Screens are launched directly through ActionLauncher from menu entries in the server's home
 * JSON, with the actionParam optionally overridden, and are built from the next intent the
 * application saw started. Paging is driven by calling the list's private scroll listener through
 * reflection. Failures come from stopping the server, which is restarted on the same port before
 * the error dialog's retry button is pressed, so the retry reaches a live server.
 */
package cn.zhui.client806759;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.drawable.ColorDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.TimeUnit;

import cn.zhui.client806759.component.MyGridImageTextItem;
import cn.zhui.client806759.component.MyGridImageView;
import cn.zhui.client806759.view.CListGridView;
import stubserver.StubServer;
import unnamed.ActionItem;
import unnamed.ActionLauncher;
import unnamed.LoadingDialog;

@RunWith(RobolectricTestRunner.class)
public class GridsTest {
    /**
     * Replaced by restartServer, so tearDown always stops the latest instance.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Launches the home menu entry of this title, with param as its actionParam when given, and shows its screen. */
    private BaseActivity open(String title, String param) throws Exception {
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        int n = 0;
        // Linear search of the server's home menu array by title; it runs off the end of the array
        // and throws when no entry has this title.
        while (!server.home.getJSONArray("menu").getJSONObject(n).getString("title").equals(title)) {
            n++;
        }
        ActionItem item = new ActionItem(server.home.getJSONArray("menu").getJSONObject(n));
        // null keeps the menu entry's own param; for example "&Card=nowhere" replaces it to
        // request an unknown shop.
        item.actionParam = param == null ? item.actionParam : param;
        // Launched from a throwaway plain Activity, so started reads the intent from the
        // application's shadow rather than from that activity.
        ActionLauncher.launch(Robolectric.buildActivity(Activity.class).setup().get(), item, null);
        return started();
    }

    private BaseActivity started() {
        return Robolectric.buildActivity(BaseActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
    }

    private static View content(BaseActivity activity) {
        return activity.contentLayout.getChildAt(0);
    }

    private static void scroll(AbsListView list, int first, int visible, int total) {
        ((AbsListView.OnScrollListener) ReflectionHelpers.getField(list, "mOnScrollListener")).onScroll(list, first, visible, total);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** The next dialog after before that is not a loading dialog. */
    private static AlertDialog errorDialog(AlertDialog before) throws Exception {
        // before may be null when no earlier dialog matters; loading dialogs are skipped so that
        // only the error dialog is returned.
        TestServer.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != before
                && !(ShadowAlertDialog.getLatestAlertDialog() instanceof LoadingDialog));
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private void restartServer(int port) throws Exception {
        // Uses the stopped server's port, so the retry reaches the same address.
        server = StubServer.start(port);
    }

    @Test
    public void imageGridShowsCardsAndMarkedCategories() throws Exception {
        BaseActivity activity = open("Image grid", null);
        // The first dialog shown after opening is the loading dialog.
        assertTrue(ShadowDialog.getShownDialogs().get(0) instanceof LoadingDialog);
        CListGridView view = (CListGridView) content(activity);
        GridView grid = CListGridView.getGrid(view);
        TestServer.waitFor(() -> grid.getAdapter() != null);
        assertEquals(2, grid.getAdapter().getCount());
        MyGridImageView cell = (MyGridImageView) grid.getAdapter().getView(0, null, grid);
        // Cells are square, and both sides take their size from getCellSize.
        assertEquals(CListGridView.getCellSize(view), cell.getLayoutParams().width);
        assertEquals(CListGridView.getCellSize(view), cell.getLayoutParams().height);
        ListView categories = (ListView) view.getChildAt(0);
        assertEquals(3, categories.getAdapter().getCount());
        View all = categories.getAdapter().getView(0, null, categories);
        assertEquals("All", text(all, R.id.list_text_item));
        // "All" at index 0 starts in the selected colour, while Books at index 2 does not.
        int selected = activity.getResources().getColor(R.color.grid_category_selected);
        assertEquals(selected, ((TextView) all.findViewById(R.id.list_text_item)).getCurrentTextColor());
        View books = categories.getAdapter().getView(2, null, categories);
        assertTrue(selected != ((TextView) books.findViewById(R.id.list_text_item)).getCurrentTextColor());
    }

    @Test
    public void tapCardThenCategoryThenCell() throws Exception {
        BaseActivity activity = open("Image grid", null);
        CListGridView view = (CListGridView) content(activity);
        GridView grid = CListGridView.getGrid(view);
        TestServer.waitFor(() -> grid.getAdapter() != null);
        // Clicking card 0 switches to the North shop: the title changes and the grid goes from 2
        // cells to 6; category 2 then filters it to 4 and becomes the selected index.
        grid.getAdapter().getView(0, null, grid).performClick();
        TestServer.waitFor(() -> "North shop".equals(text(activity.getWindow().getDecorView(), R.id.titleText)));
        assertEquals(6, grid.getAdapter().getCount());
        ListView categories = (ListView) view.getChildAt(0);
        categories.getAdapter().getView(2, null, categories).findViewById(R.id.list_text_item).performClick();
        TestServer.waitFor(() -> grid.getAdapter().getCount() == 4);
        assertEquals(2, CListGridView.getSelectedIndex(view));
        View books = categories.getAdapter().getView(2, null, categories);
        assertEquals(activity.getResources().getColor(R.color.grid_category_selected),
                ((TextView) books.findViewById(R.id.list_text_item)).getCurrentTextColor());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // Cell 3 starts the item's page, which carries the card param of the shop it came from.
        grid.getAdapter().getView(3, null, grid).performClick();
        BaseActivity item = started();
        assertEquals("Book N4", item.actionItem.title);
        assertEquals("&Card=north", item.actionItem.actionParam);
    }

    @Test
    public void gridErrorsFailureAndActionsDialog() throws Exception {
        open("Image grid", "&Card=nowhere");
        TestServer.waitFor(() -> "No such shop: nowhere".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!ShadowDialog.getLatestDialog().isShowing());
        BaseActivity activity = open("Image grid", "&Card=north");
        CListGridView view = (CListGridView) content(activity);
        GridView grid = CListGridView.getGrid(view);
        TestServer.waitFor(() -> grid.getAdapter() != null);
        View actions = ((ViewGroup) grid.getParent()).getChildAt(0);
        int port = Integer.parseInt(server.url().replaceFirst(".*:", ""));
        server.stop();
        // The actions button is the first child of the grid's parent; its item 1 with the server
        // down brings an error dialog, and after the restart the positive button retries and the
        // grid reaches 8 cells.
        actions.performClick();
        AlertDialog menu = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(menu).clickOnItem(1);
        AlertDialog error = errorDialog(menu);
        restartServer(port);
        error.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestServer.waitFor(() -> grid.getAdapter().getCount() == 8);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        actions.performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        // Item 0 of the actions menu opens the full list.
        assertEquals(ActionLauncher.TYPE_FULL_LIST, started().actionItem.actionType);
        server.stop();
        ListView categories = (ListView) view.getChildAt(0);
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        // With the server down, a category tap brings an error dialog whose negative button is
        // expected to finish the activity.
        categories.getAdapter().getView(1, null, categories).findViewById(R.id.list_text_item).performClick();
        errorDialog(before).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void imageTextGridHighlightsPagesAndRetries() throws Exception {
        BaseActivity activity = open("Image and text grid", null);
        GridView grid = (GridView) ((ViewGroup) content(activity)).getChildAt(0);
        TestServer.waitFor(() -> grid.getAdapter().getCount() == 6);
        MyGridImageTextItem cell = (MyGridImageTextItem) grid.getAdapter().getView(0, null, grid);
        assertEquals("Phone N1", cell.textView.getText().toString());
        int pressed = activity.getResources().getColor(R.color.mygrid_back);
        int normal = activity.getResources().getColor(R.color.mainpage_back);
        // Touch down gives the pressed background and touch up restores the normal one; gaining
        // focus sets the pressed colour again.
        cell.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        assertEquals(pressed, ((ColorDrawable) cell.getBackground()).getColor());
        cell.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        assertEquals(normal, ((ColorDrawable) cell.getBackground()).getColor());
        cell.getOnFocusChangeListener().onFocusChange(cell, true);
        assertEquals(pressed, ((ColorDrawable) cell.getBackground()).getColor());
        // Showing the last rows should bring the loading dialog and the next page, raising the
        // count from 6 to 8.
        scroll(grid, 3, 3, 6);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        TestServer.waitFor(() -> grid.getAdapter().getCount() == 8);
        int port = Integer.parseInt(server.url().replaceFirst(".*:", ""));
        server.stop();
        shadowOf(activity).clickMenuItem(R.string.reload);
        // No earlier alert dialog matters here, so null is passed as before.
        AlertDialog error = errorDialog(null);
        restartServer(port);
        error.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The retried reload brings back the first page of 6 cells.
        TestServer.waitFor(() -> grid.getAdapter().getCount() == 6);
    }

    @Test
    public void fullListPostsPagesRefreshFailureAndError() throws Exception {
        BaseActivity activity = open("Full list", null);
        ListView posts = (ListView) ((ViewGroup) content(activity)).getChildAt(0);
        TestServer.waitFor(() -> posts.getAdapter() != null);
        View post = posts.getAdapter().getView(0, null, posts);
        assertEquals("North shop", text(post, R.id.grids_row_title));
        assertEquals("Phones and books from the north", text(post, R.id.grids_row_text));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        post.performClick();
        BaseActivity shop = started();
        ListView rows = (ListView) ((ViewGroup) content(shop)).getChildAt(0);
        View footer = ((ViewGroup) content(shop)).getChildAt(1);
        TestServer.waitFor(() -> rows.getAdapter() != null);
        assertEquals("Phone N1", text(rows.getAdapter().getView(0, null, rows), R.id.grids_row_title));
        // The footer stays hidden until a scroll near the end, then shows while the next page
        // loads.
        assertEquals(View.GONE, footer.getVisibility());
        scroll(rows, 2, 4, 6);
        assertEquals(View.VISIBLE, footer.getVisibility());
        TestServer.waitFor(() -> rows.getAdapter().getCount() == 8);
        // Reload returns to the first page of 6 rows.
        shadowOf(shop).clickMenuItem(R.string.reload);
        TestServer.waitFor(() -> rows.getAdapter().getCount() == 6);
        int port = Integer.parseInt(server.url().replaceFirst(".*:", ""));
        server.stop();
        // Keeps the shown adapter so that the wait below can detect when a new adapter replaces it
        // after the retry.
        Object shown = rows.getAdapter();
        scroll(rows, 2, 4, 6);
        AlertDialog error = errorDialog(null);
        restartServer(port);
        error.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestServer.waitFor(() -> rows.getAdapter() != shown);
        assertEquals(6, rows.getAdapter().getCount());
        // An unknown card in the full list shows a single message row in the list instead of a
        // toast.
        BaseActivity failed = open("Full list", "&Card=nowhere");
        ListView message = (ListView) ((ViewGroup) content(failed)).getChildAt(0);
        TestServer.waitFor(() -> message.getAdapter() != null);
        assertEquals(1, message.getAdapter().getCount());
        assertEquals("No such shop: nowhere", text(message.getAdapter().getView(0, null, message), R.id.list_item_message));
    }
}
