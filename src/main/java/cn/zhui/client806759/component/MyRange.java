/*
 * Builds in code a horizontal row of three views: a minus button, a number-only text field that
 * starts at 1 and takes the leftover width, and a plus button. Button clicks and text changes go
 * to listener objects that are given this view. Those listeners reach its private field, maximum
 * and listeners through the static getters. The count is always read back from the field's text,
 * so typing, the buttons and setCount all pass through that one text.
 */
package cn.zhui.client806759.component;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import unnamed.CountChangeListener;
import unnamed.DecrementClickListener;
import unnamed.IncrementClickListener;
import unnamed.RangeTextWatcher;

/** A number between 1 and a maximum: minus button, the number to type, plus button. */
public class MyRange extends LinearLayout {
    private EditText input;
    /**
     * Upper bound that the listeners can read through getMax. It is 99999 until setMax changes it.
     */
    private int max = 99999;
    private CountChangeListener changeListener;
    private CountChangeListener incrementListener;
    private CountChangeListener decrementListener;

    public MyRange(Context context) {
        super(context);
        build(context);
    }

    public MyRange(Context context, AttributeSet attrs) {
        super(context, attrs);
        build(context);
    }

    private void build(Context context) {
        setOrientation(HORIZONTAL);
        Button minus = new Button(context);
        minus.setText("-");
        minus.setOnClickListener(new DecrementClickListener(this));
        addView(minus);
        input = new EditText(context);
        input.setInputType(InputType.TYPE_CLASS_NUMBER);
        // Set before the watcher is attached, so this first value is never reported to it.
        input.setText("1");
        input.addTextChangedListener(new RangeTextWatcher(this));
        // Width 0 with weight 1: the field takes all the width the two buttons leave.
        addView(input, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        Button plus = new Button(context);
        plus.setText("+");
        plus.setOnClickListener(new IncrementClickListener(this));
        addView(plus);
    }

    public void setCount(int count) {
        // Goes through the field's text, so the text watcher sees this change just as it sees
        // typing.
        input.setText("" + count);
    }

    public void setMax(int max) {
        this.max = max;
    }

    public void setOnChange(CountChangeListener listener) {
        changeListener = listener;
    }

    /** The number shown; text that is no number counts as 1. */
    public int getCount() {
        try {
            return Integer.parseInt(input.getText().toString());
        } catch (NumberFormatException e) {
            return 1;
        }
    }

    /**
     * Static accessors for the listener objects. Each one reads the private state of the view it
     * is given.
     */
    public static EditText getInput(MyRange range) {
        return range.input;
    }

    public static int getMax(MyRange range) {
        return range.max;
    }

    public static CountChangeListener getChangeListener(MyRange range) {
        return range.changeListener;
    }

    public static CountChangeListener getIncrementListener(MyRange range) {
        return range.incrementListener;
    }

    public static CountChangeListener getDecrementListener(MyRange range) {
        return range.decrementListener;
    }
}
