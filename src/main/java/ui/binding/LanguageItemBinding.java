/*
 * Binds a language row layout into RadioItemBinding. mapBindings fills five slots: slot 0, the
 * MaterialCardView root, kept privately as languageCard, and slots 1 to 4 from the ids in
 * viewsMap. The private constructor casts those four into the superclass fields. Nothing is
 * observed, so only one dirty flag is tracked between invalidate and execute.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RadioButton;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.dornerio.tbapp.base_tb_super.R;

public class LanguageItemBinding extends RadioItemBinding  {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Ids map to slots 1 to 4, and slot 0 is held for the tagged root.
     */
    private static final SparseIntArray viewsMap = new SparseIntArray();
    static {
        viewsMap.put(R.id.language_card, 1);
        viewsMap.put(R.id.view, 2);
        viewsMap.put(R.id.selection_rb, 3);
        viewsMap.put(R.id.language_title, 4);
    }
    // views
    private final MaterialCardView languageCard;

    /**
     * -1 keeps every bit set, so hasPendingBindings is true until executeBindings runs.
     */
    private long dirtyFlags = -1;

    public LanguageItemBinding(DataBindingComponent bindingComponent, View root) {
        // 5 slots: the root plus the highest mapped index, 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includes, viewsMap));
    }

    private LanguageItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 (language_card) is cast to ConstraintLayout for container, so that view must be a
        // ConstraintLayout or the cast throws. 4 (language_title) becomes titleText, 3
        // (selection_rb) radioButton and 2 (view) divider.
        super(bindingComponent, root, 0 , (ConstraintLayout) bindings[1], (MaterialTextView) bindings[4],
               (RadioButton) bindings[3], (View) bindings[2]);
        this.languageCard = (MaterialCardView) bindings[0];
        // Clears the root card's tag once mapped.
        this.languageCard.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Zero observed fields, so this returns false every time.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
}
