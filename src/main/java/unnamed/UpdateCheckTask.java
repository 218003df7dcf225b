/*
 * Background update check that requests the Update endpoint. On success it builds a three-line
 * text of current version, new version and update date, and posts it with the download URL in
 * UpdateSuccessRunnable. A failed answer posts UpdateFailRunnable with the parsed info, and an
 * exception posts UpdateErrorRunnable with that exception.
 */
package unnamed;

import cn.zhui.client806759.OptionListActivity;
import cn.zhui.client806759.R;

final class UpdateCheckTask implements Runnable {
   final UpdateTaskHolder owner;

   UpdateCheckTask(UpdateTaskHolder owner) {
      this.owner = owner;
   }

   @Override
   public final void run() {
      try {
         OptionListActivity activity = owner.host.activity;
         String url = UrlConfig.getBaseUrl(activity, "") + "/utility/Update." + UrlConfig.extension + "?" + UrlConfig.getCommonParams(activity);
         // Unlike the coupon, logout and pay requests, this call passes true as the last flag.
         UpdateInfo updateInfo = new UpdateInfo(HttpClient.request(activity, url, 0, true, true));
         if (updateInfo.result.success) {
            final StringBuilder updateInfoBuffer = new StringBuilder();
            // Each line is a label, a full-width colon and a value. The current version comes from
            // the app's own string resource, and the new version and date come from the server.
            updateInfoBuffer.append(owner.host.activity.getString(R.string.curr_version))
                    .append("：")
                    .append(owner.host.activity.getString(R.string.app_version))
                    .append("\n")
                    .append(owner.host.activity.getString(R.string.new_version))
                    .append("：")
                    .append(updateInfo.version)
                    .append("\n")
                    .append(owner.host.activity.getString(R.string.update_date))
                    .append("：")
                    .append(updateInfo.date);
            // The download URL is passed to the success runnable exactly as the server sent it.
            final String urlStr = updateInfo.url;
            owner.host.activity.handler.post(new UpdateSuccessRunnable(this, updateInfoBuffer.toString(), urlStr));
         } else {
            owner.host.activity.handler.post(new UpdateFailRunnable(this, updateInfo));
         }
      } catch (Exception e) {
         owner.host.activity.handler.post(new UpdateErrorRunnable(this, e));
      }
   }
}
