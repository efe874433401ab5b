package com.telnonex.cameffecteditor.textviewBubble;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A dialog with a text field filled from the bubble's text; OK hands a non-empty new text to the
 * CompleteCallBack, and an empty one keeps the text.
 */
public class BubbleInputDialog extends Dialog {

    public interface CompleteCallBack {
        void onComplete(View bubbleTextView, String text);
    }

    private final EditText editText;
    /**
     * Given back unchanged to the callback, so the caller knows which bubble was edited.
     */
    private TextView bubbleTextView;
    private CompleteCallBack completeCallBack;

    public BubbleInputDialog(Context context) {
        super(context);
        setTitle("Text");
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        editText = new EditText(context);
        layout.addView(editText);
        Button ok = new Button(context);
        ok.setText(android.R.string.ok);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = editText.getText().toString();
                // Text that is only whitespace counts as empty, yet the untrimmed text is what
                // gets handed over. The dialog closes either way.
                if (!text.trim().isEmpty() && completeCallBack != null) {
                    completeCallBack.onComplete(bubbleTextView, text);
                }
                dismiss();
            }
        });
        layout.addView(ok);
        setContentView(layout);
    }

    public void setCompleteCallBack(CompleteCallBack completeCallBack) {
        this.completeCallBack = completeCallBack;
    }

    public void setBubbleTextView(TextView bubbleTextView) {
        this.bubbleTextView = bubbleTextView;
        // Call before show so the field starts with the bubble's text; calling it later replaces
        // whatever was typed.
        editText.setText(bubbleTextView.getText());
    }
}
