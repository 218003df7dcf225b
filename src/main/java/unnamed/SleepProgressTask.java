/*
 * Splits a total movement into fixed steps and feeds them to the user info view about every 10 ms.
 * runProgress counts the steps in the background and publishes the total, the step and the step
 * number, and onProgressUpdate turns each of these into a move passed to updateProgress. The sign
 * of the step sets the direction.
 */
package unnamed;

import android.os.AsyncTask;

import cn.zhui.client806759.view.WeShopUserInfoView;

/**
 * 分步设置进度的任务，每步间隔10毫秒。
 *
 */
public final class SleepProgressTask extends AsyncTask<Integer, Integer,
        Void> {

    /**
     * 接收进度更新的用户信息View
     */
    private WeShopUserInfoView userInfoView;

    /**
     * 构造方法
     * @param userInfoView 接收进度更新的用户信息View
     */
    public SleepProgressTask(WeShopUserInfoView userInfoView) {
        this.userInfoView = userInfoView;
    }

    /**
     * 在后台分步发布进度
     * @param params 总量、每步的步长
     * 
     * @return 总是null
     */
    @Override
    protected final Void doInBackground(Integer... params) {
        return this.runProgress(params);
    }

    /**
     * 计算本步的移动量并更新View，最后一步只移动剩余部分
     * @param values 总量、步长、当前步数
     */
    @Override
    protected final void onProgressUpdate(Integer... values) {
        // For example, with total 25 and step 10, steps 1 and 2 leave a positive count and move
        // 10. Step 3 gives s=30 and count=-5, so it moves 10-5=5. The moves add up to 25, and with
        // a step of -10 they are -10, -10, -5.
        int s = Math.abs(values[1]) * values[2];

        int count = values[0] - s;

        int currentMove = 0;
        if (values[1] < 0) {
            if (count > 0) {
                currentMove = values[1];
            } else {
                currentMove = - (Math.abs(values[1]) - Math.abs(count));
            }
        } else {
            if (count > 0) {
                currentMove = values[1];
            } else {
                currentMove = Math.abs(values[1]) - Math.abs(count);
            }
        }

        WeShopUserInfoView.updateProgress(this.userInfoView, currentMove);
    }

    @Override
    protected final void onPreExecute() {
        // onPreExecute runs on the thread that called execute, so this sets that thread's priority
        // to -19, not the worker's.
        android.os.Process.setThreadPriority(-19);
        super.onPreExecute();
    }

    private Void runProgress(Integer... values) {
        // Rounds up. With total 25 and step 10, this gives 2 steps plus 1 for the remainder, 3 in
        // all. A step of 0 throws ArithmeticException.
        Integer times = values[0] / Math.abs(values[1]);
        if (values[0] % Math.abs(values[1]) != 0) {
            times++;
        }

        for (int i = 0; i < times; i++) {
            publishProgress(values[0], values[1], i + 1);

            try {
                // An interrupt only prints the trace, and the loop carries on with the next step.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

        return null;
    }
}
