package savedbindings;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the views of layout custom_snackbar_undo that its callers use.
 * The layout's generated binding, CustomSnackbarUndoBindingImpl, fills each field once from the inflated views.
 */
public abstract class CustomSnackbarUndoBinding extends app.saved.binding.SnackbarUndoBinding {

    public final TextView messageTv;

    public final ImageView undoIv;

    public final TextView undoTv;

    protected CustomSnackbarUndoBinding(Object bindingComponent, View root, int localFieldCount, TextView messageTv, ImageView undoIv, TextView undoTv) {
        super(bindingComponent, root, localFieldCount, undoIv);
        this.messageTv = messageTv;
        this.undoIv = undoIv;
        this.undoTv = undoTv;
    }
}
