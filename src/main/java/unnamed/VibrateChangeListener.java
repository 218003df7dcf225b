/*
 * Handles toggling of the vibrate checkbox. It shows the on or off summary string and saves the
 * new state as a boolean under "vibrate" in the app's named preferences file.
 */
package unnamed;

import android.content.SharedPreferences;
import android.preference.CheckBoxPreference;
import android.preference.Preference;

import cn.zhui.client806759.LocalSettingsActivity;
import cn.zhui.client806759.R;

public final class VibrateChangeListener implements Preference.OnPreferenceChangeListener {

    private LocalSettingsActivity activity;
    private CheckBoxPreference preference;

    public VibrateChangeListener(LocalSettingsActivity activity, CheckBoxPreference chkpreference)
    {
    	this.activity = activity;
    	preference = chkpreference;
    }

    public final boolean onPreferenceChange(Preference preference, Object newValue)
    {
    	// newValue arrives as a Boolean. The checkbox kept by this listener is reached through
    	// this.preference, not through the parameter of the same name.
    	this.preference.setSummary(((Boolean)newValue).booleanValue() ? activity.getString(R.string.setting_on) : activity.getString(R.string.setting_off));
        SharedPreferences.Editor editor = activity.getSharedPreferences("cn.zhui.client806759_preferences", 0).edit();
        editor.putBoolean("vibrate", ((Boolean)newValue).booleanValue());
        editor.commit();
        return true;
    }
}
