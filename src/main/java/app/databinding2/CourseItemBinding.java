/*
 * Binds a course list item with no data variables, exposing nine views through the parent binding.
 * mapBindings fills a nine-slot array using the id table, with the root ConstraintLayout in slot
 * 0. The private constructor then casts each slot into the position the parent constructor
 * expects. The single dirty bit only records whether a bind pass is pending: executeBindings just
 * clears it, and onFieldChange always returns false because nothing is observed.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.R;

public class CourseItemBinding extends BarrierCardBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Eight ids map to slots 1 through 8. For example, barrier_horizontal sits in slot 5, which
     * the constructor casts to Barrier as the first view argument.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.course_iv, 1);
        sViewsWithIds.put(R.id.course_info_cl, 2);
        sViewsWithIds.put(R.id.free_demo_tv, 3);
        sViewsWithIds.put(R.id.live_classes_tv, 4);
        sViewsWithIds.put(R.id.barrier_horizontal, 5);
        sViewsWithIds.put(R.id.course_name_tv, 6);
        sViewsWithIds.put(R.id.course_duration_tv, 7);
        sViewsWithIds.put(R.id.border, 8);
    }

    /**
     * Starts at -1, so every bit reads as dirty, until the constructor's invalidateAll replaces it
     * with 0x1.
     */
    private long dirtyFlags = -1L;

    public CourseItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }

        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    private CourseItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {

        // Arguments follow the parent's parameter order, not slot order; for example, the root
        // (slot 0) is the fifth view passed.
        super(bindingComponent, root, 0, (Barrier) bindings[5],
                (View) bindings[8],
                (TextView) bindings[7],
                (ConstraintLayout) bindings[2],
                (ConstraintLayout) bindings[0],
                (ImageView) bindings[1],
                (TextView) bindings[6],
                (TextView) bindings[3],
                (TextView) bindings[4]);

        // footerLayout received bindings[0], the root layout, so this clears the tag on the root
        // view.
        this.footerLayout.setTag(null);

        setRootTag(root);
        invalidateAll();
    }
}
