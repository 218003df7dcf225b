/*
 * Builds the notice settings screen from the local_settings preference XML. Each preference's
 * stored value is shown as its summary. Each preference gets its own change listener, built with
 * the activity and that preference. The interval label and value arrays are loaded into the public
 * fields before the listeners are attached, so they are filled whenever a listener runs.
 */
package cn.zhui.client806759;

import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.PreferenceActivity;

import unnamed.BackgroundNotifyChangeListener;
import unnamed.EndTimeChangeListener;
import unnamed.IntervalChangeListener;
import unnamed.StartTimeChangeListener;
import unnamed.VibrateChangeListener;

/**
 * The local settings of the notices: background notification, vibrate, poll interval, and the
 * hours between which the notice service polls. Stored in the app's default preferences.
 */
public class LocalSettingsActivity extends PreferenceActivity {
    /** The interval choices: labels and values (minutes), in step. */
    public String[] entries;
    public String[] entryValues;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.local_settings);
        // Both arrays come from resources, and the position of a value in one matches its label in
        // the other.
        entries = getResources().getStringArray(R.array.interval_entries);
        entryValues = getResources().getStringArray(R.array.interval_values);
        CheckBoxPreference notify = (CheckBoxPreference) findPreference("bgnotification");
        // The on or off text is chosen from the stored checked state at the time the screen opens.
        notify.setSummary(notify.isChecked() ? R.string.setting_on : R.string.setting_off);
        notify.setOnPreferenceChangeListener(new BackgroundNotifyChangeListener(this, notify));
        CheckBoxPreference vibrate = (CheckBoxPreference) findPreference("vibrate");
        vibrate.setSummary(vibrate.isChecked() ? R.string.setting_on : R.string.setting_off);
        vibrate.setOnPreferenceChangeListener(new VibrateChangeListener(this, vibrate));
        ListPreference interval = (ListPreference) findPreference("interval");
        // getEntry is the label whose position matches the stored value in the entry values, or
        // null when no value matches.
        interval.setSummary(interval.getEntry());
        interval.setOnPreferenceChangeListener(new IntervalChangeListener(this, interval));
        ListPreference start = (ListPreference) findPreference("starttime");
        // The stored value, such as 8, is shown followed by the hour suffix string.
        start.setSummary(start.getValue() + getString(R.string.hour_suffix));
        start.setOnPreferenceChangeListener(new StartTimeChangeListener(this, start));
        ListPreference end = (ListPreference) findPreference("endtime");
        end.setSummary(end.getValue() + getString(R.string.hour_suffix));
        end.setOnPreferenceChangeListener(new EndTimeChangeListener(this, end));
    }
}
