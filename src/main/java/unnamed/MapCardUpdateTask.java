/*
 * Fills the map card header from the activity's current item. It loads the icon image at the
 * activity's image width and height, passing the default icon. It then sets the title, subtitle,
 * description and phone text, makes the call box open the dialer, and sets the title bar. It reads
 * views stored by MapCardHeaderLayout, so those setters must run first.
 */
package unnamed;

import cn.zhui.client806759.MapCardActivity;

public final class MapCardUpdateTask implements Runnable {
    final MapCardActivity activity;

    public MapCardUpdateTask(MapCardActivity mapactivity)
    {
    	activity = mapactivity;
    }

    public final void run()
    {
    	activity.imageLoader.loadImage(activity, ApiClient.buildImageUrl(activity, MapCardActivity.getItem(activity).imageUrl, MapCardActivity.getImageWidth(activity), MapCardActivity.getImageHeight(activity)), MapCardActivity.getIconView(activity), activity.defaultIcon, MapCardActivity.getImageWidth(activity), MapCardActivity.getImageHeight(activity), null, 0);
        MapCardActivity.getTitleView(activity).setText(MapCardActivity.getItem(activity).title);
        MapCardActivity.getSubtitleView(activity).setText(MapCardActivity.getItem(activity).subtitle);
        MapCardActivity.getDescriptionView(activity).setText(MapCardActivity.getItem(activity).description);
        MapCardActivity.getPhoneView(activity).setText(MapCardActivity.getItem(activity).phone);
        MapCardActivity.getCallBox(activity).setOnClickListener(new DialClickListener(this));
        activity.setTitleBar(MapCardActivity.getItem(activity).title, null);
    }
}
