package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zhui.client806759.BaseActivity;

public final class CaptionLayout extends LinearLayout {
	
	public View contentView;
	public TextView textView;

	public CaptionLayout(BaseActivity instance, Context context) {
		super(context);
		inflate(context, 0x7f0300b0, this);
		contentView = findViewById(2131362538);
		textView = (TextView) findViewById(2131362537);
	}
}
