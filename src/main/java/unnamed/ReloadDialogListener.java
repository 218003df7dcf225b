package unnamed;

import android.content.DialogInterface;

/** The retry button of a failed address list load: loads it again. */
final class ReloadDialogListener implements DialogInterface.OnClickListener {
    private final AddressMgtLoadTask task;

    ReloadDialogListener(AddressMgtLoadTask task) {
        this.task = task;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        new Thread(task).start();
    }
}
