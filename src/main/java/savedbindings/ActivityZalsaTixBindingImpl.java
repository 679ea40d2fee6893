/*
 * Binds the saved-lessons activity layout: its root LinearLayout, plus the fragment container
 * FrameLayout handed to ActivityZalsaTixBinding. The layout has no variables, so invalidateAll,
 * hasPendingBindings and executeBindings only manage the dirty flag.
 */
package savedbindings;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.saved.binding.ActivityZalsaTixBinding;

/**
 * Generated binding of layout activity_saved_lessons (root tag "layout/activity_saved_lessons_0").
 * It finds the views of the inflated layout by id; its views go to ActivityZalsaTixBinding. The layout has no variables.
 */
public class ActivityZalsaTixBindingImpl extends ActivityZalsaTixBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // This is the same container id that the saved-questions activity binding maps. It takes
        // slot 1, and mapBindings puts the root in slot 0.
        sViewsWithIds.put(com.dornerio.tbapp.saved_module.R.id.saved_notes_fragment_container, 1);
    }

    @NonNull
    private final LinearLayout mboundView0;

    /**
     * -1 sets every bit, so hasPendingBindings reports true from construction until
     * executeBindings resets the flags to 0.
     */
    private long mDirtyFlags = -1;

    public ActivityZalsaTixBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ActivityZalsaTixBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (FrameLayout) bindings[1]);
        this.mboundView0 = (LinearLayout) bindings[0];
        // The root's layout tag is cleared once mapBindings has used it to place the root in slot
        // 0.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // requestRebind schedules executeBindings rather than running it at once.
        requestRebind();
    }

    /**
     * Only this binding's own flag counts, since the layout includes no other binding.
     */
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
