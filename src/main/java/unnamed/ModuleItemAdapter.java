/*
 * Binds a list of ModuleItem entries to rows of a module page layout. Each row is inflated once in
 * one of three layouts (image-only, standard, or the variant for imageSize 4), and its views are
 * cached in a ModuleItemHolder stored as the view's tag. Every bind then restyles the row, loads
 * its image at a size chosen by the image size type, sets the title, and attaches fresh touch and
 * click listeners. Colours, item width, the image loader and the default image all come from the
 * ModulePageLayout passed in, which the touch listener also reads through this adapter's package
 * fields.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client806759.R;
import cn.zhui.client806759.component.ModulePageLayout;

import java.util.ArrayList;

/**
 * ModuleItemAdapter.
 * this class is used in modulepagelayout
 */
public final class ModuleItemAdapter extends BaseAdapter {
    
    /** The inflater. */
    private LayoutInflater inflater;
    
    /** The items. */
    private ArrayList items;
    
    /** The context. */
    Context context;

    /** The image size type. */
    private int textSize = 0;
    
    /** The text color. */
    private int textColor = 0;
    
    /** 纯图片展示. */
    boolean showImageOnly;
    
    /** 是否隐藏文本 */
    private boolean hideText;
    
    /** The style. */
    ModuleStyle style;
    
    /** The modulepagelayout object. */
    final ModulePageLayout layout;
    
    /**
     * Instantiates a new module item adapter.
     *
     * @param mpago the modulepagelayout object
     * @param context the context
     * @param list the list
     * @param style the style
     * @param textColor the text color
     * @param showImageOnly the show image only
     */
    public ModuleItemAdapter(ModulePageLayout mpago, Context context,
            ArrayList list, ModuleStyle style, int textColor,
            boolean showImageOnly) {
        layout = mpago;
        this.context = context;
        this.items = list;
        
        this.style = style;
        // textSize holds style.imageSize, the image size type that picks the branches in getView,
        // and getView may change it from 0 to 3.
        this.textSize = style.imageSize;
        // This is only the starting title colour. For rows that are not image-only, getView
        // overwrites it with the colour applyItemStyle returns, and the latest value is used for
        // every later title.
        this.textColor = textColor;
        this.hideText = style.hideText;
        this.showImageOnly = showImageOnly;
        this.inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }
    
    /* (non-Javadoc)
     * @see android.widget.Adapter#getCount()
     */
    @Override
    public final int getCount() {
        return this.items.size();
    }
    
    /* (non-Javadoc)
     * @see android.widget.Adapter#getItem(int)
     */
    @Override
    public final Object getItem(int position) {
        return this.items.get(position);
    }
    
    /* (non-Javadoc)
     * @see android.widget.Adapter#getItemId(int)
     */
    @Override
    public final long getItemId(int id) {
        // The id is simply the position.
        return id;
    }
    
    /* (non-Javadoc)
     * @see android.widget.Adapter#getView(int, android.view.View, android.view.ViewGroup)
     */
    @Override
    public final View getView(int position, View convertView,
            ViewGroup parent) {
        View view = convertView;
        ModuleItem obj = (ModuleItem) this.items.get(position);
        // A null entry binds nothing and returns convertView as given, which may itself be null.
        if (obj != null) {
            ModuleItemHolder holder;
            // A recycled view without a holder tag is inflated anew rather than reused.
            if (view == null || view.getTag() == null) {
                holder = new ModuleItemHolder(this);
                if (showImageOnly) {
                    view = this.inflater.inflate(R.layout.moduleimagelist, null);
                    
                    holder.image = (ImageView) view
                            .findViewById(R.id.module_image_only_image);

                    holder.title = (TextView) view
                            .findViewById(R.id.module_image_only_title);
                } else {
                    // Image size type 4 uses the second row layout; every other value uses the
                    // standard one.
                    if (this.style.imageSize == 4) {
                        view = this.inflater.inflate(R.layout.moduleitemlist2, null);
                    } else {
                        view = this.inflater.inflate(R.layout.moduleitemlist, null);
                    }

                    holder.image = (ImageView) view
                            .findViewById(R.id.module_item_image);

                    holder.title = (TextView) view
                            .findViewById(R.id.module_item_title);

                    // applyItemStyle styles the freshly inflated row for the background style and
                    // returns the title colour that is used below.
                    this.textColor = ModulePageLayout.applyItemStyle(layout, view,
                            style.backgroundStyle);

                    // Stick style 0 leaves the stick view as inflated. Style 1 uses the stick
                    // colour, and any other non-zero value uses the alternate one.
                    if (style.stickStyle != 0) {
                        holder.stick = (View) view.findViewById(R.id.ItemStick);
                        holder.stick.setVisibility(View.VISIBLE);
                        if (style.stickStyle == 1) {
                            holder.stick.setBackgroundColor(ModulePageLayout.getColors(layout).stickColor);
                        } else {
                            holder.stick.setBackgroundColor(ModulePageLayout.getColors(layout).altStickColor);
                        }
                    }
                }
                // Text visibility is set here once, at inflation. The title block below sets it
                // again on every bind, and also hides it for an empty title.
                if (hideText) {
                    holder.title.setVisibility(View.GONE);
                } else {
                    holder.title.setVisibility(View.VISIBLE);
                }
                
                // The holder tag lets later binds of this view skip inflation and the view
                // lookups.
                view.setTag(holder);
            } else {
                holder = (ModuleItemHolder) view.getTag();
            }
            // Styles 8 and 9 stripe rows by position parity, on every bind (a recycled row may
            // come from a row of the other parity), the same way the touch listener restores them.
            if (!showImageOnly && this.style.backgroundStyle > 7) {
                if (this.style.backgroundStyle == 8) {
                    if (position % 2 == 0) {
                        view.setBackgroundColor(ModulePageLayout.getColors(layout).stripeEvenColor);
                    } else {
                        view.setBackgroundColor(ModulePageLayout.getColors(layout).stripeOddColor);
                    }
                    
                } else if (this.style.backgroundStyle == 9) {
                    if (position % 2 == 0) {
                        view.setBackgroundColor(ModulePageLayout.getColors(layout).altStripeEvenColor);
                    } else {
                        view.setBackgroundColor(ModulePageLayout.getColors(layout).altStripeOddColor);
                    }
                    
                }
            }
            // An empty imageUrl leaves the image view empty, as inflated.
            if (obj.imageUrl.equals("")) {
                // Clearing the drawable keeps a recycled row from showing the previous item's
                // image.
                holder.image.setImageDrawable(null);
            } else {
                int h = 64;
                // A "{0}" placeholder in the URL is replaced with a size token, so with type 2 a
                // URL ending in "{0}.png" ends in "48x48.png", and the view is sized to match.
                if (obj.imageUrl.indexOf("{0}") != -1) {
                    String imgUrl = obj.imageUrl;
                    // a missing size type defaults to 64x64 from now on
                    if (this.textSize == 0) {
                        this.textSize = 3;
                    }
                    switch (this.textSize) {
                    case 0:
                        break;
                    case 1:
                        imgUrl = imgUrl.replace("{0}", "32x32");
                        holder.image.getLayoutParams().width = DensityUtil.dip2px(this.context, 32);
                        holder.image.getLayoutParams().height = DensityUtil.dip2px(this.context, 32);
                        break;
                    case 2:
                        imgUrl = imgUrl.replace("{0}", "48x48");
                        holder.image.getLayoutParams().width = DensityUtil.dip2px(this.context, 48);
                        holder.image.getLayoutParams().height = DensityUtil.dip2px(this.context, 48);
                        break;
                    case 3:
                        imgUrl = imgUrl.replace("{0}", "64x64");
                        holder.image.getLayoutParams().width = DensityUtil.dip2px(this.context, 64);
                        holder.image.getLayoutParams().height = DensityUtil.dip2px(this.context, 64);
                        break;
                    case 4:
                        imgUrl = imgUrl.replace("{0}", "64x64");
                        // Type 4 requests the 64x64 image but sizes the view as a square as wide
                        // as the whole item.
                        holder.image.getLayoutParams().width = ModulePageLayout.getItemWidth(layout);
                        holder.image.getLayoutParams().height = ModulePageLayout.getItemWidth(layout);
                        break;
                    }
                    // Placeholder URLs are loaded with zero width and height and a last argument
                    // of 2, unlike the 0 used for the sized URLs below.
                    ModulePageLayout.getImageLoader(layout).loadImage(this.context,
                                                                                      imgUrl,
                                                                                      holder.image,
                                                                                      ModulePageLayout.getDefaultImage(layout), 0, 0, null, 2);
                    
                } else {
                    // Without a placeholder, the size type picks the pixel dimensions that
                    // ApiClient.buildImageUrl adds to the request.
                    switch (this.textSize) {
                    case 0:
                        if (showImageOnly) {
                            // Any exception here, such as zero columns or an item width of 0
                            // dividing by zero, is ignored and leaves the view at its inflated
                            // size.
                            try {
                                // In image-only mode every cell gets the same size. The width is
                                // the item width split over the columns, and the height is the
                                // tallest scaled height of all items. With width 300 and items of
                                // 400x200 and 300x300, the heights are 150 and 300, so 300 is
                                // used.
                                int width = ModulePageLayout.getItemWidth(layout) / this.style.columns;
                                int height = width * ((ModuleItem) (this.items.get(0))).height
                                        / ((ModuleItem) (this.items.get(0))).width;
                                for (int i = 0; i < this.items.size(); i++) {
                                    height = height <= (width * ((ModuleItem) (this.items.get(i))).height
                                            / ((ModuleItem) (this.items.get(i))).width) ? (width * ((ModuleItem) (this.items.get(i))).height
                                                    / ((ModuleItem) (this.items.get(i))).width) : height;
                                }
                                holder.image.getLayoutParams().width = width;
                                holder.image.getLayoutParams().height = height;
                                // An item shorter than that common height is pinned to the top of
                                // its cell with FIT_START.
                                if (obj.height * width / obj.width < height) {
                                    holder.image.setScaleType(ImageView.ScaleType.FIT_START);
                                }
                            } catch (Exception e) {
                            }
                        }
                        // Type 0 passes as h the value DensityUtil.scaleWidth derives from the
                        // item width and obj.width, with 0 for the second dimension.
                        h = DensityUtil.scaleWidth(ModulePageLayout.getItemWidth(layout), obj.width, true);
                        ModulePageLayout.getImageLoader(layout).loadImage(this.context,
                                                                                          ApiClient.buildImageUrl(this.context, obj.imageUrl, h, 0),
                                                                                          holder.image,
                                                                                          ModulePageLayout.getDefaultImage(layout), h, 0, null, 0);
                        break;
                    case 1:
                        // Types 1 to 3 load square images of 32, 48 or 64 dp converted to pixels,
                        // and size the view to match.
                        h = DensityUtil.dip2px(this.context, 32);
                        holder.image.getLayoutParams().width = DensityUtil.dip2px(this.context, 32);
                        holder.image.getLayoutParams().height = DensityUtil.dip2px(this.context, 32);
                        ModulePageLayout.getImageLoader(layout).loadImage(this.context,
                                                                                          ApiClient.buildImageUrl(this.context, obj.imageUrl, h, h),
                                                                                          holder.image,
                                                                                          ModulePageLayout.getDefaultImage(layout), h, h, null, 0);
                        break;
                    case 2:
                        h = DensityUtil.dip2px(this.context, 48);
                        holder.image.getLayoutParams().width = DensityUtil.dip2px(this.context, 48);
                        holder.image.getLayoutParams().height = DensityUtil.dip2px(this.context, 48);
                        ModulePageLayout.getImageLoader(layout).loadImage(this.context,
                                                                                          ApiClient.buildImageUrl(this.context, obj.imageUrl, h, h),
                                                                                          holder.image,
                                                                                          ModulePageLayout.getDefaultImage(layout), h, h, null, 0);
                        break;
                    case 3:
                        h = DensityUtil.dip2px(this.context, 64);
                        holder.image.getLayoutParams().width = DensityUtil.dip2px(this.context, 64);
                        holder.image.getLayoutParams().height = DensityUtil.dip2px(this.context, 64);
                        ModulePageLayout.getImageLoader(layout).loadImage(this.context,
                                                                                          ApiClient.buildImageUrl(this.context, obj.imageUrl, h, h),
                                                                                          holder.image,
                                                                                          ModulePageLayout.getDefaultImage(layout), h, h, null, 0);
                        
                        break;
                    case 4:
                        // Type 4 keeps the image's aspect ratio at full item width, stretched with
                        // FIT_XY. An item width of 720 and a 600x300 image give 720x360. In
                        // image-only mode this type loads nothing.
                        if (!showImageOnly) {
                                    h = ModulePageLayout.getItemWidth(layout);
                            int wh = obj.height * h / obj.width;
                            holder.image.getLayoutParams().width = h;
                            holder.image.getLayoutParams().height = wh;
                            holder.image.setScaleType(ImageView.ScaleType.FIT_XY);
                            ModulePageLayout.getImageLoader(layout).loadImage(this.context,
                                    ApiClient.buildImageUrl(this.context, obj.imageUrl, h, wh),
                                    holder.image,
                                    ModulePageLayout.getDefaultImage(layout), 0, 0, null, 0);
                        }
                        break;
                    }
                }
            }
            // An empty title or hideText hides the title; otherwise it is shown in the current
            // textColor.
            if (obj.title.equals("") || hideText) {
                holder.title.setVisibility(View.GONE);
            } else {
                holder.title.setVisibility(View.VISIBLE);
                holder.title.setText(obj.title);
                holder.title.setTextColor(this.textColor);
            }
            
            // New listeners are attached on every bind, so a recycled row's touch listener always
            // carries the row's current position for stripe parity.
            view.setOnTouchListener(new ModuleItemTouchListener(this,position));
            view.setOnClickListener(new ModuleItemClickListener(this, obj));
        }
        return view;
    }
}
