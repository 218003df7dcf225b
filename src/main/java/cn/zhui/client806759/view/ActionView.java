/*
 * Builds a server-defined page inside a scroll view. bind stores the page and posts a
 * LayoutBuilder given this view; the static helpers then add either one row per form item
 * (addFormItem) or the list rows (addListContent). Each readable control is kept in fields as a
 * FieldHolder. Holders are looked up by item name when saved state is put back, when a linked
 * spinner finds its parent, and when performAction collects the values. Camera and file picker
 * results come back through handleActivityResult. Loading more rows and sending the form run
 * network calls off the main thread and post the outcome to the main-thread handler, which
 * dismisses the loading dialog.
 */
package cn.zhui.client806759.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.SpinnerAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;

import cn.zhui.client806759.BaseActivity;
import cn.zhui.client806759.R;
import unnamed.ActionDialogClickListener;
import unnamed.ActionDoneListener;
import unnamed.ActionFormItem;
import unnamed.ActionItem;
import unnamed.ActionItemClickListener;
import unnamed.ActionItemView;
import unnamed.ActionLauncher;
import unnamed.ActionList;
import unnamed.ActionTextPair;
import unnamed.ActionViewResultListener;
import unnamed.ApiClient;
import unnamed.BundleFiller;
import unnamed.CameraClickListener;
import unnamed.CatalogItem;
import unnamed.CharCountWatcher;
import unnamed.CheckBoxItemView;
import unnamed.CheckedChangeListener;
import unnamed.ClearBitmapClickListener;
import unnamed.ClearPhotoClickListener;
import unnamed.CommentEditorActionIgnorer;
import unnamed.CommentItemView;
import unnamed.EditorActionIgnorer;
import unnamed.FieldHolder;
import unnamed.FormImageClickListener;
import unnamed.ImagePreviewClickListener;
import unnamed.LayoutBuilder;
import unnamed.LoadResult;
import unnamed.LoadingDialog;
import unnamed.PickFileClickListener;
import unnamed.SpinnerItemSelectedListener;

/**
 * Shows a server-defined page: for a form (ActionList type 0) one row per form item and a row of
 * buttons, otherwise the list's rows, each opening its action, and an entry to the page's actions.
 */
public class ActionView extends LinearLayout {
    /** Form item types. */
    public static final int TEXT = 0, SPINNER = 1, CHECK_GROUP = 2, CHECKBOX = 3, COMMENT = 4, PHOTO = 5, FILE = 6, IMAGE = 7, ACTION = 8;

    /**
     * Main-looper handler through which the worker threads hand back their results.
     */
    public Handler handler = new Handler(Looper.getMainLooper());
    private BaseActivity activity;
    private ActionItem actionItem;
    private ActionList actionList;
    /** The last page of rows loaded. */
    private ActionList page;
    /**
     * Number of the last page loaded. The next request asks for pageNumber + 1, and the counter
     * only grows when that page actually arrives.
     */
    private int pageNumber = 1;
    private LinearLayout formLayout;
    private LinearLayout rowsLayout;
    /**
     * One holder per spinner, check group, check box, comment, photo, file or text item, in form
     * order. Image and action items are not kept.
     */
    private final ArrayList<FieldHolder> fields = new ArrayList<FieldHolder>();
    /**
     * One pair per check group: the item name and its value, seeded from item.value. performAction
     * reads a group's value from here, not from the boxes.
     */
    private final ArrayList<ActionTextPair> checkedValues = new ArrayList<ActionTextPair>();
    /**
     * One holder per page: a later photo item replaces it.
     */
    private ImageHolder imageHolder;
    /**
     * Chosen photo and file. performAction reads each file from its URI's path; both stay null
     * until something is chosen.
     */
    private Uri imageUri;
    private Uri fileUri;
    /**
     * The views of the file field, set by the last file item built.
     */
    private View selectedView;
    private View unselectedView;
    private TextView fileNameView;
    private LoadingDialog loadingDialog;
    private boolean loaded;
    private boolean pendingResult;
    private int pendingRequestCode;
    private int pendingResultCode;
    private Intent pendingData;

    /** The photo field's preview: the image, and the layout that holds it with its remove button. */
    public static final class ImageHolder {
        public ImageView imageView;
        public LinearLayout previewLayout;
    }

    /**
     * A spinner that keeps a chosen position until its options are there: a linked spinner gets
     * its options again when the spinner it follows first shows its value.
     */
    static final class FieldSpinner extends Spinner {
        /**
         * -1 while no position is waiting.
         */
        int pending = -1;

        FieldSpinner(Context context) {
            super(context);
        }

        /**
         * Selects now and also keeps the position. A later setAdapter applies it again if the new
         * options have enough entries.
         */
        void select(int position) {
            pending = position;
            setSelection(position);
        }

        @Override
        public void setAdapter(SpinnerAdapter adapter) {
            super.setAdapter(adapter);
            // Example: select(3) with 2 options leaves 3 waiting. A later adapter with 5 options
            // selects position 3 and clears the wait. One with 3 or fewer options keeps it
            // waiting.
            if (pending >= 0 && pending < adapter.getCount()) {
                setSelection(pending);
                pending = -1;
            }
        }
    }

    public ActionView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    /** Shows list, the page of item, in activity; shareType is kept in the callers' form only. */
    public void bind(BaseActivity activity, ActionItem item, ActionList list, int shareType) {
        this.activity = activity;
        actionItem = item;
        actionList = list;
        page = list;
        // A new dialog for each bind. The load-more and send tasks dismiss it when they finish.
        loadingDialog = LoadingDialog.create(activity);
        ScrollView scroll = new ScrollView(activity);
        formLayout = new LinearLayout(activity);
        formLayout.setOrientation(VERTICAL);
        formLayout.setPadding(16, 16, 16, 16);
        scroll.addView(formLayout);
        // -1, -1 means MATCH_PARENT in both directions.
        addView(scroll, new LayoutParams(-1, -1));
        // Listeners given this view are registered for activity results and for state saving. The
        // activity's page callback is set to one that holds the list.
        activity.addActivityResultListener(new ActionViewResultListener(this));
        activity.addStateWriter(new BundleFiller(this));
        activity.pageCallback = new ActionDoneListener(this, list);
        // Posted rather than called, so the layout is built on a later turn of the main loop,
        // after bind has returned.
        handler.post(new LayoutBuilder(this));
    }

    /** Applies a camera (request 1) or file picker (request 3) result to the form. */
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        // The camera writes to cameraFile, so the photo is decoded from that path and data is not
        // read. A photo field must exist.
        if (requestCode == 1 && imageHolder != null) {
            File file = cameraFile(activity);
            imageUri = Uri.fromFile(file);
            imageHolder.imageView.setImageBitmap(BitmapFactory.decodeFile(file.getPath()));
            imageHolder.previewLayout.setVisibility(VISIBLE);
        } else if (requestCode == 3 && selectedView != null && data != null && data.getData() != null) {
            fileUri = data.getData();
            fileNameView.setText(fileUri.getLastPathSegment());
            selectedView.setVisibility(VISIBLE);
            unselectedView.setVisibility(GONE);
        }
    }

    /** Where the camera writes its photo (CameraClickListener). */
    static File cameraFile(Context context) {
        // Path built by hand as <external storage>/Android/data/<package>/files/camera.jpg. It is
        // the same file for every photo, so each new photo overwrites the previous one.
        return new File(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separatorChar + "Android/data/" + context.getPackageName() + "/files/camera.jpg");
    }

    public static void addFormItem(ActionView view, LinearLayout layout, ActionFormItem item, int index) {
        BaseActivity activity = view.activity;
        // A check box or an action shows its title on its own control, so it gets no separate
        // title line.
        if (item.type != CHECKBOX && item.type != ACTION) {
            TextView title = new TextView(activity);
            title.setText(item.title);
            layout.addView(title);
        }
        View control;
        View value;
        // The cases match the type constants. TEXT and any unknown type fall through to default, a
        // one-line text field.
        switch (item.type) {
            case SPINNER: {
                FieldSpinner spinner = new FieldSpinner(activity);
                FieldHolder holder = new FieldHolder(item, spinner);
                // The option list comes from the holder, and its order fixes the spinner
                // positions.
                String[] names = new String[holder.options.size()];
                for (int i = 0; i < names.length; i++) {
                    names[i] = holder.options.get(i).name;
                }
                ArrayAdapter<String> adapter = new ArrayAdapter<String>(activity, R.layout.forms_spinner_item, names);
                adapter.setDropDownViewResource(R.layout.forms_spinner_item);
                // The adapter is set before the selection loop, so select applies at once and also
                // stays pending for any later adapter.
                spinner.setAdapter(adapter);
                // Every option whose value equals item.value is selected, so with duplicate values
                // the last one wins.
                for (int i = 0; i < names.length; i++) {
                    if (holder.options.get(i).value.equals(item.value)) {
                        spinner.select(i);
                    }
                }
                // The parent is searched only among fields added so far, so it must come earlier
                // in the form. A selection listener given both holders is attached to the parent
                // spinner.
                FieldHolder parent = findField(view, item.parent);
                if (parent != null) {
                    ((Spinner) parent.view).setOnItemSelectedListener(new SpinnerItemSelectedListener(view, holder, parent));
                }
                view.fields.add(holder);
                control = spinner;
                break;
            }
            case CHECK_GROUP: {
                LinearLayout group = new LinearLayout(activity);
                group.setOrientation(VERTICAL);
                view.checkedValues.add(new ActionTextPair(view, item.name, item.value));
                for (CatalogItem option : item.options) {
                    CheckBox box = new CheckBox(activity);
                    box.setText(option.name);
                    box.setTag(option);
                    // Comma-delimited match: a comma is put before the value, and the option must
                    // appear between commas. Example: value "a,b," becomes ",a,b,", which contains
                    // both ",a," and ",b,", so a and b are checked. With "a,b" only a is checked.
                    box.setChecked(("," + item.value).contains("," + option.value + ","));
                    box.setOnCheckedChangeListener(new CheckedChangeListener(view, item));
                    group.addView(box);
                }
                view.fields.add(new FieldHolder(item, group));
                control = group;
                break;
            }
            case CHECKBOX: {
                CheckBoxItemView box = new CheckBoxItemView(view, activity);
                box.checkBox.setText(item.title);
                // Only "1" checks the box; null or any other value leaves it unchecked.
                box.checkBox.setChecked("1".equals(item.value));
                view.fields.add(new FieldHolder(item, box));
                control = box;
                break;
            }
            case COMMENT: {
                CommentItemView comment = new CommentItemView(view, activity);
                // The listeners are added before setText, so the count watcher also sees the
                // initial value.
                comment.editor.addTextChangedListener(new CharCountWatcher(view, comment));
                comment.editor.setOnEditorActionListener(new CommentEditorActionIgnorer(view));
                comment.editor.setText(item.value);
                // The editor itself is kept, not its wrapper, so its value is read and restored as
                // an EditText.
                view.fields.add(new FieldHolder(item, comment.editor));
                control = comment;
                break;
            }
            case PHOTO: {
                LinearLayout row = new LinearLayout(activity);
                row.setOrientation(VERTICAL);
                Button take = new Button(activity);
                take.setText(R.string.forms_take_photo);
                take.setOnClickListener(new CameraClickListener(view));
                row.addView(take);
                view.imageHolder = new ImageHolder();
                view.imageHolder.previewLayout = new LinearLayout(activity);
                view.imageHolder.previewLayout.setVisibility(GONE);
                view.imageHolder.imageView = new ImageView(activity);
                view.imageHolder.imageView.setOnClickListener(new ImagePreviewClickListener(view, item));
                // The preview is fixed at 160 by 160 pixels.
                view.imageHolder.previewLayout.addView(view.imageHolder.imageView, new LayoutParams(160, 160));
                Button remove = new Button(activity);
                remove.setText(R.string.forms_remove);
                remove.setOnClickListener(new ClearBitmapClickListener(view));
                view.imageHolder.previewLayout.addView(remove);
                row.addView(view.imageHolder.previewLayout);
                // The holder keeps the row, which is a layout, so performAction sends this field
                // from imageUri.
                view.fields.add(new FieldHolder(item, row));
                control = row;
                break;
            }
            case FILE: {
                LinearLayout row = new LinearLayout(activity);
                Button pick = new Button(activity);
                pick.setText(R.string.forms_choose_file);
                pick.setOnClickListener(new PickFileClickListener(view));
                view.unselectedView = pick;
                LinearLayout selected = new LinearLayout(activity);
                selected.setVisibility(GONE);
                view.fileNameView = new TextView(activity);
                selected.addView(view.fileNameView);
                Button remove = new Button(activity);
                remove.setText(R.string.forms_remove);
                remove.setOnClickListener(new ClearPhotoClickListener(view));
                selected.addView(remove);
                view.selectedView = selected;
                row.addView(pick);
                row.addView(selected);
                // As with the photo row, the file is sent from fileUri, not from any view.
                view.fields.add(new FieldHolder(item, row));
                control = row;
                break;
            }
            // Image items are not added to fields, so they send nothing and restore nothing.
            case IMAGE: {
                ImageView image = new ImageView(activity);
                image.setImageResource(R.drawable.forms_image);
                image.setOnClickListener(new FormImageClickListener(view, item));
                control = image;
                break;
            }
            case ACTION: {
                final ActionItemView action = new ActionItemView(view, activity);
                final ActionItem target = item.action;
                action.button.setText(item.title);
                // Clicking launches the item's own action with no extra argument; action items are
                // not kept in fields either.
                action.button.setOnClickListener(v -> ActionLauncher.launch(activity, target, null));
                control = action;
                break;
            }
            default: {
                EditText text = new EditText(activity);
                text.setSingleLine(true);
                text.setText(item.value);
                text.setOnEditorActionListener(new EditorActionIgnorer(view));
                view.fields.add(new FieldHolder(item, text));
                control = text;
            }
        }
        // Each control is added after its title.
        layout.addView(control);
    }

    static FieldHolder findField(ActionView view, String name) {
        for (FieldHolder holder : view.fields) {
            // Returns the first holder whose item name equals name, or null when there is none.
            if (holder.formItem.name.equals(name)) {
                return holder;
            }
        }
        return null;
    }

    /** Puts back the input saved before the screen was recreated. */
    public static void afterFormItemsAdded(ActionView view) {
        // savedState is null on a first start, and then nothing changes.
        Bundle state = view.activity.savedState;
        for (FieldHolder holder : view.fields) {
            if (state == null || !state.containsKey(holder.formItem.name)) {
                continue;
            }
            // Text fields, comment editors included, get their string back. Spinners get their
            // position through select, so it survives options that are loaded later. Other
            // controls keep the values they were built with.
            if (holder.view instanceof EditText) {
                ((EditText) holder.view).setText(state.getString(holder.formItem.name));
            } else if (holder.view instanceof FieldSpinner) {
                ((FieldSpinner) holder.view).select(state.getInt(holder.formItem.name));
            }
        }
    }

    public static void addListContent(final ActionView view, LinearLayout layout, ActionList list) {
        // Kept so that later pages append to the same layout.
        view.rowsLayout = new LinearLayout(view.activity);
        view.rowsLayout.setOrientation(VERTICAL);
        layout.addView(view.rowsLayout);
        addRows(view, list);
        Button actions = new Button(view.activity);
        actions.setText(R.string.forms_actions);
        actions.setOnClickListener(v -> showActions(view));
        layout.addView(actions);
    }

    static void addRows(ActionView view, ActionList list) {
        // Each row opens its own action through a click listener given that row.
        for (ActionList row : list.rows) {
            TextView text = new TextView(view.activity);
            text.setText(row.title);
            text.setTextSize(18);
            text.setPadding(8, 24, 8, 24);
            text.setOnClickListener(new ActionItemClickListener(view, row));
            view.rowsLayout.addView(text);
        }
    }

    /** The page's actions, then "load more" while rows remain, then "close". */
    static void showActions(ActionView view) {
        // Built from the latest page, so after more rows load, the dialog shows that page's
        // actions and allLoaded flag.
        LoadResult result = new LoadResult();
        result.actions = view.page.actions;
        result.allLoaded = view.page.allLoaded;
        ArrayList<CharSequence> items = new ArrayList<CharSequence>();
        for (ActionItem action : result.actions) {
            items.add(action.title);
        }
        if (!result.allLoaded) {
            items.add(view.activity.getString(R.string.forms_load_more));
        }
        items.add(view.activity.getString(R.string.forms_close));
        // Dialog positions: the first result.actions.size() entries are the actions, then load
        // more if present, then close. Example: 2 actions with rows left give 4 entries, with load
        // more at position 2 and close at 3.
        CharSequence[] array = items.toArray(new CharSequence[0]);
        new AlertDialog.Builder(view.activity).setItems(array, new ActionDialogClickListener(view, result, array)).show();
    }

    /** Loads the next page of rows and adds them. */
    public static Runnable getLoadMoreTask(final ActionView view) {
        // The network call blocks, so this task must run off the main thread. It dismisses
        // loadingDialog whatever the outcome.
        return () -> {
            ActionList next = null;
            ActionItem item = view.actionItem;
            try {
                // The next page number is appended to the item's actionParam. Example: after page
                // 1 the query ends with "&CurrentPage=2".
                next = ApiClient.fetchActionList(view.activity, item.zid, item.actionId, item.sourceId, item.actionParam + "&CurrentPage=" + (view.pageNumber + 1), item, false);
            } catch (Exception e) {
                // On a failure next stays null, which is shown as a network error.
                ApiClient.logError("AppDebug", "Could not load more.", e);
            }
            final ActionList result = next;
            view.handler.post(() -> {
                view.loadingDialog.dismiss();
                if (result == null) {
                    ActionLauncher.showMessage(view.activity, view.activity.getString(R.string.network_error), null);
                } else if (!result.status.success) {
                    ActionLauncher.showMessage(view.activity, result.status.message, result.status);
                } else {
                    // Only a successful page moves pageNumber and page forward, so a failed load
                    // asks for the same page again next time.
                    view.pageNumber++;
                    view.page = result;
                    addRows(view, result);
                }
            });
        };
    }

    /** Sends the form's values with the button's action; a photo or file goes by POST. */
    public static void performAction(final ActionView view, final Context context, final ActionItem button, ArrayList formItems) {
        // query carries the plain values and body the encoded files. Each name=value pair starts
        // with '&'.
        StringBuilder query = new StringBuilder();
        StringBuilder body = new StringBuilder();
        try {
            for (Object object : formItems) {
                ActionFormItem item = (ActionFormItem) object;
                FieldHolder holder = findField(view, item.name);
                // Photo items take imageUri and file items take fileUri; any other item takes
                // null.
                Uri file = item.type == PHOTO ? view.imageUri : item.type == FILE ? view.fileUri : null;
                String value = null;
                if (holder == null) {
                    // Items without a holder, such as image and action items or names not on the
                    // page, send nothing.
                    continue;
                } else if (holder.view instanceof EditText) {
                    value = ((EditText) holder.view).getText().toString();
                } else if (holder.view instanceof Spinner) {
                    int position = ((Spinner) holder.view).getSelectedItemPosition();
                    // A position out of range, such as -1 when there are no options, sends an
                    // empty string.
                    value = position >= 0 && position < holder.options.size() ? holder.options.get(position).value : "";
                } else if (holder.view instanceof CheckBoxItemView) {
                    value = ((CheckBoxItemView) holder.view).checkBox.isChecked() ? "1" : "0";
                } else if (item.type == CHECK_GROUP) {
                    for (ActionTextPair pair : view.checkedValues) {
                        // Takes the value of the last pair whose key is this item's name.
                        value = pair.key.equals(item.name) ? pair.value : value;
                    }
                } else if (file != null) {
                    // Reached by photo and file rows, whose holder views are layouts. The file is
                    // read whole, Base64-encoded without line breaks and URL-encoded. A
                    // <name>FileName pair follows with the URI's last path segment. With nothing
                    // chosen, neither pair is sent.
                    body.append('&').append(item.name).append('=').append(Uri.encode(Base64.encodeToString(read(new File(file.getPath())), Base64.NO_WRAP)))
                            .append('&').append(item.name).append("FileName=").append(Uri.encode(file.getLastPathSegment()));
                }
                if (value != null) {
                    query.append('&').append(item.name).append('=').append(Uri.encode(value));
                }
            }
        } catch (Exception e) {
            // A failed read or cast stops the send before the dialog shows or the thread starts.
            // The exception's message is shown instead.
            ActionLauncher.showMessage(view.activity, e.getMessage(), null);
            return;
        }
        final String fields = query.toString();
        final String files = body.toString();
        // Shown before the thread starts and dismissed in the posted callback, whatever the
        // outcome.
        view.loadingDialog.show();
        new Thread(() -> {
            ActionList answer = null;
            try {
                answer = ApiClient.performAction(context, view.actionItem, button, fields, files);
            } catch (Exception e) {
                ApiClient.logError("AppDebug", "Could not send the form.", e);
            }
            final ActionList result = answer;
            view.handler.post(() -> {
                view.loadingDialog.dismiss();
                if (result == null) {
                    ActionLauncher.showMessage(view.activity, view.activity.getString(R.string.network_error), null);
                } else {
                    // Even on success, the server's message is shown together with its status.
                    ActionLauncher.showMessage(view.activity, result.status.message, result.status);
                }
            });
        }).start();
    }

    static byte[] read(File file) throws Exception {
        InputStream in = new FileInputStream(file);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        // Copies 4 KB at a time until read stops returning bytes.
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        in.close();
        return out.toByteArray();
    }

    /** Opens item with the page's extra parameter appended to its actionParam. */
    public static void openAction(ActionView view, BaseActivity activity, ActionItem item, String extraParam) {
        ActionLauncher.launchWithParam(activity, item, extraParam, null, null);
    }

    /**
     * Static accessors for the listener and task classes built with this view. They read and set
     * its private state.
     */
    public static BaseActivity getActivity(ActionView view) {
        return view.activity;
    }

    public static ActionItem getActionItem(ActionView view) {
        return view.actionItem;
    }

    public static ActionList getActionList(ActionView view) {
        return view.actionList;
    }

    public static ActionList getPage(ActionView view) {
        return view.page;
    }

    public static LinearLayout getFormLayout(ActionView view) {
        return view.formLayout;
    }

    public static ArrayList<FieldHolder> getFields(ActionView view) {
        return view.fields;
    }

    public static ArrayList<ActionTextPair> getCheckedValues(ActionView view) {
        return view.checkedValues;
    }

    public static ImageHolder getImageHolder(ActionView view) {
        return view.imageHolder;
    }

    public static void setImageUri(ActionView view, Uri uri) {
        view.imageUri = uri;
    }

    public static void setFileUri(ActionView view, Uri uri) {
        view.fileUri = uri;
    }

    public static View getSelectedView(ActionView view) {
        return view.selectedView;
    }

    public static View getUnselectedView(ActionView view) {
        return view.unselectedView;
    }

    public static LoadingDialog getLoadingDialog(ActionView view) {
        return view.loadingDialog;
    }

    public static boolean isLoaded(ActionView view) {
        return view.loaded;
    }

    public static void setLoaded(ActionView view, Boolean loaded) {
        view.loaded = loaded;
    }

    public static boolean hasPendingResult(ActionView view) {
        return view.pendingResult;
    }

    public static void setPendingResult(ActionView view, Boolean pending) {
        view.pendingResult = pending;
    }

    public static int getPendingRequestCode(ActionView view) {
        return view.pendingRequestCode;
    }

    public static void setPendingRequestCode(ActionView view, int code) {
        view.pendingRequestCode = code;
    }

    public static int getPendingResultCode(ActionView view) {
        return view.pendingResultCode;
    }

    public static void setPendingResultCode(ActionView view, int code) {
        view.pendingResultCode = code;
    }

    public static Intent getPendingData(ActionView view) {
        return view.pendingData;
    }

    public static void setPendingData(ActionView view, Intent data) {
        view.pendingData = data;
    }
}
