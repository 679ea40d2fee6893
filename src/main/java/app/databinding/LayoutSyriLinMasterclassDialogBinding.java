/*
 * Resolves the root and six child views of an inflated dialog layout and passes them all to the
 * SyriLinMasterclassDialogBinding constructor, which holds them. This class keeps no view fields
 * of its own. It clears the root's tag through the inherited rootContainer, registers itself on
 * the root and requests a first rebind. Pending state is a single dirty flag under the object
 * lock, and executeBindings only clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Generated binding of layout layout_super_landing_masterclass_dialog (root tag "layout/layout_super_landing_masterclass_dialog_0").
 * It finds the views of the inflated layout by id; its views go to SyriLinMasterclassDialogBinding. The layout has no variables.
 */
public class LayoutSyriLinMasterclassDialogBinding extends SyriLinMasterclassDialogBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The ids map to slots 2 through 7, and no id is given slot 1.
        sViewsWithIds.put(com.dornerio.tbapp.tb_super.R.id.close_button, 2);
        sViewsWithIds.put(com.dornerio.tbapp.tb_super.R.id.join_button, 3);
        sViewsWithIds.put(com.dornerio.tbapp.tb_super.R.id.content_container, 4);
        sViewsWithIds.put(com.dornerio.tbapp.tb_super.R.id.ms_logo_iv, 5);
        sViewsWithIds.put(com.dornerio.tbapp.tb_super.R.id.features_web_view, 6);
        sViewsWithIds.put(com.dornerio.tbapp.tb_super.R.id.included_in_text, 7);
    }

    private long mDirtyFlags = -1;

    public LayoutSyriLinMasterclassDialogBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // A length of 8 keeps the highest mapped slot, 7, in range.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private LayoutSyriLinMasterclassDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments are the root as a FrameLayout from slot 0, then slots 2 to 7 in order. Each
        // cast must match the view class in the layout, or construction throws a
        // ClassCastException.
        super(bindingComponent, root, 0, (FrameLayout) bindings[0], (ImageView) bindings[2], (TextView) bindings[3], (LinearLayout) bindings[4], (ImageView) bindings[5], (WebView) bindings[6], (TextView) bindings[7]);
        // rootContainer is inherited, since this class declares no root field of its own.
        this.rootContainer.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
