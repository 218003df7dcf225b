/*
 * Home-row click handler that starts the main activity from the adapter's context.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client806759.main;

final class MainNavigationClickListener implements View.OnClickListener {
    private ImageListAdapter adapter;

    MainNavigationClickListener(ImageListAdapter a1) {
        this.adapter = a1;
    }

    public final void onClick(View view) {
        Intent intent = new Intent(this.adapter.context, main.class);
        // CLEAR_TOP together with SINGLE_TOP removes the activities above an existing main
        // instance and reuses it instead of creating a new one.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        this.adapter.context.startActivity(intent);
    }
}
