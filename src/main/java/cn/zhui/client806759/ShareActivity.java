package cn.zhui.client806759;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import unnamed.ActionItem;

/**
 * Shares a page: shows its title and, on "Share", hands the title and the item's comment to the
 * apps that can send text (the system chooser).
 */
public class ShareActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.article_share);
        final ActionItem item = (ActionItem) getIntent().getSerializableExtra("ActionItem");
        final String title = getIntent().getStringExtra("Title");
        ((TextView) findViewById(R.id.shareTitle)).setText(title);
        findViewById(R.id.shareSend).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain");
                send.putExtra(Intent.EXTRA_SUBJECT, title);
                send.putExtra(Intent.EXTRA_TEXT, item.comment.equals("") ? title : title + "\n" + item.comment);
                startActivity(Intent.createChooser(send, getString(R.string.share)));
                finish();
            }
        });
    }
}
