/*
 * Background logout request that calls the logout endpoint. It posts LogoutSuccessRunnable when
 * StatusInfo reports success and LogoutFailRunnable otherwise, so the progress dialog shown by
 * LogoutConfirmListener is dismissed on the handler thread.
 */
package unnamed;

import cn.zhui.client806759.OptionListActivity;

final class LogoutTask implements Runnable {
   final LogoutConfirmListener owner;

   LogoutTask(LogoutConfirmListener owner) {
      this.owner = owner;
   }

   @Override
   public final void run() {
      try {
         OptionListActivity activity = owner.owner.host.activity;
         String url = UrlConfig.getBaseUrl(activity, "") + "/weshop/login/WsUserLogout." + UrlConfig.extension + "?" + UrlConfig.getCommonParams(activity);
         // Only the StatusInfo object of the answer is parsed; optJSONObject returns null when
         // that key is absent.
         LoadResult loadResult = new LoadResult(HttpClient.request(activity, url, 0, true, false).optJSONObject("StatusInfo"));
         if (loadResult.success) {
            owner.owner.host.activity.handler.post(new LogoutSuccessRunnable(this));
         } else {
            owner.owner.host.activity.handler.post(new LogoutFailRunnable(this));
         }
      } catch (Exception e) {
         // A request that fails is a failed logout too.
         e.printStackTrace();
         owner.owner.host.activity.handler.post(new LogoutFailRunnable(this));
      }
   }
}
