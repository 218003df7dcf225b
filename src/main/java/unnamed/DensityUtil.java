package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

import cn.zhui.client806759.MyApplication;
import cn.zhui.client806759.R;

/** Screen measures and the login check. */
public final class DensityUtil {

    /** True when a user is logged in; otherwise asks for a login. */
    public static boolean checkLogin(Context context) {
        if (MyApplication.loggedIn) {
            return true;
        }
        Toast.makeText(context, R.string.login_required, Toast.LENGTH_LONG).show();
        return false;
    }

    /** dp in pixels of the screen, rounded. */
    public static int dpToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** True when the device has a connected network. */
    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
