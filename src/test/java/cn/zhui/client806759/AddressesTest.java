/*
 * Exercises the address book screens under Robolectric against a StubServer whose AddressRoutes
 * hold each user's addresses and the region table. All of these screens are BaseActivity instances
 * started for a result. The helpers therefore build each started intent into an activity and hand
 * the child's result to its parent with receiveResult. The tests cover the list with its default
 * marker and a retry after a failed load, selecting and adding, the three-level city chooser, the
 * form's field checks in order, and editing from the detail screen.
 */
package cn.zhui.client806759;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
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
import org.robolectric.shadows.ShadowToast;

import stubserver.AddressRoutes;
import stubserver.StubServer;
import unnamed.ActionItem;
import unnamed.ReceiverInfo;

@RunWith(RobolectricTestRunner.class)
public class AddressesTest {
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

    /** Opens "My addresses" from the home menu and waits for its rows. */
    private BaseActivity openList(int rows) throws Exception {
        ListView menu = home.findViewById(R.id.menuList);
        for (int i = 0; i < menu.getAdapter().getCount(); i++) {
            // The content's menuItems are matched by the ListView's index, so both must list
            // entries in the same order.
            if (main.getContent(home).menuItems.get(i).title.equals("My addresses")) {
                menu.performItemClick(null, i, 0);
            }
        }
        BaseActivity list = Robolectric.buildActivity(BaseActivity.class, shadowOf(home).getNextStartedActivityForResult().intent).setup().get();
        // Rows come from a server request, so the test waits for the expected count. The count is
        // 0 when the load fails.
        TestServer.waitFor(() -> list(list).getAdapter().getCount() == rows);
        return list;
    }

    private static ListView list(BaseActivity activity) {
        return (ListView) activity.findViewById(R.id.addresses_list);
    }

    private static View row(BaseActivity activity, int i) {
        // Builds a fresh row from the adapter on each call, so clicks reach the adapter's
        // listeners on a view that is not the one on screen.
        return list(activity).getAdapter().getView(i, null, list(activity));
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** The screen that activity started for a result, created. */
    private static BaseActivity started(BaseActivity activity) throws Exception {
        // A screen may start its child only after a server reply, so the test waits for the start.
        TestServer.waitFor(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        return Robolectric.buildActivity(BaseActivity.class, shadowOf(activity).getNextStartedActivityForResult().intent).setup().get();
    }

    /** Hands the result that child closed with to parent, which started it. */
    private static void back(BaseActivity parent, BaseActivity child) throws Exception {
        TestServer.waitFor(child::isFinishing);
        // Passes the child's own intent, result code and result intent, the three values a
        // finished child returns to its parent.
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
    }

    /** Taps row i of a city chooser. */
    private static void tap(BaseActivity chooser, int i) {
        // The chooser's list is the first child of its contentLayout.
        ListView cities = (ListView) chooser.contentLayout.getChildAt(0);
        // Clicks the row view rather than calling performItemClick, so the chooser's listener has
        // to sit on the row itself.
        cities.getAdapter().getView(i, null, cities).performClick();
    }

    private static AlertDialog alert(String message) throws Exception {
        // Matches both the dialog type and its message, so an older dialog cannot satisfy the
        // wait.
        TestServer.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString().equals(message));
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** Chooses Zhejiang, Hangzhou, Xihu on the form. */
    private static void pickArea(BaseActivity form) throws Exception {
        form.findViewById(R.id.addresses_province).performClick();
        BaseActivity provinces = started(form);
        // The indexes count the header row that each chooser level shows at position 0.
        tap(provinces, 0);
        BaseActivity cities = started(provinces);
        tap(cities, 1);
        BaseActivity districts = started(cities);
        tap(districts, 3);
        // Results go back innermost first, so each level has its child's choice before it returns
        // its own.
        back(cities, districts);
        back(provinces, cities);
        back(form, provinces);
    }

    private static void type(BaseActivity form, int id, String text) {
        ((EditText) form.findViewById(id)).setText(text);
        // Each call fills one field and presses save, so each call steps once through the form's
        // checks.
        form.findViewById(R.id.addresses_save).performClick();
    }

    @Test
    public void listShowsDefaultAndRetriesAFailedLoad() throws Exception {
        // With the user gone from the server the first load fails with the login message.
        // Restoring the user before the retry lets the second load succeed.
        server.users.remove(user.loginString);
        BaseActivity list = openList(0);
        AlertDialog failed = alert("Please log in");
        server.users.put(user.loginString, user);
        failed.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        TestServer.waitFor(() -> list(list).getAdapter().getCount() == 2);
        assertEquals("Li Lei  13800000001", text(row(list, 0), R.id.receiver_address_detail));
        assertEquals("18 Wensan Road", text(row(list, 0), R.id.receiver_address_address));
        // Only the second address shows the default marker.
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.receiver_address_default).getVisibility());
        assertEquals(View.VISIBLE, row(list, 1).findViewById(R.id.receiver_address_default).getVisibility());
    }

    @Test
    public void selectReturnsEditOpensDetailAddReloads() throws Exception {
        BaseActivity list = openList(2);
        // Tapping a row's phone opens the detail screen, and later tapping its name selects the
        // address.
        row(list, 0).findViewById(R.id.receiver_phone).performClick();
        BaseActivity detail = started(list);
        assertEquals(200004, ((ActionItem) detail.getIntent().getSerializableExtra("ActionItem")).actionType);
        list.findViewById(R.id.addresses_add).performClick();
        BaseActivity form = started(list);
        pickArea(form);
        type(form, R.id.addresses_street, "7 Lake Road");
        type(form, R.id.addresses_receiver, "Wei Hua");
        type(form, R.id.addresses_post_code, "310013");
        type(form, R.id.addresses_mobile, "13700000003");
        // Once the form's result reaches the list, the list reloads and the new address is the
        // third row.
        back(list, form);
        TestServer.waitFor(() -> list(list).getAdapter().getCount() == 3);
        assertEquals("7 Lake Road", text(row(list, 2), R.id.receiver_address_address));
        row(list, 1).findViewById(R.id.receiver_name).performClick();
        assertTrue(list.isFinishing());
        assertEquals(10002, shadowOf(list).getResultCode());
        assertEquals("Han Mei", ((ReceiverInfo) shadowOf(list).getResultIntent().getSerializableExtra("ReceiverInfo")).name);
    }

    @Test
    public void cityChooserWalksLevelsWithHeaderRows() throws Exception {
        BaseActivity list = openList(2);
        list.findViewById(R.id.addresses_add).performClick();
        BaseActivity form = started(list);
        form.findViewById(R.id.addresses_city).performClick();
        BaseActivity provinces = started(form);
        tap(provinces, 0);
        BaseActivity cities = started(provinces);
        // Four rows, where row 0 is the header that closes this level, as the next tap shows.
        assertEquals(4, ((ListView) cities.contentLayout.getChildAt(0)).getAdapter().getCount());
        tap(cities, 0);
        assertTrue(cities.isFinishing());
        tap(provinces, 0);
        cities = started(provinces);
        tap(cities, 3);
        // Row 3 raises the city_reach_limit message.
        alert(cities.getString(R.string.city_reach_limit));
        // With region 3302 removed from the table, picking row 2 shows the server's error text.
        AddressRoutes.regions.remove(3302);
        tap(cities, 2);
        alert("No such region: 3302");
        tap(cities, 1);
        BaseActivity districts = started(cities);
        tap(districts, 3);
        back(cities, districts);
        back(provinces, cities);
        back(form, provinces);
        // The form shows the three chosen names in its province, city and district fields.
        assertEquals("Zhejiang Hangzhou Xihu", text(form.contentLayout, R.id.addresses_province) + " " + text(form.contentLayout, R.id.addresses_city)
                + " " + text(form.contentLayout, R.id.addresses_district));
    }

    @Test
    public void saveChecksEachFieldThenStoresTheAddress() throws Exception {
        BaseActivity list = openList(2);
        list.findViewById(R.id.addresses_add).performClick();
        BaseActivity form = started(list);
        // Save with nothing filled reports the area first. Each later step fills one field, and
        // the toast moves on to the next missing one: address, receiver, post code, then mobile.
        form.findViewById(R.id.addresses_save).performClick();
        assertEquals(form.getString(R.string.null_area), ShadowToast.getTextOfLatestToast());
        pickArea(form);
        form.findViewById(R.id.addresses_save).performClick();
        assertEquals(form.getString(R.string.null_address), ShadowToast.getTextOfLatestToast());
        type(form, R.id.addresses_street, "7 Lake Road");
        assertEquals(form.getString(R.string.null_receiver), ShadowToast.getTextOfLatestToast());
        type(form, R.id.addresses_receiver, "Wei Hua");
        assertEquals(form.getString(R.string.null_postCode), ShadowToast.getTextOfLatestToast());
        type(form, R.id.addresses_post_code, "310013");
        assertEquals(form.getString(R.string.null_mobileNumber), ShadowToast.getTextOfLatestToast());
        ((TextView) form.findViewById(R.id.addresses_is_default)).performClick();
        type(form, R.id.addresses_mobile, "13700000003");
        TestServer.waitFor(form::isFinishing);
        assertEquals(10003, shadowOf(form).getResultCode());
        // The new address is at index 2, after the two seeded ones, and its id must match the
        // returned ReceiverInfo.
        JSONObject stored = AddressRoutes.book(user).getJSONObject(2);
        assertEquals(((ReceiverInfo) shadowOf(form).getResultIntent().getSerializableExtra("ReceiverInfo")).id, stored.getInt("id"));
        assertEquals("Wei Hua 310013 13700000003 330106 true", stored.getString("name") + " " + stored.getString("postCode") + " "
                + stored.getString("mobile") + " " + stored.getInt("areaId") + " " + stored.getBoolean("isDefault"));
        // Saving the new default clears the flag on the old default at index 1.
        assertEquals(false, AddressRoutes.book(user).getJSONObject(1).getBoolean("isDefault"));
    }

    @Test
    public void detailEditsInModifyModeAndSetsDefault() throws Exception {
        BaseActivity list = openList(2);
        row(list, 0).findViewById(R.id.receiver_phone).performClick();
        BaseActivity detail = started(list);
        assertEquals("Zhejiang Hangzhou Xihu 18 Li Lei 18 Wensan Road", text(detail.contentLayout, R.id.addresses_detail_province) + " "
                + text(detail.contentLayout, R.id.addresses_detail_city) + " " + text(detail.contentLayout, R.id.addresses_detail_district) + " "
                + text(detail.contentLayout, R.id.addresses_detail_town) + " " + text(detail.contentLayout, R.id.addresses_detail_name) + " "
                + text(detail.contentLayout, R.id.addresses_detail_address));
        detail.findViewById(R.id.addresses_detail_edit).performClick();
        BaseActivity form = started(detail);
        // The edit form opens already filled with the address's values.
        assertEquals("Xihu", text(form.contentLayout, R.id.addresses_district));
        type(form, R.id.addresses_receiver, "Li Na");
        TestServer.waitFor(form::isFinishing);
        assertEquals(10001, shadowOf(form).getResultCode());
        assertEquals("Li Na", AddressRoutes.book(user).getJSONObject(0).getString("name"));
        back(detail, form);
        // After the edit form's result is handed back, the detail screen shows the new name.
        assertEquals("Li Na", text(detail.contentLayout, R.id.addresses_detail_name));
        // Setting the default from the detail screen closes it. Once its result reaches the list,
        // the marker moves to row 0.
        detail.findViewById(R.id.addresses_detail_default).performClick();
        back(list, detail);
        assertEquals(10003, shadowOf(detail).getResultCode());
        assertTrue(AddressRoutes.book(user).getJSONObject(0).getBoolean("isDefault"));
        TestServer.waitFor(() -> row(list, 1).findViewById(R.id.receiver_address_default).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.receiver_address_default).getVisibility());
    }
}
