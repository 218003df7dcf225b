package unnamed;

import android.content.Intent;

import cn.zhui.client806759.view.WeShopOrderDetailPage;

public final class OrderDetailResultListener implements ActivityResultListener {
    final WeShopOrderDetailPage page;

    public OrderDetailResultListener(WeShopOrderDetailPage page) {
        this.page = page;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only result code 60235 is acted on. Every other result code is ignored.
        if(resultCode == 60235) {
            new Thread(new ActivityResultTask(this, resultCode)).start();
        }

    }
}
