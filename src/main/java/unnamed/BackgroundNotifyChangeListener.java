/*
 * Reacts to the background-notification checkbox being toggled. It starts or stops a background
 * service, updates the checkbox summary and stores the choice under "bgnotification" in the app's
 * named preferences file. The PushMode string resource picks the service: "http" selects
 * CheckNewService and "socket" selects TuisongService. Any other value starts or stops neither,
 * though the summary and stored flag still change.
 */
package unnamed;

import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.CheckBoxPreference;
import android.preference.Preference;

import cn.zhui.client806759.CheckNewService;
import cn.zhui.client806759.LocalSettingsActivity;
import cn.zhui.client806759.R;
import cn.zhui.push.TuisongService;

public final class BackgroundNotifyChangeListener implements Preference.OnPreferenceChangeListener {

    private LocalSettingsActivity activity;
    private CheckBoxPreference preference;

    public BackgroundNotifyChangeListener(LocalSettingsActivity activity, CheckBoxPreference chkpreference)
    {
    	this.activity = activity;
        preference = chkpreference;
    }

    public final boolean onPreferenceChange(Preference preference, Object newValue)
    {
        SharedPreferences.Editor editor = activity.getSharedPreferences("cn.zhui.client806759_preferences", 0).edit();
        // newValue is the checkbox's proposed state as a Boolean; returning true at the end lets
        // the preference accept it.
        if(((Boolean)newValue).booleanValue())
        {
        	if(activity.getString(R.string.PushMode).equals("http"))
        		activity.startService(new Intent(activity, CheckNewService.class));
            
        	if(activity.getString(R.string.PushMode).equals("socket"))
        		activity.startService(new Intent(activity, TuisongService.class));
            
        	this.preference.setSummary(activity.getString(R.string.setting_on));
            editor.putBoolean("bgnotification", true);
            editor.commit();
        } else
        {
        	// Stopping repeats the PushMode check, so the service type that was started is the one
        	// stopped.
        	if(activity.getString(R.string.PushMode).equals("http"))
                activity.stopService(new Intent(activity, CheckNewService.class));
            
        	if(activity.getString(R.string.PushMode).equals("socket"))
                activity.stopService(new Intent(activity, TuisongService.class));
        	
        	this.preference.setSummary(activity.getString(R.string.setting_off));
            editor.putBoolean("bgnotification", false);
            editor.commit();
        }
        return true;
    }

}
