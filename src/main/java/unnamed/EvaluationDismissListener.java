/*
 * Closes the dialog whichever button was pressed; the evaluation view given to the constructor is
 * not kept.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client806759.view.WeShopEvaluationView;

public final class EvaluationDismissListener implements DialogInterface.OnClickListener {
    public EvaluationDismissListener(WeShopEvaluationView weShopEvaluationView) {
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
