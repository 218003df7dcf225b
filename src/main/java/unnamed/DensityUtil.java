package unnamed;

import android.content.Context;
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

    /** The drawable of that name, 0 when there is none. */
    public static int getDrawableId(Context context, String name) {
        return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }
}
