/*
 * Handles an alarm dialog button by opening main with the alarm's details as extras and then
 * closing the alarm screen. All data comes from the AlarmAlert and AlarmInfo passed to the
 * constructor.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import cn.zhui.client806759.AlarmAlert;
import cn.zhui.client806759.main;

public final class AlarmOpenListener
    implements android.content.DialogInterface.OnClickListener
{

    public AlarmOpenListener(AlarmAlert alarmalert, AlarmInfo alarminfo)
    {
        alert = alarmalert;
        info = alarminfo;
    }

    public final void onClick(DialogInterface dialoginterface, int which)
    {
        Intent intent = new Intent(alert, main.class);
        // main starts in a task of its own.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Each of the six extras copies one AlarmInfo field under a fixed key. A reader must use
        // the same keys and types; for example, NewLastID is a long and the others are ints or a
        // string.
        Bundle bundle = new Bundle();
        bundle.putInt("SCID", info.scid);
        bundle.putInt("SoftID", info.softId);
        bundle.putLong("NewLastID", info.newLastId);
        bundle.putString("NewContent", info.newContent);
        bundle.putInt("ZhuiType", info.zhuiType);
        bundle.putInt("ZhuiID", info.zhuiId);
        intent.putExtras(bundle);
        alert.startActivity(intent);
        // The alarm screen is finished only after the launch call, so it does not stay behind
        // main.
        alert.finish();
    }

    private AlarmAlert alert;
    private AlarmInfo info;
}
