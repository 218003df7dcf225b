/*
 * Holds one logistic row's day label, time, message and container views so that LogisticAdapter
 * can reuse rows; the constructor ignores its argument.
 */
package unnamed;

import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zhui.client806759.view.WeShopLogisticView;

public final class LogisticViewHolder {
	TextView dayLabel;
	TextView timeView;
	TextView messageView;
	RelativeLayout container;
	
	LogisticViewHolder(WeShopLogisticView view) {
	}
}
