/*
 * Keeps a MyRange input at no more than five characters and no greater than the range's max as the
 * user types, and after each edit reports any count that parses to the change listener.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import cn.zhui.client806759.component.MyRange;

public final class RangeTextWatcher implements TextWatcher
{
    private MyRange range;

    public RangeTextWatcher(MyRange range)
    {
        this.range = range;
    }

    @Override
    public final void onTextChanged(CharSequence text, int start, int before, int count)
    {
        if (text.length() > 5) {
            // Calling setText from inside the watcher runs the watcher again on the shortened
            // text, which checks it against the max.
            MyRange.getInput(range).setText(text.subSequence(0, 5));
        }
        else if ((text.length() != 0) && (Integer.parseInt(text.toString()) > MyRange.getMax(range))) {
            // For example, with max 50, typing "75" becomes "50"; empty text is let through
            // unchanged.
            MyRange.getInput(range).setText(MyRange.getMax(range) + "");
        }
        // The cursor moves to the end after every change, including the watcher's own rewrites.
        MyRange.getInput(range).setSelection(MyRange.getInput(range).getText().length());
    }

    @Override
    public final void beforeTextChanged(CharSequence text, int start, int before, int count) {}

    @Override
    public final void afterTextChanged(Editable editable)
    {
        try
        {
            // Empty or non-numeric text fails to parse, and the listener is then simply not told.
            if (MyRange.getChangeListener(range) != null) {
                MyRange.getChangeListener(range).onCountChanged(Integer.parseInt(MyRange.getInput(range).getText().toString()));
            }
        }
        catch (NumberFormatException e) {}
    }
}
