/*
 * A message input bar inflated from a layout resource into this view. The text field and the send
 * button come from that layout. A click listener given this view handles the button, reaching the
 * field, the input method manager and the send listener through the static getters. The message
 * text can be read and replaced from outside.
 */
package cn.zhui.client806759.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import cn.zhui.client806759.R;
import unnamed.SendClickListener;
import unnamed.SendListener;

/** An input bar: a text field and a send button that tells the send listener. */
public class MySendMessage extends LinearLayout {
    private final EditText input;
    private final InputMethodManager inputMethodManager;
    private SendListener sendListener;

    public MySendMessage(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflated with this view as the root, so the two findViewById calls below find the
        // layout's children. They must come after this line.
        LayoutInflater.from(context).inflate(R.layout.messages_send, this);
        input = (EditText) findViewById(R.id.message_send_input);
        // Fetched once from the system and kept for the click listener, which reads it through
        // getInputMethodManager.
        inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        findViewById(R.id.message_send_button).setOnClickListener(new SendClickListener(this));
    }

    public void setSendListener(SendListener listener) {
        sendListener = listener;
    }

    public String getMessage() {
        return input.getText().toString();
    }

    public void setMessage(String message) {
        input.setText(message);
    }

    public static EditText getInput(MySendMessage view) {
        return view.input;
    }

    public static InputMethodManager getInputMethodManager(MySendMessage view) {
        return view.inputMethodManager;
    }

    public static SendListener getSendListener(MySendMessage view) {
        return view.sendListener;
    }
}
