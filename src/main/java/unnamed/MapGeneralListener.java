package unnamed;

import android.widget.Toast;

import cn.zhui.client806759.MyApplication;
import cn.zhui.client806759.R;

import com.baidu.mapapi.MKGeneralListener;

/**
 * Map SDK listener that logs network and permission errors and shows a network-error toast.
 * Permission code 300 also clears the application's permissionGranted flag.
 */
public final class MapGeneralListener implements MKGeneralListener {
    public final void onGetNetworkState(int error) {
        ApiClient.debug("MyGeneralListener", "onGetNetworkState error is " + error);
        Toast.makeText(MyApplication.instance.getApplicationContext(), MyApplication.instance.getString(R.string.networkError), 1).show();
    }

    public final void onGetPermissionState(int iError) {
        ApiClient.debug("MyGeneralListener", "onGetPermissionState error is " + iError);
        // Only code 300 shows the toast and clears the flag; other codes are only logged.
        if (iError == 300) {
            Toast.makeText(MyApplication.instance.getApplicationContext(), MyApplication.instance.getString(R.string.networkError), 1).show();
            MyApplication.instance.permissionGranted = false;
        }
    }
}
