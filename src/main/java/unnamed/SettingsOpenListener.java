/*
 * Click handler that opens LocalSettingsActivity from the activity held by the OptionListAdapter
 * it was built with. The clicked view is not used.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client806759.LocalSettingsActivity;

final class SettingsOpenListener implements View.OnClickListener {
   private OptionListAdapter holder;

   SettingsOpenListener(OptionListAdapter holder) {
      this.holder = holder;
   }

   @Override
   public final void onClick(View view) {
      Intent intent = new Intent(this.holder.activity, LocalSettingsActivity.class);
      this.holder.activity.startActivity(intent);
   }
}
