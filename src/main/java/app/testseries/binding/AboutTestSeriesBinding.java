/*
 * Binds the about-section screen. It maps the inflated view tree into an index-keyed array, casts
 * each slot into the base class fields, and wires the included about block as a child binding.
 * mDirtyFlags drives rebinding: invalidateAll, or a whole-object change notice from the child,
 * marks the binding dirty. requestRebind then schedules executeBindings, which clears the flags
 * and runs the child's pending bindings. No expressions are bound here, so a pass only forwards to
 * the child.
 */
package app.testseries.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dornerio.tbapp.base_test_series_module.R;
import testseries.BR;

public class AboutTestSeriesBinding extends AboutTestSeriesBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    // Bit 0: the included about section changed; bit 1: full rebind requested.
    private long mDirtyFlags = -1;

    static {
        // There are ten slots: 0 is the root, 1 is the container holding the include, 2 is the
        // included binding, and 3 to 9 are the views listed below by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        // The view at slot 1 hosts layout about_test_series, and that layout's binding is stored
        // in slot 2.
        sIncludes.setIncludes(1, new String[]{"about_test_series"}, new int[]{2}, new int[]{R.layout.about_test_series});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view9, 3);
        sViewsWithIds.put(R.id.back_button_iv, 4);
        sViewsWithIds.put(R.id.test_series_exam_name_tv, 5);
        sViewsWithIds.put(R.id.menuButton_IV, 6);
        sViewsWithIds.put(R.id.about_tv, 7);
        sViewsWithIds.put(R.id.about_arrow_iv, 8);
        sViewsWithIds.put(R.id.appbar_rv, 9);
    }

    public AboutTestSeriesBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    /**
     * Only a whole-object change (BR._all) of the child dirties this binding. Any other property
     * id returns false, so no rebind is requested.
     */
    private boolean onAboutIncludeChanged(AboutTestSeriesIncludeBinding AboutInclude, int propertyId) {
        if (propertyId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This sets only the full-rebind bit and drops any pending child bit. For example,
            // flags of 3 become 2. Invalidating the child as well makes its views refresh on the
            // same pass.
            this.mDirtyFlags = 2;
        }
        this.aboutInclude.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int propertyId) {
        // Slot 0 is the only observed field, which matches the localFieldCount of 1 passed by the
        // constructor.
        if (localFieldId != 0) {
            return false;
        }
        return onAboutIncludeChanged((AboutTestSeriesIncludeBinding) object, propertyId);
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The flags are cleared under the lock before the child runs. A change that arrives
            // during the pass sets them again and leads to another pass.
            this.mDirtyFlags = 0;
        }
        ViewDataBinding.executeBindingsOn(this.aboutInclude);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (aboutInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    private AboutTestSeriesBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1, (ImageView) bindings[8], (ConstraintLayout) bindings[1], (AboutTestSeriesIncludeBinding) bindings[2], (TextView) bindings[7], (RecyclerView) bindings[9], (ImageView) bindings[4], (ImageView) bindings[6], (TextView) bindings[5], (ConstraintLayout) bindings[0], (View) bindings[3]);
        // The two containers were found through layout tags, so those tags are cleared once
        // mapping is done. The child is registered before invalidateAll so that the first pass
        // reaches it.
        this.aboutCl.setTag(null);
        setContainedBinding(this.aboutInclude);
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
