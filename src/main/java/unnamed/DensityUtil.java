package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

import cn.zhui.client806759.LoginActivity;
import cn.zhui.client806759.MyApplication;
import cn.zhui.client806759.R;

/** Screen measures and the login check. */
public final class DensityUtil {

    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** The width to ask an image for: its own width when limit is set and it is narrower. */
    public static int scaleWidth(int itemWidth, int imageWidth, boolean limit) {
        return limit && imageWidth > 0 && imageWidth < itemWidth ? imageWidth : itemWidth;
    }

    /** A name made of the text's hash, fit for a file name. */
    public static String hashName(String text) {
        return Integer.toHexString(text.hashCode());
    }

    /** True when a user is logged in; otherwise asks for a login and opens the login screen. */
    public static boolean checkLogin(Context context) {
        if (MyApplication.loggedIn) {
            return true;
        }
        Toast.makeText(context, R.string.login_required, Toast.LENGTH_LONG).show();
        context.startActivity(new Intent(context, LoginActivity.class).putExtra("isExtends", true));
        return false;
    }

    /** dp in pixels of the screen, rounded. */
    public static int dpToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** The drawable of that name, 0 when there is none. */
    public static int getDrawableId(Context context, String name) {
        return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }

    /** True when the device has a connected network. */
    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
