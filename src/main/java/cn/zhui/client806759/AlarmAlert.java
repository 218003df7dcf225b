package cn.zhui.client806759;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;

import unnamed.AlarmDismissListener;
import unnamed.AlarmInfo;
import unnamed.AlarmOpenListener;

/** Shows a new notice (the extras of AlarmInfo) in a dialog: Open starts the app at it, Dismiss closes. */
public class AlarmAlert extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AlarmInfo info = new AlarmInfo(getIntent());
        new AlertDialog.Builder(this)
                .setTitle(R.string.alarm_title)
                .setMessage(info.newContent)
                .setCancelable(false)
                .setPositiveButton(R.string.alarm_open, new AlarmOpenListener(this, info))
                .setNegativeButton(R.string.alarm_dismiss, new AlarmDismissListener(this))
                .show();
    }
}
