/*
 * Binds a card layout into the fields of TestCardBaseBinding: a ConstraintLayout root, an icon, a
 * title, two count texts, a go-ahead image and a divider. The public constructor has mapBindings
 * fill seven slots, six by id plus the root. The private constructor casts each slot and passes
 * the views on. Only one dirty bit is tracked, and executeBindings just clears it because nothing
 * is bound to the views.
 */
package binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class TestCardBinding extends TestCardBaseBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(com.dornerio.tbapp.ui.R.id.test_icon_iv, 1);
        sViewsWithIds.put(com.dornerio.tbapp.ui.R.id.test_title_tv, 2);
        sViewsWithIds.put(com.dornerio.tbapp.ui.R.id.ques_paper_count_TV, 3);
        sViewsWithIds.put(com.dornerio.tbapp.ui.R.id.goAheadButton_IV, 4);
        sViewsWithIds.put(com.dornerio.tbapp.ui.R.id.tests_count_tv, 5);
        // Six ids fill slots 1 to 6, and with the root in slot 0 the array needs a length of 7,
        // the count passed to mapBindings.
        sViewsWithIds.put(com.dornerio.tbapp.ui.R.id.divider, 6);
    }

    private long dirtyFlags = -1L;
    public TestCardBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }
    @Override
    protected void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0;
        }
    }
    @Override
    public boolean hasPendingBindings() {
        // Reads dirtyFlags under the lock, so the value written by invalidateAll on another thread
        // is seen. The value is 0x1L after construction and 0 after executeBindings.
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    private TestCardBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // The arguments run in slot order 0, 6, 4, 3, 1, 2, 5 to match the base constructor's
        // parameters. Slot 1 must hold an AppCompatImageView, while slot 6 may be any View.
        super(bindingComponent, root, 0, (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.view.View) bindings[6]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            );
        // rootLayout is inherited and holds slot 0. Its tag is cleared before setRootTag so that
        // the root can be looked up as this binding.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
