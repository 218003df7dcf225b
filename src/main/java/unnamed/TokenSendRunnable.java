/*
 * Registers the push token with the server and makes sure the push service for the configured mode
 * is running. The token is sent only in socket mode, and only when it has not been sent yet or
 * differs from the stored TSID. A successful send stores both values, so later runs skip the
 * request. Then the service matching the http or socket mode is started, unless it is already
 * running.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import cn.zhui.client806759.CheckNewService;
import cn.zhui.client806759.R;
import cn.zhui.client806759.main;
import cn.zhui.push.TuisongService;

public final class TokenSendRunnable implements Runnable {
    private Context context;

    public TokenSendRunnable(Context context) {
        this.context = context;
    }

    public final void run() {
        try {
            ApiClient.log("mSPUtil.getBoolean(haveSend) = " + main.getSpUtil().getBoolean("haveSend"));
            ApiClient.log("mSPUtil.getString(TSID) = " + main.getSpUtil().getString("TSID"));
            ApiClient.log("TSID = " + main.tsid);
            if (!main.getSpUtil().getBoolean("haveSend") || !main.getSpUtil().getString("TSID").equals(main.tsid)) {
                if (context.getString(R.string.PushMode).equals("socket")) {

                    ApiClient.log("sendToken");
                    ServerResponse ServerResponse = new ServerResponse(HttpClient.request(context, UrlConfig.getBaseUrl(context, "") + "/apns/Bind." + UrlConfig.extension + "?TOKEN=" + main.tsid + UrlConfig.getCommonParams(context), 0, false, true));
                    main.getSpUtil().put("TSID",
                            main.tsid);
                    // haveSend is stored only after the request returns. An exception thrown by
                    // the request leaves the stored values for the catch block to reset.
                    main.getSpUtil().put("haveSend", true);
                    ApiClient.log("saveToken");
                }
            }
            ApiClient.log("startService");
            if (context.getString(R.string.PushMode).equals("http")) {

                if (!main.isServiceRunning(context, "cn.zhui.client806759.CheckNewService")) {

                    context.startService(new Intent(context, CheckNewService.class));
                }
            }
            if (context.getString(R.string.PushMode).equals("socket")) {

                if (!main.isServiceRunning(context, "cn.zhui.push.TuisongService")) {

                    context.startService(new Intent(context, TuisongService.class));
                }
            }
            ApiClient.log("startServiceOK");
        } catch (Exception e) {
            e.printStackTrace();
            // Clearing both values makes the next run send the token again.
            main.getSpUtil().put("TSID", "");
            main.getSpUtil().put("haveSend", false);
        }
    }
}
