/*
 * Handles a dialog button by closing the alarm activity it holds. The pressed button is never
 * checked, so any button does the same.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client806759.AlarmAlert;

public final class AlarmDismissListener
    implements android.content.DialogInterface.OnClickListener
{

    public AlarmDismissListener(AlarmAlert alarmalert)
    {
        alert = alarmalert;
    }

    public final void onClick(DialogInterface dialoginterface, int which)
    {
        alert.finish();
    }

    private AlarmAlert alert;
}
