package unnamed;

import android.view.View;

import cn.zhui.client806759.view.WeShopAlbumView;

/** Gives the album's camera button its view. */
public final class AlbumHost {
    public final WeShopAlbumView albumView;

    public AlbumHost(WeShopAlbumView albumView) {
        this.albumView = albumView;
    }

    /** A tap on button takes a photo with the camera app. */
    public void attachCamera(View button) {
        button.setOnClickListener(new CameraCaptureListener(this));
    }
}
