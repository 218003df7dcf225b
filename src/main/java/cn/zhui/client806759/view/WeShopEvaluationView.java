/*
 * Builds the evaluation form and hands its state to listener classes through static accessors,
 * each taking the view as its first argument. The constructor inflates the layout and wires the
 * text watcher, the picture picker, the submit button and the activity-result handler. It then
 * seeds the selection with a placeholder and scans the device's album folders at once. Picked
 * pictures live in selectedPics, their server results in uploadedPics, and the folders found on
 * the device in coverList. isInputValid checks the text length and the state of every picked
 * picture together.
 */
package cn.zhui.client806759.view;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import cn.zhui.client806759.BaseActivity;
import cn.zhui.client806759.R;
import unnamed.ActionItem;
import unnamed.ActivityResultHandler;
import unnamed.AlbumItem;
import unnamed.EvaluationCharCountWatcher;
import unnamed.CoverInfo;
import unnamed.EvaluationDismissListener;
import unnamed.EvaluationRefreshCallback;
import unnamed.PicGroup;
import unnamed.PicPickClickListener;
import unnamed.PicPreviewAdapter;
import unnamed.SubmitClickListener;

/**
 * The evaluation of an order (or of an item, with directSubmit): a text of at most 140
 * characters with a counter, and up to 9 pictures picked from the device's album, each uploaded
 * as soon as it is picked. actionParam names the order ("OID=1001") or the item.
 */
public class WeShopEvaluationView extends RelativeLayout {
    private final BaseActivity baseActivity;
    private final ActionItem actionItem;
    /**
     * Bound to the main looper, so work finished on other threads can be posted here to touch the
     * views.
     */
    private final Handler uiHandler = new Handler(Looper.getMainLooper());
    private final EditText input;
    private final TextView countText;
    private final View addPicView;
    private final GridView picGrid;
    private final RelativeLayout editLayout;
    private PicPreviewAdapter picAdapter;
    /** The picked pictures, then the placeholder that every selection ends with. */
    private ArrayList<AlbumItem> selectedPics = new ArrayList<AlbumItem>();
    /**
     * Server results of the uploads, which other classes reach through getUploadedPics.
     */
    private final ArrayList<PicGroup> uploadedPics = new ArrayList<PicGroup>();
    /**
     * One entry per device folder that holds pictures, rebuilt from scratch by each loadPage call.
     */
    private final ArrayList<CoverInfo> coverList = new ArrayList<CoverInfo>();

    public WeShopEvaluationView(BaseActivity activity, ActionItem item) {
        super(activity);
        baseActivity = activity;
        actionItem = item;
        LayoutInflater.from(activity).inflate(R.layout.evaluation_view, this);
        input = (EditText) findViewById(R.id.evaluation_input);
        countText = (TextView) findViewById(R.id.evaluation_count);
        addPicView = findViewById(R.id.evaluation_add_pic);
        picGrid = (GridView) findViewById(R.id.evaluation_pic_grid);
        editLayout = (RelativeLayout) findViewById(R.id.evaluation_edit);
        input.addTextChangedListener(new EvaluationCharCountWatcher(this));
        // The counter starts at the full allowance: the string's "#" becomes "140" before anything
        // is typed.
        countText.setText(activity.getString(R.string.evaluation_counter).replace("#", "140"));
        addPicView.setOnClickListener(new PicPickClickListener(this));
        findViewById(R.id.evaluation_submit).setOnClickListener(new SubmitClickListener(this, item));
        // The placeholder has type 0 and an empty path, so isInputValid passes over it, because
        // only type 1 items are checked there.
        selectedPics.add(new AlbumItem(0, ""));
        activity.addActivityResultListener(new ActivityResultHandler(this));
        // Assigning the field replaces any page callback an earlier view left on the activity.
        activity.pageCallback = new EvaluationRefreshCallback(this);
        // The album is scanned synchronously on the constructing thread, starting from the DCIM
        // folder.
        loadPage(this, getPageParam(this));
    }

    public static BaseActivity getBaseActivity(WeShopEvaluationView view) {
        return view.baseActivity;
    }

    public static Handler getUiHandler(WeShopEvaluationView view) {
        return view.uiHandler;
    }

    public static EditText getInput(WeShopEvaluationView view) {
        return view.input;
    }

    public static InputMethodManager getInputMethodManager(WeShopEvaluationView view) {
        // Looked up from the activity on each call rather than kept in a field.
        return (InputMethodManager) view.baseActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    public static TextView getCountText(WeShopEvaluationView view) {
        return view.countText;
    }

    /** At most 140 characters, and every picked picture is on the server. */
    public static boolean isInputValid(WeShopEvaluationView view) {
        for (AlbumItem item : view.selectedPics) {
            // Any type 1 item still below 100 fails the check; pictures at 100 and 40 return false
            // even with an empty text.
            if (item.type == 1 && item.uploadProgress != 100) {
                return false;
            }
        }
        // An empty text passes, and 141 characters fail.
        return view.input.getText().length() <= 140;
    }

    public static ArrayList<PicGroup> getUploadedPics(WeShopEvaluationView view) {
        return view.uploadedPics;
    }

    public static String getOrderParams(WeShopEvaluationView view) {
        return view.actionItem.actionParam;
    }

    /** The device folder whose picture folders the album offers. */
    public static String getPageParam(WeShopEvaluationView view) {
        // Returns the platform's DCIM directory name, not a path; loadPage turns it into the
        // public folder.
        return Environment.DIRECTORY_DCIM;
    }

    /** Finds the picture folders again: the public folder named, and each folder in it. */
    public static void loadPage(WeShopEvaluationView view, String folder) {
        // Clearing first means a second scan yields the current folders instead of adding
        // duplicates.
        view.coverList.clear();
        File root = Environment.getExternalStoragePublicDirectory(folder);
        List<File> dirs = new ArrayList<File>();
        dirs.add(root);
        // listFiles gives null when the folder is missing or unreadable, and the loop then leaves
        // only the root to check.
        File[] files = root.listFiles();
        for (int i = 0; files != null && i < files.length; i++) {
            // The search goes one level deep: folders inside subfolders are not searched.
            if (files[i].isDirectory()) {
                dirs.add(files[i]);
            }
        }
        for (File dir : dirs) {
            List<String> pictures = CoverInfo.pictures(dir.getPath());
            // A folder counts only if CoverInfo.pictures finds at least one picture in it; the
            // first picture becomes its cover and the total its count, so a folder with 12
            // pictures gives one entry of size 12.
            if (!pictures.isEmpty()) {
                view.coverList.add(new CoverInfo(dir.getName(), dir.getPath(), pictures.get(0), pictures.size()));
            }
        }
    }

    public static ArrayList<CoverInfo> getCoverList(WeShopEvaluationView view) {
        return view.coverList;
    }

    public static ArrayList<AlbumItem> getSelectedPics(WeShopEvaluationView view) {
        return view.selectedPics;
    }

    public static void setSelectedPics(WeShopEvaluationView view, ArrayList pics) {
        // Stores the caller's list itself, so later changes the caller makes to it show through
        // here.
        view.selectedPics = pics;
    }

    public static View getAddPicView(WeShopEvaluationView view) {
        return view.addPicView;
    }

    public static GridView getPicGrid(WeShopEvaluationView view) {
        return view.picGrid;
    }

    public static PicPreviewAdapter getPicAdapter(WeShopEvaluationView view) {
        return view.picAdapter;
    }

    public static void setPicAdapter(WeShopEvaluationView view, PicPreviewAdapter adapter) {
        view.picAdapter = adapter;
    }

    public static RelativeLayout getEditLayout(WeShopEvaluationView view) {
        return view.editLayout;
    }

    public static void showMessage(WeShopEvaluationView view, BaseActivity activity, String message) {
        // The Close button runs EvaluationDismissListener with this view.
        new AlertDialog.Builder(activity).setMessage(message).setPositiveButton(R.string.close, new EvaluationDismissListener(view)).show();
    }
}
