/*
 * Binds the courses section of a landing layout. mapBindings collects the root and four id-mapped
 * views into a five-slot array. The constructor passes slots 1 to 4 to the CoursesBinding
 * constructor: the view-all container and its text, the courses RecyclerView and the tags
 * ComposeView. The root LinearLayout stays in mboundView0. As there are no variables, a rebind
 * only clears the dirty flags, so callers drive those views themselves.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import app.databinding.CoursesBinding;

/**
 * Generated binding of layout layout_super_landing_courses (root tag "layout/layout_super_landing_courses_0").
 * It finds the views of the inflated layout by id; its views go to CoursesBinding. The layout has no variables.
 */
public class LayoutSuperLandingCoursesBinding extends CoursesBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The ids come from the tb_super module's R class; slots 1 to 4 here fix which array entry
        // each cast in the private constructor reads.
        sViewsWithIds.put(com.dornerio.tbapp.tb_super.R.id.view_all_container, 1);
        sViewsWithIds.put(com.dornerio.tbapp.tb_super.R.id.view_all_text, 2);
        sViewsWithIds.put(com.dornerio.tbapp.tb_super.R.id.courses_recycler, 3);
        sViewsWithIds.put(com.dornerio.tbapp.tb_super.R.id.tags_recycler, 4);
    }

    @NonNull
    private final LinearLayout mboundView0;

    private long mDirtyFlags = -1;

    public LayoutSuperLandingCoursesBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the root at slot 0 plus the four mapped views at slots 1 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private LayoutSuperLandingCoursesBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast needs the view with that id to have the stated type; tags_recycler, for
        // example, must be a ComposeView rather than a RecyclerView, or construction throws
        // ClassCastException.
        super(bindingComponent, root, 0, (LinearLayout) bindings[1], (TextView) bindings[2], (RecyclerView) bindings[3], (ComposeView) bindings[4]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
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
