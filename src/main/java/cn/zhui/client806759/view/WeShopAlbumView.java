/*
 * Lets the user pick pictures, with the picks passed in and out through the intent's SelectedPics
 * extra. photoSelection holds the folder's paths with one checked flag per path. selectedItems
 * holds the picks as type-1 AlbumItems followed by one type-0 placeholder. toggle and addPhoto
 * keep both lists in step and then call showCount, which refreshes the count text and both grids.
 * A camera result (request 50001, RESULT_OK) moves the file at cameraPath into the public DCIM
 * folder and picks it.
 */
package cn.zhui.client806759.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;

import cn.zhui.client806759.BaseActivity;
import cn.zhui.client806759.R;
import unnamed.ActivityResultListener;
import unnamed.SelectedPicsAdapter;
import unnamed.AlbumHost;
import unnamed.AlbumItem;
import unnamed.AlbumSelection;
import unnamed.CoverInfo;

/**
 * Picks up to 9 pictures from a folder of the device (CoverInfo) or the camera: the folder's
 * pictures in a grid (tap to check or uncheck), the picks in a strip (tap to remove) with "n/9".
 * Done returns the picks (SelectedPics, ending with the placeholder) with result 50000.
 */
public class WeShopAlbumView extends LinearLayout {
    private final BaseActivity activity;
    private final AlbumSelection photoSelection = new AlbumSelection();
    private final ArrayList<AlbumItem> selectedItems;
    private final BaseAdapter photoAdapter;
    private final SelectedPicsAdapter selectedAdapter;
    private final TextView countText;
    private final View limitView;
    private final Animation limitAnimation = new AlphaAnimation(1, 0);
    private String cameraPath;
    private int selectedCount;

    public WeShopAlbumView(BaseActivity activity) {
        super(activity);
        this.activity = activity;
        LayoutInflater.from(activity).inflate(R.layout.evaluation_album, this);
        CoverInfo cover = (CoverInfo) activity.getIntent().getSerializableExtra("CoverInfo");
        ArrayList<AlbumItem> picks = activity.getIntent().getParcelableArrayListExtra("SelectedPics");
        // A missing extra gives an empty list, which then gets the placeholder. A list passed in
        // is used as it is, and new picks go in front of its last element.
        selectedItems = picks != null ? picks : new ArrayList<AlbumItem>();
        if (selectedItems.isEmpty()) {
            // A type-0 entry never matches isSelected, which counts only type-1 items.
            selectedItems.add(new AlbumItem(0, ""));
        }
        for (String path : CoverInfo.pictures(cover.path)) {
            photoSelection.paths.add(path);
            // Each folder picture starts checked when its path is already among the picks passed
            // in, so the grid and the strip agree when the screen opens.
            photoSelection.checkedStates.add(isSelected(path));
        }
        activity.setTitleText(cover.name, null);
        countText = (TextView) findViewById(R.id.album_count);
        limitView = findViewById(R.id.album_limit);
        // The fade runs from opaque to transparent over 1500 ms, and fill-after keeps the view
        // transparent once it ends.
        limitAnimation.setDuration(1500);
        limitAnimation.setFillAfter(true);
        photoAdapter = new PhotoAdapter();
        GridView photos = (GridView) findViewById(R.id.album_photos);
        photos.setAdapter(photoAdapter);
        photos.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                toggle(position);
            }
        });
        selectedAdapter = new SelectedPicsAdapter(this);
        ((GridView) findViewById(R.id.album_selected)).setAdapter(selectedAdapter);
        new AlbumHost(this).attachCamera(findViewById(R.id.album_camera));
        findViewById(R.id.album_done).setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                // The list goes back with its placeholder still last, under result code 50000
                // rather than RESULT_OK.
                WeShopAlbumView.this.activity.setResult(50000, new Intent().putParcelableArrayListExtra("SelectedPics", selectedItems));
                WeShopAlbumView.this.activity.finish();
            }
        });
        activity.addActivityResultListener(new ActivityResultListener() {
            public void onActivityResult(int requestCode, int resultCode, Intent data) {
                // Any other request code, or a cancelled capture, leaves the picks unchanged.
                if (requestCode == 50001 && resultCode == Activity.RESULT_OK) {
                    addPhoto();
                }
            }
        });
        // Fills in the count text before the first tap.
        showCount();
    }

    private boolean isSelected(String path) {
        for (AlbumItem item : selectedItems) {
            if (item.type == 1 && item.path.equals(path)) {
                return true;
            }
        }
        return false;
    }

    private boolean isFull() {
        // The list also holds the placeholder, so 10 entries mean 9 picks. At 9 picks, toggle
        // refuses a tenth and plays the limit animation.
        return selectedItems.size() >= 10;
    }

    /** Checks a grid picture into the picks, or unchecks it out of them. */
    private void toggle(int position) {
        String path = photoSelection.paths.get(position);
        // Unchecking removes every type-1 pick with this path. The loop walks backwards so that a
        // removal doesn't skip the next entry.
        if (photoSelection.checkedStates.get(position)) {
            photoSelection.checkedStates.set(position, false);
            for (int i = selectedItems.size() - 1; i >= 0; i--) {
                if (selectedItems.get(i).type == 1 && selectedItems.get(i).path.equals(path)) {
                    selectedItems.remove(i);
                }
            }
        } else if (isFull()) {
            // When the list is full, the flags and picks stay as they are and showCount is
            // skipped.
            limitView.startAnimation(limitAnimation);
            return;
        } else {
            photoSelection.checkedStates.set(position, true);
            // Inserting at size - 1 puts the pick just before the placeholder, which stays last.
            // For example, with one pick plus the placeholder, size is 2 and the new pick goes to
            // index 1.
            selectedItems.add(selectedItems.size() - 1, new AlbumItem(1, path));
        }
        showCount();
    }

    /** The camera's photo gets a name of its own in the device's camera folder and is picked. */
    private void addPhoto() {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        // mkdirs creates DCIM if it is absent. If the folder still doesn't exist, the rename below
        // fails.
        dir.mkdirs();
        // The name is IMG_ followed by the current time in milliseconds, which gives each shot its
        // own file.
        File photo = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        // If the rename fails, for example across storage volumes, nothing is added and the count
        // is not refreshed.
        if (!new File(cameraPath).renameTo(photo)) {
            return;
        }
        // The shot goes to the front of the grid already checked, and into the picks just before
        // the placeholder.
        photoSelection.paths.add(0, photo.getPath());
        photoSelection.checkedStates.add(0, true);
        selectedItems.add(selectedItems.size() - 1, new AlbumItem(1, photo.getPath()));
        showCount();
    }

    private void showCount() {
        // The number before "/9" is whatever the strip adapter's getCount returns. It is also
        // stored in selectedCount.
        selectedCount = selectedAdapter.getCount();
        countText.setText(selectedCount + "/9");
        // Both grids are told after each change, so the frames and the strip match the two lists.
        photoAdapter.notifyDataSetChanged();
        selectedAdapter.notifyDataSetChanged();
    }

    /** The folder's pictures, a checked one framed. */
    private class PhotoAdapter extends BaseAdapter {
        public int getCount() {
            return photoSelection.paths.size();
        }

        public Object getItem(int position) {
            return photoSelection.paths.get(position);
        }

        public long getItemId(int position) {
            return position;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            // A new ImageView is built on every call, and convertView is not reused.
            ImageView image = new ImageView(activity);
            int size = getResources().getDimensionPixelSize(R.dimen.evaluation_pic_size);
            image.setLayoutParams(new AbsListView.LayoutParams(size, size));
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // The 6-pixel padding leaves a band of background around the picture, and that band's
            // color marks the picture as checked or unchecked.
            image.setPadding(6, 6, 6, 6);
            image.setBackgroundColor(getResources().getColor(photoSelection.checkedStates.get(position) ? R.color.evaluation_checked : R.color.evaluation_unchecked));
            activity.imageLoader.loadImage(activity, photoSelection.paths.get(position), image, null, size, size, null, 5);
            return image;
        }
    }

    public static BaseActivity getActivity(WeShopAlbumView view) {
        return view.activity;
    }

    public static String getCameraPath(WeShopAlbumView view) {
        return view.cameraPath;
    }

    public static void setCameraPath(WeShopAlbumView view, String path) {
        view.cameraPath = path;
    }

    public static TextView getCountText(WeShopAlbumView view) {
        return view.countText;
    }

    public static Animation getLimitAnimation(WeShopAlbumView view) {
        return view.limitAnimation;
    }

    public static View getLimitView(WeShopAlbumView view) {
        return view.limitView;
    }

    public static BaseAdapter getPhotoAdapter(WeShopAlbumView view) {
        return view.photoAdapter;
    }

    public static AlbumSelection getPhotoSelection(WeShopAlbumView view) {
        return view.photoSelection;
    }

    public static SelectedPicsAdapter getSelectedAdapter(WeShopAlbumView view) {
        return view.selectedAdapter;
    }

    public static ArrayList<AlbumItem> getSelectedItems(WeShopAlbumView view) {
        return view.selectedItems;
    }

    public static void setSelectedCount(WeShopAlbumView view, int count) {
        view.selectedCount = count;
    }
}
