/*
 * Binds a layout in which a FrameLayout holds an included empty-state layout, alongside a loading
 * view, a RecyclerView and a MaterialButton. The included binding is registered as observed field
 * 0, so its property changes reach onFieldChange. invalidateAll(), hasPendingBindings() and
 * executeBindings() each forward to it. This binding has no variables of its own, so its pass only
 * clears flags and runs the child's pending bindings.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import app.valtara.BindingIds;
import com.dornerio.tbapp.R;

public class PririRiaBindingImpl extends PririRiaBindingBase  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Six slots: the root at 0, the FrameLayout at 1, the loading view at 2, the included
        // binding at 3, and the RecyclerView and button at 4 and 5.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        // The include sits inside the view in slot 1, and its binding object is stored in slot 3.
        sIncludes.setIncludes(1
            , new String[] {"layout_empty_enrolled_tests"}
            , new int[] {3}
            , new int[] {R.layout.layout_empty_enrolled_tests});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.loading_state, 2);
        sViewsWithIds.put(R.id.enrolled_tests_rv, 4);
        sViewsWithIds.put(R.id.enroll_new_test_series_btn, 5);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;

    public PririRiaBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private PririRiaBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observable field slot, which setContainedBinding below fills with the
        // included binding.
        super(bindingComponent, root, 1
            , (EmptyLayoutBinding) bindings[3]
            , (MaterialButton) bindings[5]
            , (RecyclerView) bindings[4]
            , (View) bindings[2]
            , (FrameLayout) bindings[1]
            );
        // Registering the child is what makes its property changes arrive at onFieldChange with
        // localFieldId 0.
        setContainedBinding(this.emptyLayoutBinding);
        this.frameContainer.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // The included binding is reset along with this one. hasPendingBindings() checks it too, so changes pending
        // there count as pending here.
        emptyLayoutBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (emptyLayoutBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only id 0 exists, the included binding; any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeEmptyLayout((EmptyLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeEmptyLayout(EmptyLayoutBinding EmptyLayout, int fieldId) {
        // A change to the emptyLayout property raises bit 0x1 and returns true; other property ids
        // are ignored.
        if (fieldId == BindingIds.emptyLayout) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared without being read, so every pass treats the child the same way
            // regardless of which bit was set.
            mDirtyFlags = 0;
        }
        // executeBindingsOn runs the included binding's pending work in this same pass, so a
        // change there is applied when this binding executes.
        ViewDataBinding.executeBindingsOn(emptyLayoutBinding);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
