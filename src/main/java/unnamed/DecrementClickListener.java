/*
 * Minus button of a MyRange counter: lowers the input's number by one only while it is above 1,
 * then reports the count to the range's decrement listener if one is set.
 */
package unnamed;

import android.view.View;

import cn.zhui.client806759.component.MyRange;

public final class DecrementClickListener implements View.OnClickListener
{
    private MyRange range;

    public DecrementClickListener(MyRange range)
    {
        this.range = range;
    }

    @Override
    public final void onClick(View paramView)
    {
        try
        {
            int i = Integer.parseInt(MyRange.getInput(range).getText().toString());
            // At 1 or below, the text is unchanged, but the listener still receives that number.
            if (i > 1)
            {
                MyRange.getInput(range).setText(i - 1 + "");
                // Puts the cursor after the last digit.
                MyRange.getInput(range).setSelection(MyRange.getInput(range).getText().length());
            }
            if (MyRange.getDecrementListener(range) != null) {
                MyRange.getDecrementListener(range).onCountChanged(Integer.parseInt(MyRange.getInput(range).getText().toString()));
            }
        }
        catch (NumberFormatException localNumberFormatException)
        {
            // Text that does not parse, including empty text, becomes "1", and no listener is
            // told.
            MyRange.getInput(range).setText("1");
            MyRange.getInput(range).setSelection(MyRange.getInput(range).getText().length());
        }
    }
}
