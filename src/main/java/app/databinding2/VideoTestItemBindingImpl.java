/*
 * Binds a row of two ImageViews, four TextViews and one view found by an include id, all under a
 * root ConstraintLayout. The constructor gathers eight slots with mapBindings and casts slots 1 to
 * 7 in the base constructor's order. It keeps slot 0 as its own root field and schedules a first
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
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.R;

/**
 * No variables are bound. onFieldChange always returns false and executeBindings() only clears the flags, so the seven views
 * are only cast and stored.
 */
public class VideoTestItemBindingImpl extends SelvoTroVideoTestItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // include11 takes slot 1 and is cast only to View, so the base class sees it as a plain
        // view, not an included binding. sIncludes is null, so no include binding is built.
        sViewsWithIds.put(R.id.include11, 1);
        sViewsWithIds.put(R.id.video_icon_iv, 2);
        sViewsWithIds.put(R.id.test_icon_iv, 3);
        sViewsWithIds.put(R.id.course_count_tv, 4);
        sViewsWithIds.put(R.id.test_count_tv, 5);
        sViewsWithIds.put(R.id.video_title_tv, 6);
        sViewsWithIds.put(R.id.test_title_tv, 7);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;

    public VideoTestItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Length 8 covers the root at slot 0 plus the seven id slots.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private VideoTestItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[4]
            , (View) bindings[1]
            , (TextView) bindings[5]
            , (ImageView) bindings[3]
            , (TextView) bindings[7]
            , (ImageView) bindings[2]
            , (TextView) bindings[6]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the root's marker tag after mapping; setRootTag then records this binding on the
        // root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-bits-set start value with 0x1, which executeBindings() clears.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                // Non-zero from construction until the first pass, since the field starts with all
                // bits set and invalidateAll() keeps it non-zero.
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
