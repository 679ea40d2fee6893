/*
 * Maps item_saved_item_list onto SavedItemBinding, including a nested binding for an included
 * remove_question_pop_up_layout. mapBindings fills six slots: the root at 0, the binding it makes
 * for the include at 2, and option_iv, sub_title, title and item_iv at 1, 3, 4 and 5. The
 * constructor makes the included binding, optionsMenu, a child of this one. Invalidating, checking
 * for pending work and rebinding each carry on into that child after this binding's own flag is
 * handled.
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
import app.saved.binding.SavedItemBinding;

/**
 * Generated binding of layout item_saved_item_list (root tag "layout/item_saved_item_list_0").
 * It finds the views of the inflated layout by id; its views go to SavedItemBinding. The layout has no variables.
 */
public class ItemSavedItemListBindingImpl extends SavedItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The 6 matches the slot count passed to mapBindings. setIncludes(0, ...) states that the
        // include sits inside the root view (slot 0), that its binding goes to slot 2, and that it
        // is inflated from remove_question_pop_up_layout.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, new String[]{"remove_question_pop_up_layout"}, new int[]{2}, new int[]{com.dornerio.tbapp.saved_module.R.layout.remove_question_pop_up_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.dornerio.tbapp.saved_module.R.id.option_iv, 1);
        // Slot 2 already holds the include, so the ids skip it: 1, then 3 through 5.
        sViewsWithIds.put(com.dornerio.tbapp.saved_module.R.id.sub_title, 3);
        sViewsWithIds.put(com.dornerio.tbapp.saved_module.R.id.title, 4);
        sViewsWithIds.put(com.dornerio.tbapp.saved_module.R.id.item_iv, 5);
    }

    @NonNull
    private final LinearLayout mboundView0;

    private long mDirtyFlags = -1;

    public ItemSavedItemListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ItemSavedItemListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 holds a binding object rather than a view, hence the cast to
        // RemoveQuestionPopUpLayoutBinding instead of a widget type.
        super(bindingComponent, root, 1, (ImageView) bindings[1], (RemoveQuestionPopUpLayoutBinding) bindings[2], (TextView) bindings[3], (TextView) bindings[4], (ImageView) bindings[5]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Registering this binding as the parent of optionsMenu ties the child's rebinds to this
        // row's binding.
        setContainedBinding(this.optionsMenu);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // The child is invalidated as well, so a full rebind of the row also refreshes the pop-up
        // binding.
        optionsMenu.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending if either binding has work. For example, a cleared flag here with a dirty
        // optionsMenu still returns true.
        if (optionsMenu.hasPendingBindings()) {
            return true;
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
        // Runs the child's pending bindings after this one's, so one executePendingBindings on the
        // row settles the pop-up too.
        executeBindingsOn(optionsMenu);
    }
}
