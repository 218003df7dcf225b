/*
 * Dialog button handler that opens ManageAccountActivity from the activity reached through
 * holder.host, with the extra isExtends set to true. The button index is ignored.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import cn.zhui.client806759.ManageAccountActivity;

final class AccountManageListener implements DialogInterface.OnClickListener {
   private AccountHolder holder;

   AccountManageListener(AccountHolder holder) {
      this.holder = holder;
   }

   @Override
   public final void onClick(DialogInterface dialogInterface, int which) {
      Intent intent = new Intent(this.holder.host.activity, ManageAccountActivity.class);
      intent.putExtra("isExtends", true);
      this.holder.host.activity.startActivity(intent);
   }
}
