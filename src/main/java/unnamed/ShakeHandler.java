/*
 * onShake starts a worker thread only while busy is false. run calls the server, chooses a result
 * or error runnable, clears busy and posts the runnable to the main looper.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import cn.zhui.client806759.view.CShakeView;

/** Asks the server what a shake finds, one request at a time, and shows the answer. */
public final class ShakeHandler implements Runnable {
    private final CShakeView view;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private volatile boolean busy;

    public ShakeHandler(CShakeView view) {
        this.view = view;
    }

    public void onShake() {
        if (!busy) {
            busy = true;
            new Thread(this).start();
        }
    }

    @Override
    public void run() {
        Runnable show;
        try {
            final ShakeResult result = ApiClient.shake(CShakeView.getActivity(view));
            // A successful answer with no actions still shows the error dialog.
            show = result.result.success && !result.actions.isEmpty() ? () -> view.showResult(result) : new ShakeErrorDialogRunnable(view);
        } catch (Exception e) {
            e.printStackTrace();
            show = new ShakeErrorDialogRunnable(view);
        }
        // busy is cleared before the post, so a new shake can start a request while this answer
        // waits to show.
        busy = false;
        handler.post(show);
    }
}
