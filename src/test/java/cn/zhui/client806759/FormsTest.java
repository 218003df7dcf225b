package cn.zhui.client806759;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import cn.zhui.client806759.view.ActionView;
import stubserver.StubServer;
import unnamed.ActionItem;
import unnamed.ActionLauncher;
import unnamed.LoadingDialog;

@RunWith(RobolectricTestRunner.class)
public class FormsTest {
    private StubServer server;
    private main home;
    private ActivityController<BaseActivity> controller;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
        TestServer.saveLogin(server.addUser("alice"));
        home = Robolectric.buildActivity(main.class).setup().get();
        ListView list = home.findViewById(R.id.menuList);
        TestServer.waitFor(() -> list.getAdapter() != null);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Taps home menu row index and shows the screen that its task starts. */
    private BaseActivity openMenu(int index) throws Exception {
        ListView list = home.findViewById(R.id.menuList);
        list.performItemClick(list.getAdapter().getView(index, null, list), index, index);
        return await();
    }

    private BaseActivity await() throws Exception {
        TestServer.waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
        controller = Robolectric.buildActivity(BaseActivity.class, shadowOf(home).getNextStartedActivity()).setup();
        TestServer.waitFor(() -> ActionView.isLoaded(view(controller.get())));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        return controller.get();
    }

    private static ActionView view(BaseActivity activity) {
        return (ActionView) activity.contentLayout.getChildAt(0);
    }

    private static <T extends View> T field(BaseActivity activity, String name) {
        return (T) ActionView.getFields(view(activity)).stream().filter(h -> h.formItem.name.equals(name)).findFirst().get().view;
    }

    /** The views of type under root whose text is text (any text when null). */
    private static <T extends TextView> List<T> find(View root, Class<T> type, String text) {
        List<T> found = new ArrayList<>();
        if (type.isInstance(root) && (text == null || text.equals(((TextView) root).getText().toString()))) {
            found.add(type.cast(root));
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            found.addAll(find(((ViewGroup) root).getChildAt(i), type, text));
        }
        return found;
    }

    private static void click(BaseActivity activity, String text) {
        find(activity.getWindow().getDecorView(), Button.class, text).get(0).performClick();
    }

    private void launch(String actionId) throws Exception {
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        ActionItem item = new ActionItem();
        item.actionType = ActionLauncher.TYPE_ACTION_PAGE;
        item.actionId = actionId;
        ActionLauncher.launch(home, item, null);
    }

    @Test
    public void formOpensFromHomeWithTitleOrShowsErrors() throws Exception {
        ListView list = home.findViewById(R.id.menuList);
        list.performItemClick(list.getAdapter().getView(2, null, list), 2, 2);
        assertTrue(ShadowDialog.getLatestDialog() instanceof LoadingDialog && ShadowDialog.getLatestDialog().isShowing());
        BaseActivity form = await();
        assertEquals("Your feedback", ((TextView) form.findViewById(R.id.titleText)).getText().toString());
        assertEquals(1, find(form.contentLayout, TextView.class, "Your name").size());
        assertEquals(1, find(form.contentLayout, Button.class, "Submit").size());

        launch("nosuch");
        TestServer.waitFor(() -> "No such page: nosuch".equals(ShadowToast.getTextOfLatestToast()));
        server.stop();
        launch("feedback");
        TestServer.waitFor(() -> home.getString(R.string.network_error).equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void filledFormReachesServerAndShowsAgain() throws Exception {
        BaseActivity form = openMenu(2);
        click(form, "Submit");
        TestServer.waitFor(() -> "Your name is required".equals(ShadowToast.getTextOfLatestToast()));

        ((EditText) field(form, "name")).setText("Alice");
        ((Spinner) field(form, "region")).setSelection(1);
        ShadowLooper.idleMainLooper();
        find(form.contentLayout, CheckBox.class, "Prices").get(0).setChecked(true);
        find(form.contentLayout, CheckBox.class, "Send me news").get(0).setChecked(true);
        ((EditText) field(form, "comment")).setText("Nice town");
        click(form, "Submit");
        TestServer.waitFor(() -> "Saved".equals(ShadowToast.getTextOfLatestToast()));

        form = openMenu(2);
        assertEquals("Alice", ((EditText) field(form, "name")).getText().toString());
        assertEquals(1, ((Spinner) field(form, "region")).getSelectedItemPosition());
        assertTrue(find(form.contentLayout, CheckBox.class, "Prices").get(0).isChecked());
        assertTrue(find(form.contentLayout, CheckBox.class, "Send me news").get(0).isChecked());
        assertEquals("Nice town", ((EditText) field(form, "comment")).getText().toString());
    }
}
