/*
 * Lets the user browse the external storage and pick one file. onCreate reads the isExtends extra
 * into folders, builds a bare ListView and shows the storage root. show rebuilds the entries list
 * and the adapter's names for one directory. open receives the entry at the tapped position and
 * either shows that directory or returns the file and finishes. The entries and names lists must
 * stay index-aligned, because a tap is resolved by its position in entries.
 */
package cn.zhui.client806759;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Lists a directory of the external storage, folders first: a tapped folder opens (".." goes up),
 * a tapped file is the result (its file Uri as data). Without the extra isExtends only the files
 * of the storage's top directory are listed.
 */
public class FileListActivity extends Activity {
    /**
     * The files behind the rows, in row order; show clears and refills this list each time,
     * together with the names list.
     */
    private final ArrayList<File> entries = new ArrayList<File>();
    private File root;
    private boolean folders;
    private ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        folders = getIntent().getBooleanExtra("isExtends", false);
        listView = new ListView(this);
        setContentView(listView);
        listView.setOnItemClickListener((parent, view, position, id) -> open(entries.get(position)));
        root = Environment.getExternalStorageDirectory();
        show(root);
    }

    private void show(File directory) {
        setTitle(directory.getPath());
        entries.clear();
        ArrayList<String> names = new ArrayList<String>();
        // The root gets no ".." row, so browsing can never climb above the storage directory.
        if (!directory.equals(root)) {
            entries.add(directory.getParentFile());
            names.add("..");
        }
        File[] files = directory.listFiles();
        // File sorts by path name. listFiles returns null for a directory it cannot read; the
        // loop's null check then leaves only the ".." row.
        Arrays.sort(files == null ? new File[0] : files);
        // Two passes over the same sorted array put folders first. Pass 0 takes directories and
        // pass 1 takes the rest. When folders is false, only plain files pass the test, so pass 0
        // adds nothing.
        for (int pass = 0; pass < 2 && files != null; pass++) {
            for (File file : files) {
                if (file.isDirectory() == (pass == 0) && (folders || file.isFile())) {
                    entries.add(file);
                    names.add(file.getName() + (file.isDirectory() ? "/" : ""));
                }
            }
        }
        listView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, names));
    }

    private void open(File file) {
        if (file.isDirectory()) {
            show(file);
        } else {
            setResult(RESULT_OK, new Intent().setData(Uri.fromFile(file)));
            finish();
        }
    }
}
