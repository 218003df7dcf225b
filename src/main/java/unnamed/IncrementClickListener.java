/*
 * Plus button of a MyRange counter: raises the input's number by one while it is below both 99999
 * and the range's max, moves the cursor to the end, and reports the count to the increment
 * listener if one is set.
 */
package unnamed;

import android.view.View;

import cn.zhui.client806759.component.MyRange;

public final class IncrementClickListener implements View.OnClickListener
{
    private MyRange range;

    public IncrementClickListener(MyRange range)
    {
        this.range = range;
    }

    @Override
    public final void onClick(View paramView)
    {
        try
        {
            int j = Integer.parseInt(MyRange.getInput(range).getText().toString());
            // At the limit, the text is left as is, but the listener is still told; for example,
            // with max 10 and text "10", it receives 10.
            if ((j < 99999) && (j < MyRange.getMax(range))) {
                MyRange.getInput(range).setText(Integer.parseInt(MyRange.getInput(range).getText().toString()) + 1 + "");
            }
            MyRange.getInput(range).setSelection(MyRange.getInput(range).getText().length());
            if (MyRange.getIncrementListener(range) != null) {
                MyRange.getIncrementListener(range).onCountChanged(Integer.parseInt(MyRange.getInput(range).getText().toString()));
            }
        }
        catch (NumberFormatException localNumberFormatException)
        {
            // Non-numeric or empty text becomes "1" without telling any listener.
            MyRange.getInput(range).setText("1");
            MyRange.getInput(range).setSelection(MyRange.getInput(range).getText().length());
        }
    }
}
