package unnamed;

import android.content.SharedPreferences;

/** Reads saved values, "" when one is missing. */
public final class PreferencesUtil {
    private SharedPreferences preferences;

    public PreferencesUtil(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public String getString(String key) {
        return preferences.getString(key, "");
    }
}
