/*
 * Holds a numeric code and a message that starts as an empty string.
 */
package unnamed;

import cn.zhui.client806759.view.WeShopOrderCartView;

public final class ResultInfo {
    public int code;
    String message = "";

    public ResultInfo(WeShopOrderCartView view) {
    }
}
