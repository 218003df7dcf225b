/*
 * Handles a change to the end-time list preference. It shows the chosen value with an hour suffix
 * as the summary and saves the value as a string under "endtime".
 */
package unnamed;

import android.content.SharedPreferences;
import android.preference.ListPreference;
import android.preference.Preference;

import cn.zhui.client806759.LocalSettingsActivity;
import cn.zhui.client806759.R;

public final class EndTimeChangeListener implements Preference.OnPreferenceChangeListener {
    
    private LocalSettingsActivity activity;
    private ListPreference preference;

    public EndTimeChangeListener(LocalSettingsActivity activity, ListPreference listpreference)
    {
    	this.activity = activity;
    	preference = listpreference;
    }

    public final boolean onPreferenceChange(Preference pref, Object newValue)
    {
    	// newValue is the selected entry value as a String; for example, "22" is shown as "22"
    	// followed by the hour_suffix text.
    	preference.setSummary((new StringBuilder(String.valueOf((String)newValue))).append(activity.getString(R.string.hour_suffix)).toString());
        SharedPreferences.Editor editor = activity.getSharedPreferences("cn.zhui.client806759_preferences", 0).edit();
        editor.putString("endtime", (String)newValue);
        editor.commit();
        return true;
    }
}
