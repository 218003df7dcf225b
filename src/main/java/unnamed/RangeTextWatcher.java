package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import cn.zhui.client806759.component.MyRange;

/**
 * Keeps a MyRange input at no more than five characters and no more than the range's max, and
 * reports each parsed value.
 */
public final class RangeTextWatcher implements TextWatcher
{
    private MyRange range;

    public RangeTextWatcher(MyRange range)
    {
        this.range = range;
    }

    @Override
    public final void onTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3)
    {
        // Five characters matches the 99999 ceiling used by the plus button.
        if (paramCharSequence.length() > 5) {
            // Calling setText from inside the watcher runs the watcher again on the shortened
            // text, which checks it against the max.
            MyRange.getInput(range).setText(paramCharSequence.subSequence(0, 5));
        }
        // An empty field is allowed through untouched so the user can clear it while typing.
        else if ((paramCharSequence.length() != 0) && (Integer.parseInt(paramCharSequence.toString()) > MyRange.getMax(range))) {
            MyRange.getInput(range).setText(MyRange.getMax(range) + "");
        }
        MyRange.getInput(range).setSelection(MyRange.getInput(range).getText().length());
    }

    @Override
    public final void beforeTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3) {}

    @Override
    public final void afterTextChanged(Editable paramEditable)
    {
        try
        {
            if (MyRange.getChangeListener(range) != null) {
                // Empty or non-numeric text is not reported; the listener only ever sees parsed
                // ints.
                MyRange.getChangeListener(range).onCountChanged(Integer.parseInt(MyRange.getInput(range).getText().toString()));
            }
        }
        catch (NumberFormatException localNumberFormatException) {}
    }
}
