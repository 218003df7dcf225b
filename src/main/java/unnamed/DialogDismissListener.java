/*
 * Handles a dialog button by dismissing the dialog that raised it. The activity passed to the
 * constructor is not kept.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client806759.BaseActivity;

public final class DialogDismissListener
    implements android.content.DialogInterface.OnClickListener
{

    public DialogDismissListener(BaseActivity baseactivity)
    {
    }

    public final void onClick(DialogInterface dialoginterface, int i)
    {
        dialoginterface.dismiss();
    }
}
