/*
 * Calls onShake on the shake handler of the held CShakeView, so callers can trigger it directly.
 */
package unnamed;

import cn.zhui.client806759.view.CShakeView;

public class ShakeViewController {
	
    public final CShakeView view;
    
    public ShakeViewController(CShakeView shakeview) {
        view = shakeview;
    }

    public void triggerShake() {
        CShakeView.getShakeHandler(view).onShake();
    }
}
