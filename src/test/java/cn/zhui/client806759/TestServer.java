package cn.zhui.client806759;

import android.content.Context;
import android.widget.ListView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

import stubserver.StubServer;
import unnamed.PayFacade;
import unnamed.PayStatusChecker;
import unnamed.UrlConfig;

/** Starts the stub server for a test and waits, idling the main looper, for what the app shows. */
public final class TestServer {

    /** A fresh app state and a stub server on a free port, set as the app's server. */
    public static StubServer start() throws Exception {
        main.hasRegistered = false;
        UrlConfig.loginStr = "";
        MyApplication.loggedIn = false;
        MyApplication.shopCartCount = 0;
        MyApplication.commentsDisabled = false;
        PayFacade.result = PayFacade.UNPAID;
        PayStatusChecker.status = PayStatusChecker.UNPAID;
        StubServer server = StubServer.start(0);
        System.setProperty("server.url", server.url());
        return server;
    }

    /** Saves a login as the login screen would. */
    public static void saveLogin(StubServer.User user) {
        RuntimeEnvironment.getApplication().getSharedPreferences("login", Context.MODE_PRIVATE).edit()
                .putString("loginstr", user.loginString).putString("username", user.name).commit();
    }

    /** Starts main with the user's login saved and waits for its home menu. */
    public static main home(StubServer.User user) throws InterruptedException {
        saveLogin(user);
        main home = Robolectric.buildActivity(main.class).setup().get();
        ListView menu = home.findViewById(R.id.menuList);
        waitFor(() -> menu.getAdapter() != null);
        return home;
    }

    /** The position of the home menu's item with this title. */
    public static int menuIndex(main home, String title) {
        for (int i = 0; ; i++) {
            if (main.getContent(home).menuItems.get(i).title.equals(title)) {
                return i;
            }
        }
    }

    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
    }
}
