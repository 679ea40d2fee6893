/*
 * Maps item_subject_grid_parent_rv onto SubjectGridParentBinding. mapBindings fills five slots:
 * the root LinearLayout at 0, then rv, view_all_ll, iv_view_all_arrow and tv_view_all_text at 1 to
 * 4. The constructor casts those four views to a RecyclerView, a LinearLayout, an ImageView and a
 * TextView and hands them to the base in slot order. A rebind only clears the dirty flag, since no
 * values are bound.
 */
package savedbindings;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import app.saved.binding.SubjectGridParentBinding;

/**
 * Generated binding of layout item_subject_grid_parent_rv (root tag "layout/item_subject_grid_parent_rv_0").
 * It finds the views of the inflated layout by id; its views go to SubjectGridParentBinding. The layout has no variables.
 */
public class ItemSubjectGridParentRvBindingImpl extends SubjectGridParentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.dornerio.tbapp.saved_module.R.id.rv, 1);
        sViewsWithIds.put(com.dornerio.tbapp.saved_module.R.id.view_all_ll, 2);
        sViewsWithIds.put(com.dornerio.tbapp.saved_module.R.id.iv_view_all_arrow, 3);
        // Four ids plus the root give the count of 5 passed to mapBindings. A new id would need
        // both a new slot here and a higher count.
        sViewsWithIds.put(com.dornerio.tbapp.saved_module.R.id.tv_view_all_text, 4);
    }

    @NonNull
    private final LinearLayout mboundView0;

    private long mDirtyFlags = -1;

    public ItemSubjectGridParentRvBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ItemSubjectGridParentRvBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the type of the view with that id. For example, if rv were not a
        // RecyclerView, construction would throw ClassCastException.
        super(bindingComponent, root, 0, (RecyclerView) bindings[1], (LinearLayout) bindings[2], (ImageView) bindings[3], (TextView) bindings[4]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules a rebind, so hasPendingBindings is true until
        // executeBindings runs.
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
            // Only nonzero matters, so the initial all-bits value and the 1 set by invalidateAll
            // both read as pending.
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
            // No view takes a value, so a rebind only resets the flag.
            mDirtyFlags = 0;
        }
    }
}
