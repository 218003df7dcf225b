package unnamed;

import android.view.View;

/** The "check update" row of the options list: asks the server off the UI thread. */
final class UpdateTaskHolder implements View.OnClickListener {
    final OptionListAdapter host;

    UpdateTaskHolder(OptionListAdapter host) {
        this.host = host;
    }

    public void onClick(View view) {
        new Thread(new UpdateCheckTask(this)).start();
    }
}
