package unnamed;

import android.view.View;

/** Opens the item of a shop home row's right tile: its detail page. */
public final class ShopHomeBottomItemClickListener implements View.OnClickListener {
    private final ShopHomeAdapter adapter;
    private final PersonalCenterItem item;

    public ShopHomeBottomItemClickListener(ShopHomeAdapter adapter, PersonalCenterItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        ActionLauncher.launch(adapter.activity, item.action, null);
    }
}
