/*
 * Binds a rating row built from a Group, two TextViews and five ImageViews under a root
 * ConstraintLayout that the base class stores. The constructor maps nine slots and hands every
 * view, including the root, to the base. It then clears the root's tag and schedules the first
 * pass.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.R;

/**
 * This binding has no variables. onFieldChange always returns false and executeBindings() only clears the flags, so nothing
 * here writes to the views.
 */
public class RatingBindingImpl extends ClassRatingItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 8 come from these ids; with slot 0 for the root, the array length is 9.
        sViewsWithIds.put(R.id.rating_views_group, 1);
        sViewsWithIds.put(R.id.textView13, 2);
        sViewsWithIds.put(R.id.one_rating_iv, 3);
        sViewsWithIds.put(R.id.two_rating_iv, 4);
        sViewsWithIds.put(R.id.three_rating_iv, 5);
        sViewsWithIds.put(R.id.four_rating_iv, 6);
        sViewsWithIds.put(R.id.five_rating_iv, 7);
        sViewsWithIds.put(R.id.report_option_btn, 8);
    }

    public RatingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private RatingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the base constructor's parameter order, so slots 7 down to 3 arrive in a
        // different order from the ids above. Changing this sequence would give views to the wrong
        // fields.
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[0]
            , (ImageView) bindings[7]
            , (ImageView) bindings[6]
            , (ImageView) bindings[3]
            , (Group) bindings[1]
            , (TextView) bindings[8]
            , (TextView) bindings[2]
            , (ImageView) bindings[5]
            , (ImageView) bindings[4]
            );
        // rootLayout is not declared in this class. It is the base-class field set from slot 0 by
        // the call above, so this line depends on super having run first.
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
