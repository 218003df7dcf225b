/*
 * Opens the product preview panel for the product a chat message refers to. It looks up the
 * message's productId in the view's product list and fills the panel's square image, title and
 * price. It then slides the panel down from above the screen over 500 ms and wires up the close
 * button.
 */
package unnamed;

import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

import cn.zhui.client806759.view.WeShopMessageHistroyListView;

final class ProductPreviewClickListener implements View.OnClickListener {
    private HistoryMessage message;
    final HistoryAdapter adapter;
    ProductPreviewClickListener(HistoryAdapter adapter, HistoryMessage message) {
        this.adapter = adapter;
        this.message = message;
    }

    @Override
    public final void onClick(View v) {
        // A null product list, or no match for the id, leaves the panel untouched; when several
        // items match, the first is used.
        if (WeShopMessageHistroyListView.getProducts(adapter.listView) != null) {
            for (Object element : WeShopMessageHistroyListView.getProducts(adapter.listView)) {
                PreviewItem item = (PreviewItem) element;
                if (item.id == message.productId) {
                    // The image is a square three fifths of the screen width, so a 1080 px wide
                    // screen gives 648 px; FIT_XY stretches the picture to fill that square.
                    int imgSize = adapter.activity.screenWidth * 3 / 5;
                    WeShopMessageHistroyListView.getPreviewImage(adapter.listView).getLayoutParams().width = imgSize;
                    WeShopMessageHistroyListView.getPreviewImage(adapter.listView).getLayoutParams().height = imgSize;
                    WeShopMessageHistroyListView.getPreviewImage(adapter.listView).setScaleType(ImageView.ScaleType.FIT_XY);

                    adapter.activity.imageLoader.loadImage(adapter.activity,
                            ApiClient.buildImageUrl(adapter.activity, item.imageUrl, imgSize, imgSize),
                            WeShopMessageHistroyListView.getPreviewImage(adapter.listView),
                            adapter.activity.defaultImage, imgSize, imgSize, null, 0);

                    WeShopMessageHistroyListView.getPreviewTitle(adapter.listView).setText(item.name);
                    WeShopMessageHistroyListView.getPreviewPrice(adapter.listView).setText(item.price.toDisplayText());
                    WeShopMessageHistroyListView.getPreviewPanel(adapter.listView).setVisibility(View.VISIBLE);
                    // Starting at minus the screen height places the panel above the screen before
                    // it moves into place.
                    TranslateAnimation anim = new TranslateAnimation(0f, 0f,
                            -1 * adapter.activity.screenHeight, 0f);

                    // The listener turns the arrow while the panel slides in.
                    anim.setAnimationListener(new PreviewAnimationListener(this));
                    anim.setDuration(500);
                    WeShopMessageHistroyListView.getPreviewPanel(adapter.listView).startAnimation(anim);
                    // The close listener is set again on each open; it slides the panel back up
                    // and hides it.
                    WeShopMessageHistroyListView.getPreviewCloseButton(adapter.listView)
                            .setOnClickListener(new ImagePreviewCloseListener(this));
                    break;
                }
            }
        }
    }
}
