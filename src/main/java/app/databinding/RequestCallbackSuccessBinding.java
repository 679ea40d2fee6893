package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the views of layout fragment_request_callback_success that its callers use.
 * The layout's generated binding, FragmentRequestCallbackSuccessBinding, fills each field once from the inflated views.
 */
public abstract class RequestCallbackSuccessBinding extends ViewDataBinding {

    public final TextView downloadCurriculumButton;

    public final ImageView closeButton;

    public final ConstraintLayout reqCallSuccessDialogCl;

    protected RequestCallbackSuccessBinding(Object bindingComponent, View root, int localFieldCount, TextView downloadCurriculumButton, ImageView closeButton, ConstraintLayout reqCallSuccessDialogCl) {
        super(bindingComponent, root, localFieldCount);
        this.downloadCurriculumButton = downloadCurriculumButton;
        this.closeButton = closeButton;
        this.reqCallSuccessDialogCl = reqCallSuccessDialogCl;
    }
}
