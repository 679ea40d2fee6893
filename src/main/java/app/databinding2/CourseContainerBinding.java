/*
 * Binds a course card layout that has no data variables. The static id table assigns seven view
 * ids to slots in a bindings array, mapBindings fills that array from the root view, and the
 * private constructor hands the slots to the parent's view fields. A single dirty bit drives the
 * rebind cycle: invalidateAll sets it and requests a rebind, executeBindings clears it, and
 * hasPendingBindings reports whether it is still set. No observable fields are tracked, so field
 * changes never trigger a rebind.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.dornerio.tbapp.R;

public class CourseContainerBinding extends MaterialTextBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots start at 1 because slot 0 holds the root ConstraintLayout. Seven mapped ids plus the
     * root give the eight slots requested from mapBindings.
     */
    private static final SparseIntArray sViewsWithIds;

    private final ConstraintLayout rootLayout2;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.course_iv_container, 1);
        sViewsWithIds.put(R.id.course_iv, 2);
        sViewsWithIds.put(R.id.course_info_cl, 3);
        sViewsWithIds.put(R.id.course_name_tv, 4);
        sViewsWithIds.put(R.id.live_duration_count_tv, 5);
        sViewsWithIds.put(R.id.course_start_date_tv, 6);
        sViewsWithIds.put(R.id.border, 7);
    }

    /**
     * Starts at -1, with every bit set. The constructor's invalidateAll then narrows it to 0x1,
     * which stays until executeBindings clears it.
     */
    private long dirtyFlags = -1L;

    public CourseContainerBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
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

    /**
     * Each index comes from sViewsWithIds; for example, bindings[4] is course_name_tv. Reordering
     * the table without updating these casts would put the wrong view into each parent field.
     */
    private CourseContainerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {

        super(bindingComponent, root, 0, (View) bindings[7],
                (ConstraintLayout) bindings[3],
                (ImageView) bindings[2],
                (MaterialCardView) bindings[1],
                (TextView) bindings[4],
                (TextView) bindings[6],
                null,
                (TextView) bindings[5]);

        // Slot 0 is the root layout; it is kept in its own field here because the parent
        // constructor does not receive it.
        this.rootLayout2 = (ConstraintLayout) bindings[0];
        this.rootLayout2.setTag(null);

        setRootTag(root);
        invalidateAll();
    }
}
