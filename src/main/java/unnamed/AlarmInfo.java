package unnamed;

import android.content.Intent;

/** A new notice, as its intent carries it (SCID, SoftID, NewLastID, NewContent, ZhuiType, ZhuiID). */
public final class AlarmInfo {
    public int scid;
    public int softId;
    public long newLastId;
    public String newContent;
    public int zhuiType;
    public int zhuiId;

    public AlarmInfo(Intent intent) {
        scid = intent.getIntExtra("SCID", 0);
        softId = intent.getIntExtra("SoftID", 0);
        newLastId = intent.getLongExtra("NewLastID", 0);
        newContent = intent.getStringExtra("NewContent");
        zhuiType = intent.getIntExtra("ZhuiType", 0);
        zhuiId = intent.getIntExtra("ZhuiID", 0);
    }
}
