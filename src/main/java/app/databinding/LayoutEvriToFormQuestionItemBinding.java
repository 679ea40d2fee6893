/*
 * Binds a question layout by exposing its TextView and the RecyclerView of its options as public
 * fields, taken from slots 1 and 2 of the mapped views, and keeps the root from slot 0. After
 * storing them the constructor attaches the binding to the root and calls invalidateAll.
 * invalidateAll sets mDirtyFlags and requests a rebind, and executeBindings only clears that flag,
 * as the layout binds no data.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Generated binding of layout layout_super_feedback_form_question_item (root tag "layout/layout_super_feedback_form_question_item_0").
 * It finds the views of the inflated layout by id; its fields are declared here. The layout has no variables.
 */
public class LayoutEvriToFormQuestionItemBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.dornerio.tbapp.tb_super.R.id.question_text, 1);
        // options_recycler_view takes slot 2, so the array needs three slots in total.
        sViewsWithIds.put(com.dornerio.tbapp.tb_super.R.id.options_recycler_view, 2);
    }

    @NonNull
    public final TextView questionText;
    @NonNull
    public final RecyclerView optionsRecyclerView;
    @NonNull
    private final LinearLayout mboundView0;

    private long mDirtyFlags = -1;

    public LayoutEvriToFormQuestionItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private LayoutEvriToFormQuestionItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // The casts throw ClassCastException if the views with these ids are of other types.
        this.questionText = (TextView) bindings[1];
        this.optionsRecyclerView = (RecyclerView) bindings[2];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Setting the single flag bit before requestRebind keeps hasPendingBindings true until
            // executeBindings runs.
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
        // Always false, because no observed fields exist.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing under the lock pairs with the read in hasPendingBindings.
            mDirtyFlags = 0;
        }
    }
}
