/*
 * Binds a layout of an ImageView, two TextViews and a MaterialButton under a root ConstraintLayout
 * that is passed to and kept by the base class. The constructor maps five slots, casts each one
 * and schedules the first pass. With no variables, there is nothing to push into the views.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.dornerio.tbapp.R;

/**
 * No variables are bound. invalidateAll() sets bit 0x1 and executeBindings() clears it without touching the views.
 */
public class RegisterCompleteBindingImpl extends FragmentRegistrationNotPossibleBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Ids fill slots 1 to 4 and slot 0 holds the root, hence the length 5.
        sViewsWithIds.put(R.id.lanugaed_iv, 1);
        sViewsWithIds.put(R.id.almost_there_tv, 2);
        sViewsWithIds.put(R.id.need_to_complete, 3);
        sViewsWithIds.put(R.id.register_btn, 4);
    }

    public RegisterCompleteBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private RegisterCompleteBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order is the base constructor's, so slot 2 comes before slot 1 and the root
        // from slot 0 comes last.
        super(bindingComponent, root, 0
            , (TextView) bindings[2]
            , (ImageView) bindings[1]
            , (TextView) bindings[3]
            , (MaterialButton) bindings[4]
            , (ConstraintLayout) bindings[0]
            );
        // Refers to the base-class field filled from slot 0 by super, which runs before this line.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True until the pass scheduled by the constructor runs, false after it, and true
            // again following each invalidateAll().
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
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
