package unnamed;

import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.ListPreference;
import android.preference.Preference;

import cn.zhui.client806759.CheckNewService;
import cn.zhui.client806759.LocalSettingsActivity;
import cn.zhui.client806759.R;

/**
 * Keeps the interval preference's summary and stored value in step with the user's choice. When
 * the push mode (R.string.PushMode) is "http", it also restarts CheckNewService.
 */
public final class IntervalChangeListener implements Preference.OnPreferenceChangeListener {
   private ListPreference intervalPreference;

   private LocalSettingsActivity settingsActivity;

   public IntervalChangeListener(LocalSettingsActivity activity, ListPreference preference) {
      this.settingsActivity = activity;
      this.intervalPreference = preference;
   }

   @Override
   public final boolean onPreferenceChange(Preference preference, Object newValue) {
      // Find the index of the selected value among the three entries
      int i = 0;
      // Stops at the first matching index. The summary below reads entries at that same index, so
      // entries and entryValues must line up one for one.
      while (i < 3) {
         if (this.settingsActivity.entryValues[i].equals(newValue)) {
            break;
         }
         i++;
      }
      this.intervalPreference.setSummary(this.settingsActivity.entries[i]);
      SharedPreferences.Editor editor = settingsActivity.getSharedPreferences("cn.zhui.client806759_preferences", 0).edit();
      editor.putString("interval", (String) newValue);
      // commit() writes synchronously, so the new interval is already saved before the service is
      // restarted below.
      editor.commit();
      if (settingsActivity.getString(R.string.PushMode).equals("http")) {
         Intent intent = new Intent(settingsActivity, CheckNewService.class);
         // Stopping first means a running instance is torn down before the fresh start.
         settingsActivity.stopService(intent);
         intent = new Intent(settingsActivity, CheckNewService.class);
         settingsActivity.startService(intent);
      }
      // Returning true lets the ListPreference keep the new value.
      return true;
   }
}
