/*
 * Wraps a SharedPreferences for string and boolean values, and each write opens its own editor.
 */
package unnamed;

import android.content.SharedPreferences;

/** Reads and saves values, "" (or false) when one is missing. */
public final class PreferencesUtil {
    private SharedPreferences preferences;

    public PreferencesUtil(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public String getString(String key) {
        return preferences.getString(key, "");
    }

    public boolean getBoolean(String key) {
        return preferences.getBoolean(key, false);
    }

    public void put(String key, String value) {
        // commit writes synchronously, so each put blocks the calling thread until the value is
        // stored.
        preferences.edit().putString(key, value).commit();
    }

    public void put(String key, boolean value) {
        preferences.edit().putBoolean(key, value).commit();
    }
}
