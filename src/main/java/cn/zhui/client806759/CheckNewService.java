package cn.zhui.client806759;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Calendar;

import unnamed.AlarmInfo;
import unnamed.ApiClient;
import unnamed.HttpClient;
import unnamed.StatusInfo;
import unnamed.UrlConfig;

/**
 * The app's notice service: while background notification is on, it asks the server every
 * interval (inside the start and end hours) for the notices newer than the last one seen, and
 * posts a notification for each, vibrating when set. A tap on one shows the notice's alert
 * (AlarmAlert), whose Open starts the app at the notice's item.
 */
public class CheckNewService extends Service {
    static final String PREFS = "cn.zhui.client806759_preferences";
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable poll = new Runnable() {
        public void run() {
            check();
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        handler.removeCallbacks(poll);
        handler.post(poll);
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacks(poll);
        super.onDestroy();
    }

    private void check() {
        final SharedPreferences settings = getSharedPreferences(PREFS, MODE_PRIVATE);
        if (!settings.getBoolean("bgnotification", true)) {
            stopSelf();
            return;
        }
        handler.postDelayed(poll, Integer.parseInt(settings.getString("interval", "15")) * 60000L);
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        int start = Integer.parseInt(settings.getString("starttime", "8"));
        int end = Integer.parseInt(settings.getString("endtime", "22"));
        if (start <= end ? hour < start || hour > end : hour < start && hour > end) {
            return;
        }
        final String url = UrlConfig.getBaseUrl(this, "") + "/utility/CheckNew." + UrlConfig.extension
                + "?LastID=" + settings.getLong("lastNoticeId", 0) + UrlConfig.getCommonParams(this);
        new Thread(new Runnable() {
            public void run() {
                try {
                    JSONObject json = HttpClient.request(CheckNewService.this, url, 0, false, false);
                    if (!new StatusInfo(json.optJSONObject("StatusInfo")).success) {
                        return;
                    }
                    JSONArray notices = json.optJSONArray("Notices");
                    for (int i = 0; notices != null && i < notices.length(); i++) {
                        final AlarmInfo info = new AlarmInfo(notices.getJSONObject(i));
                        handler.post(new Runnable() {
                            public void run() {
                                showNotice(info, settings);
                            }
                        });
                    }
                } catch (Exception e) {
                    ApiClient.log(e.toString());
                }
            }
        }).start();
    }

    private void showNotice(AlarmInfo info, SharedPreferences settings) {
        if (info.newLastId <= settings.getLong("lastNoticeId", 0)) {
            return;
        }
        settings.edit().putLong("lastNoticeId", info.newLastId).commit();
        boolean vibrate = settings.getBoolean("vibrate", false);
        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // A channel's vibration is fixed once made: one channel each way.
            NotificationChannel channel = new NotificationChannel(vibrate ? "notices_vibrate" : "notices", getString(R.string.notices), NotificationManager.IMPORTANCE_DEFAULT);
            channel.enableVibration(vibrate);
            manager.createNotificationChannel(channel);
            builder = new Notification.Builder(this, channel.getId());
        } else {
            builder = new Notification.Builder(this);
        }
        Intent intent = new Intent(this, AlarmAlert.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra("SCID", info.scid).putExtra("SoftID", info.softId).putExtra("NewLastID", info.newLastId)
                .putExtra("NewContent", info.newContent).putExtra("ZhuiType", info.zhuiType).putExtra("ZhuiID", info.zhuiId);
        builder.setSmallIcon(R.drawable.icon).setContentTitle(getString(R.string.app_name)).setContentText(info.newContent)
                .setAutoCancel(true).setContentIntent(PendingIntent.getActivity(this, (int) info.newLastId, intent,
                        PendingIntent.FLAG_UPDATE_CURRENT | (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : 0)));
        if (vibrate) {
            builder.setVibrate(new long[] { 0, 300, 200, 300 });
        }
        manager.notify((int) info.newLastId, builder.build());
    }
}
