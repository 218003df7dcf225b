package unnamed;

import android.content.Intent;

/** Told by BaseActivity of the results that the screens it started return. */
public interface ActivityResultListener {
    void onActivityResult(int requestCode, int resultCode, Intent data);
}
