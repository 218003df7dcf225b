package unnamed;

import android.widget.TextView;

import cn.zhui.client806759.view.CShakeView;

/** The shake screen's result row: it shows the first action found and opens it on a tap. */
public final class ShakeHolder {
    public final CShakeView view;
    public final TextView row;

    public ShakeHolder(CShakeView view, TextView row) {
        this.view = view;
        this.row = row;
        row.setOnClickListener(new ShakeItemClickListener(this));
    }
}
