/*
 * Stand-in for the maker's socket push client (not the real one): a plain service that the app
 * starts and stops in its "socket" push mode. It connects nowhere.
 */
package cn.zhui.push;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class TuisongService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
