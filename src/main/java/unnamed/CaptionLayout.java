/*
 * Inflates the caption_item layout into this LinearLayout and exposes its indicator view and its
 * text view as public fields for callers to fill in.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zhui.client806759.BaseActivity;
import cn.zhui.client806759.R;

public final class CaptionLayout extends LinearLayout {
	
	public View contentView;
	public TextView textView;

	public CaptionLayout(BaseActivity instance, Context context) {
		super(context);
		inflate(context, R.layout.caption_item, this);
		contentView = findViewById(R.id.caption_indicator);
		textView = (TextView) findViewById(R.id.caption_text);
	}
}
