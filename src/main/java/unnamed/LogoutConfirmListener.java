/*
 * Confirm handler for logout. It shows the activity's progress dialog and starts LogoutTask on a
 * new thread, whose success and failure runnables dismiss that dialog.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client806759.OptionListActivity;

final class LogoutConfirmListener implements DialogInterface.OnClickListener {
   final LogoutHolder owner;

   LogoutConfirmListener(LogoutHolder owner) {
      this.owner = owner;
   }

   @Override
   public final void onClick(DialogInterface dialogInterface, int n) {
      OptionListActivity.getProgressDialog(owner.host.activity).show();
      new Thread(new LogoutTask(this)).start();
   }
}
