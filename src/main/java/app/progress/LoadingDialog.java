/*
 * A progress dialog with one message line that counts its show requests. Each show or startLoading
 * adds one, each dismiss, endLoading or back press subtracts one, and the window closes only when
 * the count falls to zero or below. The host Activity is held through a WeakReference, and the
 * dialog is not shown while that Activity is destroyed or finishing.
 */
package app.progress;

import android.app.Activity;
import android.app.Dialog;
import android.view.Window;
import android.widget.TextView;

import com.dornerio.tbapp.models.misc.LoadingInterface;
import com.dornerio.tbapp.ui.R;

import java.lang.ref.WeakReference;

public class LoadingDialog extends Dialog implements LoadingInterface {
    private TextView messageView;
    private WeakReference<Activity> activityRef;
    // number of show() calls not yet matched by dismiss()
    int showCount = 0;

    public LoadingDialog(Activity context) {
        super(context);
        activityRef = new WeakReference<>(context);
        initView();
    }

    private void initView() {
        // no dialog title bar
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // dialog layout
        setContentView(R.layout.dialog_custom_progress);
        messageView = findViewById(R.id.message_progress_dialog);
    }

    @Override
    public void startLoading(String message) {
        // A null message keeps whatever text is already shown.
        if (message != null) {
            messageView.setText(message);
        }
        show();
    }

    @Override
    public void setMessage(String message) {
        messageView.setText(message);
    }

    @Override
    public void endLoading() {
        dismiss();
    }

    @Override
    public void show() {
        ++showCount;
        // The count rises even when the window is not actually shown, so a matching dismiss still
        // balances it.
        if (!isShowing() && !activityRef.get().isDestroyed() && !activityRef.get().isFinishing()) {
            super.show();
        }
    }

    @Override
    public void dismiss() {
        try {
            // For example, two show calls and one dismiss leave the count at 1 with the dialog
            // open, and the second dismiss brings it to 0 and closes it. Extra dismiss calls drive
            // the count below zero.
            if (--showCount <= 0 && isShowing()) {
                super.dismiss();
            }
        } catch (IllegalArgumentException e) {
            //intentional
        }
    }

    @Override
    public void onBackPressed() {
        // A back press is counted like any other dismiss. With two pending shows, one press leaves
        // the dialog open.
        dismiss();
    }
}
