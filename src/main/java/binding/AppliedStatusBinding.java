/*
 * Binds a layout that has a ConstraintLayout root, an icon, a success text and a banner text, and
 * exposes these views as fields while tracking one dirty bit. The public constructor asks
 * mapBindings to find the views. The private constructor casts them into the ImageCardBinding
 * fields and bannerText, tags the root and marks everything dirty. The binding has no variables or
 * observables, so executeBindings only clears the flags, and each rebind does nothing except reset
 * hasPendingBindings.
 */
package binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class AppliedStatusBinding extends ImageCardBinding  {

    /** The banner of the coupon-applied hat of the enroll sheet's buy bar (the amount saved). */
    public final android.widget.TextView bannerText;

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Each id maps to its slot in the array that mapBindings fills. Slot 0 is the root, so
        // three ids plus the root give the array length of 4 passed below.
        sViewsWithIds.put(com.dornerio.tbapp.ui.R.id.applied_iv, 1);
        sViewsWithIds.put(com.dornerio.tbapp.ui.R.id.success_tv, 2);
        sViewsWithIds.put(com.dornerio.tbapp.ui.R.id.banner_text, 3);
    }
    /**
     * -1L sets every bit, so hasPendingBindings reports true even before the constructor's
     * invalidateAll narrows the value to 0x1L.
     */
    private long dirtyFlags = -1L;
    public AppliedStatusBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }
    @Override
    protected void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0;
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    private AppliedStatusBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // Slot 1 becomes the icon, slot 0 the root ConstraintLayout and slot 2 the success text.
        // If an id's slot changes and these casts do not, the cast throws ClassCastException or
        // wires the wrong view.
        super(bindingComponent, root, 0, (android.widget.ImageView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            );
        this.bannerText = (android.widget.TextView) bindings[3];
        // The root's layout tag is cleared first, and setRootTag then tags the root with this
        // binding so the binding can be looked up from the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
