/*
 * Holds one server notice, filled from either an Intent's extras or a JSON object; both
 * constructors set the same six fields.
 */
package unnamed;

import android.content.Intent;

import org.json.JSONObject;

import java.io.Serializable;

/** A notice of the server, as the notice service found it. */
public final class AlarmInfo implements Serializable {
    public int scid;
    public int softId;
    public long newLastId;
    public String newContent;
    public int zhuiType;
    public int zhuiId;

    /**
     * Missing int and long extras read as 0, and a missing NewContent as null.
     */
    public AlarmInfo(Intent intent) {
        scid = intent.getIntExtra("SCID", 0);
        softId = intent.getIntExtra("SoftID", 0);
        newLastId = intent.getLongExtra("NewLastID", 0);
        newContent = intent.getStringExtra("NewContent");
        zhuiType = intent.getIntExtra("ZhuiType", 0);
        zhuiId = intent.getIntExtra("ZhuiID", 0);
    }

    /**
     * Missing keys read as 0 or an empty string; the notice's id is taken from key ID into
     * newLastId.
     */
    public AlarmInfo(JSONObject json) {
        scid = json.optInt("SCID");
        softId = json.optInt("SoftID");
        newLastId = json.optLong("ID");
        newContent = json.optString("Content");
        zhuiType = json.optInt("ZhuiType");
        zhuiId = json.optInt("ZhuiID");
    }
}
