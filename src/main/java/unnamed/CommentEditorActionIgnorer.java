/*
 * Editor action listener that returns false, so the IME action is not consumed and the platform's
 * default handling still runs; the view argument is not kept.
 */
package unnamed;

import android.view.KeyEvent;
import android.widget.TextView;

import cn.zhui.client806759.view.ActionView;

public final class CommentEditorActionIgnorer implements TextView.OnEditorActionListener
{
    public CommentEditorActionIgnorer(ActionView view){}

    @Override
    public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent)
    {
        return false;
    }
}
