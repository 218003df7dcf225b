/*
 * Robolectric tests that drive the app's feedback form and notices list against a stub server,
 * which is started fresh for each test with one user added. A test reaches a screen by clicking a
 * home menu row or launching an action page by id. It then waits for the started BaseActivity to
 * be built and for its ActionView to report loaded before it touches any field. Fields are found
 * either by form item name through ActionView.getFields or by visible text through the recursive
 * find helper. The outcomes of submits and failures are read from the latest toast text, polled
 * with TestServer.waitFor rather than asserted at once.
 */
package cn.zhui.client806759;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import cn.zhui.client806759.view.ActionView;
import stubserver.StubServer;
import unnamed.ActionItem;
import unnamed.ActionLauncher;
import unnamed.ApiClient;
import unnamed.LoadingDialog;

@RunWith(RobolectricTestRunner.class)
public class FormsTest {
    /**
     * Started in setUp and stopped in tearDown; a test that stops it early to provoke a network
     * error still has stop called again in tearDown.
     */
    private StubServer server;
    /**
     * The home screen built for the user added in setUp; menu clicks and launches start activities
     * from it, so shadowOf(home) is where the started intents are read.
     */
    private main home;
    /**
     * Set by await and by the early-result test; it holds the controller of the last built form so
     * that test can call recreate on it.
     */
    private ActivityController<BaseActivity> controller;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
        home = TestServer.home(server.addUser("alice"));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Taps home menu row index and shows the screen that its task starts. */
    private BaseActivity openMenu(String title) throws Exception {
        int index = TestServer.menuIndex(home, title);
        ListView list = home.findViewById(R.id.menuList);
        // performItemClick needs a row view, so the adapter builds a fresh one for index, and the
        // same index serves as both position and id.
        list.performItemClick(list.getAdapter().getView(index, null, list), index, index);
        return await();
    }

    /**
     * Waits until home has queued a started activity, builds a BaseActivity from that intent
     * through the full lifecycle, waits for its ActionView to load, then idles the main looper.
     * peek leaves the intent queued; getNextStartedActivity consumes it, so the next call waits
     * for a new start.
     */
    private BaseActivity await() throws Exception {
        TestServer.waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
        controller = Robolectric.buildActivity(BaseActivity.class, shadowOf(home).getNextStartedActivity()).setup();
        TestServer.waitFor(() -> ActionView.isLoaded(view(controller.get())));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        return controller.get();
    }

    private static ActionView view(BaseActivity activity) {
        // Expects the ActionView to be the first child of contentLayout; any other view there
        // fails with a ClassCastException.
        return (ActionView) activity.contentLayout.getChildAt(0);
    }

    private static <T extends View> T field(BaseActivity activity, String name) {
        // Matches on the form item's name, not its label; get throws NoSuchElementException when
        // no field has that name, and the unchecked cast only fails where the result is used.
        return (T) ActionView.getFields(view(activity)).stream().filter(h -> h.formItem.name.equals(name)).findFirst().get().view;
    }

    /** The views of type under root whose text is text (any text when null). */
    private static <T extends TextView> List<T> find(View root, Class<T> type, String text) {
        List<T> found = new ArrayList<>();
        // Button and CheckBox are TextView subclasses, so a TextView search also counts buttons
        // and checkboxes; the counts asserted in the notices test depend on this.
        if (type.isInstance(root) && (text == null || text.equals(((TextView) root).getText().toString()))) {
            found.add(type.cast(root));
        }
        // Depth first, so matches come back in tree order, which callers that pick get(0) or
        // get(1) rely on; the ViewGroup check ends the loop at once for leaves.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            found.addAll(find(((ViewGroup) root).getChildAt(i), type, text));
        }
        return found;
    }

    private static void click(BaseActivity activity, String text) {
        // Searches the whole decor view, not only contentLayout, so buttons outside the form count
        // too; the first match in tree order is clicked, and no match throws
        // IndexOutOfBoundsException.
        find(activity.getWindow().getDecorView(), Button.class, text).get(0).performClick();
    }

    private void launch(String actionId) throws Exception {
        // Idles first so that work posted by earlier steps runs before the new launch.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        ActionItem item = new ActionItem();
        item.actionType = ActionLauncher.TYPE_ACTION_PAGE;
        item.actionId = actionId;
        ActionLauncher.launch(home, item, null);
    }

    @Test
    public void formOpensFromHomeWithTitleOrShowsErrors() throws Exception {
        ListView list = home.findViewById(R.id.menuList);
        int index = TestServer.menuIndex(home, "Feedback");
        list.performItemClick(list.getAdapter().getView(index, null, list), index, index);
        // Checked right after the click and before await, while the page is still loading.
        assertTrue(ShadowDialog.getLatestDialog() instanceof LoadingDialog && ShadowDialog.getLatestDialog().isShowing());
        BaseActivity form = await();
        assertEquals("Your feedback", ((TextView) form.findViewById(R.id.titleText)).getText().toString());
        assertEquals(1, find(form.contentLayout, TextView.class, "Your name").size());
        assertEquals(1, find(form.contentLayout, Button.class, "Submit").size());

        // Error paths: an unknown id brings a toast carrying the server's message; with the server
        // stopped, the same kind of launch brings the network_error string instead.
        launch("nosuch");
        TestServer.waitFor(() -> "No such page: nosuch".equals(ShadowToast.getTextOfLatestToast()));
        server.stop();
        launch("feedback");
        TestServer.waitFor(() -> home.getString(R.string.network_error).equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void filledFormReachesServerAndShowsAgain() throws Exception {
        BaseActivity form = openMenu("Feedback");
        click(form, "Submit");
        // An empty name fails validation, so the first submit only gets the required message.
        TestServer.waitFor(() -> "Your name is required".equals(ShadowToast.getTextOfLatestToast()));

        ((EditText) field(form, "name")).setText("Alice");
        ((Spinner) field(form, "region")).setSelection(1);
        // Idles so the region selection is handled before the checkboxes are set.
        ShadowLooper.idleMainLooper();
        find(form.contentLayout, CheckBox.class, "Prices").get(0).setChecked(true);
        find(form.contentLayout, CheckBox.class, "Holiday hours").get(0).setChecked(true);
        find(form.contentLayout, CheckBox.class, "Opening hours").get(0).setChecked(true);
        find(form.contentLayout, CheckBox.class, "Send me news").get(0).setChecked(true);
        ((EditText) field(form, "comment")).setText("Nice town");
        click(form, "Submit");
        TestServer.waitFor(() -> "Saved".equals(ShadowToast.getTextOfLatestToast()));

        // Reopening builds a new activity from a fresh page load, so the asserted values are the
        // ones the server returns after the save.
        form = openMenu("Feedback");
        assertEquals("Alice", ((EditText) field(form, "name")).getText().toString());
        assertEquals(1, ((Spinner) field(form, "region")).getSelectedItemPosition());
        assertTrue(find(form.contentLayout, CheckBox.class, "Prices").get(0).isChecked());
        assertTrue(find(form.contentLayout, CheckBox.class, "Send me news").get(0).isChecked());
        assertEquals("Nice town", ((EditText) field(form, "comment")).getText().toString());
        // "hours" is a part of "holidayhours": each is checked and unchecked on its own.
        assertTrue(find(form.contentLayout, CheckBox.class, "Opening hours").get(0).isChecked());
        find(form.contentLayout, CheckBox.class, "Opening hours").get(0).setChecked(false);
        // Clears the earlier "Saved" toast so that the wait below cannot pass on the previous
        // submit.
        ShadowToast.reset();
        click(form, "Submit");
        TestServer.waitFor(() -> "Saved".equals(ShadowToast.getTextOfLatestToast()));
        form = openMenu("Feedback");
        assertTrue(find(form.contentLayout, CheckBox.class, "Holiday hours").get(0).isChecked());
        assertTrue(!find(form.contentLayout, CheckBox.class, "Opening hours").get(0).isChecked());
    }

    @Test
    public void linkedSpinnerReloadsItsOptions() throws Exception {
        BaseActivity form = openMenu("Feedback");
        Spinner city = field(form, "city");
        // The city options first belong to region 0; selecting region 1 should replace them with a
        // two-entry list that starts with Guangzhou.
        assertEquals("Harbin", city.getAdapter().getItem(0));
        ((Spinner) field(form, "region")).setSelection(1);
        TestServer.waitFor(() -> city.getAdapter().getCount() == 2);
        assertEquals("Guangzhou", city.getAdapter().getItem(0));
    }

    @Test
    public void commentCounterFollowsTextUpTo140() throws Exception {
        BaseActivity form = openMenu("Feedback");
        EditText comment = field(form, "comment");
        TextView counter = form.findViewById(0x7f0a000e);
        // Worked case: five characters give "5/140"; then 150 characters are typed, the field is
        // expected to keep 140, and the counter reads "140/140" in a different colour.
        comment.setText("Hello");
        assertEquals("5/140", counter.getText().toString());
        comment.setText("x".repeat(150));
        assertEquals(140, comment.getText().length());
        assertEquals("140/140", counter.getText().toString());
        assertEquals(0xFFFF0000, counter.getCurrentTextColor());
    }

    @Test
    public void photoPreviewsClearsAndIsSent() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        BaseActivity form = openMenu("Feedback");
        ActionView.ImageHolder holder = ActionView.getImageHolder(view(form));
        // Two rounds: the first capture is removed to check the cleared state, and the second is
        // kept, so the submitted value can only come from the second capture.
        for (int i = 0; i < 2; i++) {
            click(form, "Take photo");
            ShadowActivity.IntentForResult camera = shadowOf(form).getNextStartedActivityForResult();
            assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
            // Plays the camera's part: it writes 1234 bytes at the path of the output Uri from the
            // capture intent, then delivers RESULT_OK; that size reappears in the value the server
            // stores.
            Files.write(new File(((Uri) camera.intent.getParcelableExtra("output")).getPath()).toPath(), new byte[1234]);
            shadowOf(form).receiveResult(camera.intent, Activity.RESULT_OK, new Intent());
            assertEquals(View.VISIBLE, holder.previewLayout.getVisibility());
            if (i == 0) {
                click(form, "Remove");
                assertEquals(View.GONE, holder.previewLayout.getVisibility());
                assertEquals(null, ((BitmapDrawable) holder.imageView.getDrawable()).getBitmap());
            }
        }
        ((EditText) field(form, "name")).setText("Alice");
        click(form, "Submit");
        TestServer.waitFor(() -> "Saved".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("camera.jpg (1234 bytes)", fetchValue("photo"));
    }

    /**
     * Reads a saved value straight back from the server through ApiClient for the feedback page
     * instead of through the UI; get fails when no item has that name.
     */
    private String fetchValue(String name) throws Exception {
        ActionItem item = new ActionItem();
        return ApiClient.fetchActionList(home, "", "feedback", "", "", item, false).formItems.stream()
                .filter(f -> f.name.equals(name)).findFirst().get().value;
    }

    @Test
    public void filePickedFromListShowsAndRemoves() throws Exception {
        // Creates docs/report.txt on external storage so the picker has a directory to enter and a
        // file to choose.
        File docs = new File(Environment.getExternalStorageDirectory(), "docs");
        docs.mkdirs();
        Files.write(new File(docs, "report.txt").toPath(), new byte[10]);
        BaseActivity form = openMenu("Feedback");
        click(form, "Choose file");
        ShadowActivity.IntentForResult pick = shadowOf(form).getNextStartedActivityForResult();
        // 3 is the same request code the early-result test passes to onActivityResult directly.
        assertEquals(3, pick.requestCode);
        FileListActivity files = Robolectric.buildActivity(FileListActivity.class, pick.intent).setup().get();
        ListView list = (ListView) ((ViewGroup) files.findViewById(android.R.id.content)).getChildAt(0);
        int docsRow = position(list, "docs/");
        // Directory rows end in "/"; clicking one moves into it, after which row 0 is "..". A null
        // view is enough because only the position is used to pick the row.
        list.performItemClick(null, docsRow, docsRow);
        assertEquals("..", list.getAdapter().getItem(0));
        int fileRow = position(list, "report.txt");
        list.performItemClick(null, fileRow, fileRow);
        assertTrue(files.isFinishing());
        // Hands the picker's result code and intent back to the form, since the two activities
        // were built separately.
        shadowOf(form).receiveResult(pick.intent, shadowOf(files).getResultCode(), shadowOf(files).getResultIntent());
        assertEquals(View.VISIBLE, ActionView.getSelectedView(view(form)).getVisibility());
        assertEquals(1, find(form.contentLayout, TextView.class, "report.txt").size());
        // Index 1 is the second Remove button in tree order; after it the unselected view shows
        // again and the selected one hides.
        find(form.contentLayout, Button.class, "Remove").get(1).performClick();
        assertEquals(View.VISIBLE, ActionView.getUnselectedView(view(form)).getVisibility());
        assertEquals(View.GONE, ActionView.getSelectedView(view(form)).getVisibility());
    }

    /**
     * Compares adapter items to text with equals, so only String items can match; an
     * AssertionError names the missing text.
     */
    private static int position(ListView list, String text) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (text.equals(list.getAdapter().getItem(i))) {
                return i;
            }
        }
        throw new AssertionError(text);
    }

    @Test
    public void imageFieldOpensImageDialog() throws Exception {
        BaseActivity form = openMenu("Feedback");
        LinearLayout layout = ActionView.getFormLayout(view(form));
        TextView title = find(layout, TextView.class, "Site map").get(0);
        // The image field is the view right after its "Site map" title in the form layout;
        // clicking it starts ImageViewDialogActivity with SourceID "sitemap".
        layout.getChildAt(layout.indexOfChild(title) + 1).performClick();
        Intent intent = shadowOf(form).getNextStartedActivity();
        assertEquals("sitemap", intent.getStringExtra("SourceID"));
        ImageViewDialogActivity dialog = Robolectric.buildActivity(ImageViewDialogActivity.class, intent).setup().get();
        // Waits for the caption loaded from the server to appear in the dialog.
        TestServer.waitFor(() -> find(dialog.getWindow().getDecorView(), TextView.class, "Map of the site").size() == 1);
        assertEquals("sitemap", ImageViewDialogActivity.getSourceId(dialog));
    }

    @Test
    public void listRowsOpenActionsLoadMoreAndClose() throws Exception {
        BaseActivity notices = openMenu("Notices");
        // Tapping a notice row starts another page whose SourceID is the row's id, n2, and whose
        // title is the feedback form's.
        find(notices.contentLayout, TextView.class, "Notice 2: New branch opens downtown").get(0).performClick();
        BaseActivity reply = await();
        assertEquals("n2", reply.getIntent().getStringExtra("SourceID"));
        assertEquals("Your feedback", ((TextView) reply.findViewById(R.id.titleText)).getText().toString());

        // find with null text counts every TextView, buttons included, and the minus one drops the
        // single non-row view. Worked: 10 rows at first, two Load more clicks give 20 then 23, and
        // after the short last page the second menu item reads Close.
        assertEquals(10, find(notices.contentLayout, TextView.class, null).size() - 1);
        for (int rows : new int[] {20, 23}) {
            click(notices, "Actions");
            ShadowAlertDialog dialog = shadowOf((AlertDialog) ShadowDialog.getLatestDialog());
            assertEquals("Load more", dialog.getItems()[1].toString());
            dialog.clickOnItem(1);
            TestServer.waitFor(() -> find(notices.contentLayout, TextView.class, null).size() - 1 == rows);
        }
        click(notices, "Actions");
        ShadowAlertDialog dialog = shadowOf((AlertDialog) ShadowDialog.getLatestDialog());
        assertEquals("Close", dialog.getItems()[1].toString());
        // Idles before item 0, which opens a page read through await; the same dialog's item 1,
        // Close, then finishes the notices screen.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        dialog.clickOnItem(0);
        assertEquals("Your feedback", ((TextView) await().findViewById(R.id.titleText)).getText().toString());
        dialog.clickOnItem(1);
        assertTrue(notices.isFinishing());
    }

    @Test
    public void earlyResultIsAppliedAndStateSurvivesRecreate() throws Exception {
        ListView list = home.findViewById(R.id.menuList);
        int index = TestServer.menuIndex(home, "Feedback");
        list.performItemClick(list.getAdapter().getView(index, null, list), index, index);
        TestServer.waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
        // Only create runs, so the page is not loaded yet when the results arrive, as the assert
        // below confirms.
        controller = Robolectric.buildActivity(BaseActivity.class, shadowOf(home).getNextStartedActivity()).create();
        BaseActivity form = controller.get();
        form.onActivityResult(3, Activity.RESULT_CANCELED, new Intent().setData(Uri.parse("file:///sdcard/old.txt")));
        // Of the two results with request code 3, only the RESULT_OK one is expected to show once
        // the page loads; the canceled old.txt must not.
        form.onActivityResult(3, Activity.RESULT_OK, new Intent().setData(Uri.parse("file:///sdcard/notes.txt")));
        assertTrue(!ActionView.isLoaded(view(form)));
        controller.start().resume().visible();
        TestServer.waitFor(() -> ActionView.isLoaded(view(form)));
        assertEquals(1, find(form.contentLayout, TextView.class, "notes.txt").size());

        ((EditText) field(form, "name")).setText("Bob");
        ((Spinner) field(form, "region")).setSelection(1);
        // Setting the city index before region 1's options replace the region 0 list would select
        // from the old list.
        TestServer.waitFor(() -> "Guangzhou".equals(((Spinner) field(form, "city")).getItemAtPosition(0)));
        ((Spinner) field(form, "city")).setSelection(1);
        // recreate destroys the form and builds a new instance through saved state, so name,
        // region and city must all come back, with the city selected again after its linked
        // reload.
        BaseActivity again = controller.recreate().get();
        TestServer.waitFor(() -> ActionView.isLoaded(view(again)));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals("Bob", ((EditText) field(again, "name")).getText().toString());
        assertEquals(1, ((Spinner) field(again, "region")).getSelectedItemPosition());
        TestServer.waitFor(() -> "Guangzhou".equals(((Spinner) field(again, "city")).getItemAtPosition(0)));
        assertEquals("Xiamen", ((Spinner) field(again, "city")).getSelectedItem());
    }
}
