/*
 * Lays a ModulePage's modules into the given container, replacing what was there. Each module gets
 * a title view when its title isn't empty, then its items, built by a grid or item adapter, placed
 * in rows of style.columns equal-width cells. Colours are read from resources once in the
 * constructor, and the adapters reach them, the image loader, the default image and the screen
 * width through the static accessors; applyItemStyle maps a style number to a background and title
 * colour.
 */
package cn.zhui.client806759.component;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zhui.client806759.R;
import unnamed.ImageLoader;
import unnamed.ModuleGridAdapter;
import unnamed.ModuleItemAdapter;
import unnamed.ModulePage;

/**
 * Builds a module page into its container: for each module its title and its items in rows of
 * as many cells as the module has columns.
 */
public class ModulePageLayout {
    /** The colours of the item styles, stripes and stick bars. */
    public static final class Colors {
        public int stripeEvenColor;
        public int stripeOddColor;
        public int altStripeEvenColor;
        public int altStripeOddColor;
        public int stickColor;
        public int altStickColor;
        /**
         * Indexed by style minus 1, so style 1 uses entry 0.
         */
        int[] itemBackColors;
        int[] itemTextColors;
    }

    private Activity activity;
    private ViewGroup container;
    /**
     * Filled once in the constructor from resources, so a colour change needs a new layout.
     */
    private final Colors colors = new Colors();
    private final ImageLoader imageLoader = new ImageLoader();
    private int itemWidth;

    public ModulePageLayout(Activity activity, ViewGroup container) {
        this.activity = activity;
        this.container = container;
        colors.stripeEvenColor = activity.getResources().getColor(R.color.module_stripe_even);
        colors.stripeOddColor = activity.getResources().getColor(R.color.module_stripe_odd);
        colors.altStripeEvenColor = activity.getResources().getColor(R.color.module_alt_stripe_even);
        colors.altStripeOddColor = activity.getResources().getColor(R.color.module_alt_stripe_odd);
        colors.stickColor = activity.getResources().getColor(R.color.module_stick);
        colors.altStickColor = activity.getResources().getColor(R.color.module_alt_stick);
        colors.itemBackColors = activity.getResources().getIntArray(R.array.module_item_backs);
        colors.itemTextColors = activity.getResources().getIntArray(R.array.module_item_texts);
        // The full screen width in pixels.
        itemWidth = activity.getResources().getDisplayMetrics().widthPixels;
    }

    /** Builds the page's modules in place of what was shown; false when it has none. */
    public boolean addModulePage(ModulePage page, Activity activity) {
        // Clears first, so a page with no modules leaves the container empty.
        container.removeAllViews();
        for (ModulePage.Module module : page.modules) {
            // An empty title adds no view; the padding is in pixels, not dp.
            if (!module.title.equals("")) {
                TextView title = new TextView(this.activity);
                title.setText(module.title);
                title.setTextColor(module.textColor);
                title.setPadding(12, 12, 12, 4);
                container.addView(title);
            }
            // A gallery module uses the grid adapter; any other uses the item adapter with the
            // module's colour and image-only flag.
            BaseAdapter adapter = module.gallery
                    ? new ModuleGridAdapter(this.activity, this, module.style, module.items)
                    : new ModuleItemAdapter(this, this.activity, module.items, module.style, module.textColor, module.showImageOnly);
            LinearLayout row = null;
            for (int i = 0; i < adapter.getCount(); i++) {
                // A new row starts every style.columns items, so columns must be at least 1: with
                // 3 columns and 7 items, rows start at 0, 3 and 6, holding 3, 3 and 1 cells.
                if (i % module.style.columns == 0) {
                    row = new LinearLayout(this.activity);
                    container.addView(row);
                }
                // Width 0 with weight 1 splits a row evenly, so a short last row's cells are
                // wider; a null convertView gives a fresh view each time.
                row.addView(adapter.getView(i, null, row), new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            }
        }
        // True when the page had at least one module, even if none had items.
        return page.modules.size() > 0;
    }

    /**
     * Gives a cell the look of a background style (1-7 coloured cells; 0, 8 and 9 leave the
     * background to the caller) and returns the title colour that goes with it.
     */
    public static int applyItemStyle(ModulePageLayout layout, View view, int style) {
        // Style 3, for example, sets itemBackColors[2] and returns itemTextColors[2].
        if (style >= 1 && style <= 7) {
            view.setBackgroundColor(layout.colors.itemBackColors[style - 1]);
            return layout.colors.itemTextColors[style - 1];
        }
        // Any style outside 1 to 7 leaves the background as it is and gets the plain module text
        // colour.
        return layout.activity.getResources().getColor(R.color.module_text);
    }

    public static Colors getColors(ModulePageLayout layout) {
        return layout.colors;
    }

    public static int getDefaultImage(ModulePageLayout layout) {
        return R.drawable.module_default_image;
    }

    public static ImageLoader getImageLoader(ModulePageLayout layout) {
        return layout.imageLoader;
    }

    public static int getItemWidth(ModulePageLayout layout) {
        return layout.itemWidth;
    }
}
