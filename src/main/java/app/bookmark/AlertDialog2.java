/*
 * Shows a title-less two-button confirmation dialog. The constructor stores the message and button
 * labels, and onCreate applies them once the layout is inflated. Both buttons share one click
 * listener, which reads the integer tag of the clicked view and passes it to the subclass through
 * onOptionSelected. bindViews has to run after setContentView, because it looks the views up in
 * that layout.
 */
package app.bookmark;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.dornerio.tbapp.ca_module.R;

public abstract class AlertDialog2 extends Dialog {

    TextView messageView, yesButton, noButton;
    ImageView imageView;
    String yesText, noText, message;

    public AlertDialog2(Context context, String message, String yesString, String noString) {
        super(context);
        this.yesText = yesString;
        this.message = message;
        this.noText = noString;
    }

    private void bindViews() {
        imageView = findViewById(R.id.alert_image);
        messageView = findViewById(R.id.alert_text);
        yesButton = findViewById(R.id.alert_yes);
        noButton = findViewById(R.id.alert_no);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_alert_ca);
        Window window = getWindow();
        window.setWindowAnimations(com.dornerio.tbapp.resource_module.R.style.DialogAnimation);
        bindViews();
        imageView.setVisibility(View.VISIBLE);
        messageView.setGravity(Gravity.START);
        messageView.setText(message);
        yesButton.setText(yesText);
        noButton.setText(noText);
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unboxes the Integer tag set below (0 on the yes button, 1 on the no button), so
                // subclasses receive exactly that value.
                int which = (int) v.getTag();
                onOptionSelected(which);
            }
        };
        yesButton.setTag(0);
        yesButton.setOnClickListener(listener);
        noButton.setTag(1);
        noButton.setOnClickListener(listener);
    }

    /**
     * Called with 0 for a yes click and 1 for a no click. Nothing in this class dismisses the
     * dialog on a click, so an implementation closes it itself if it needs to.
     */
    public abstract void onOptionSelected(int which);
}
