package ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.radiobutton.MaterialRadioButton;
import com.dornerio.tbapp.base_tb_super.R;

/**
 * Binds a goal row layout into GoalItemBase. mapBindings fills seven slots, with slot 0 as the
 * ConstraintLayout root and slots 1 to 6 from the ids in viewsMap. The private constructor casts
 * each slot into a superclass field. Because no data is observed, the rebind cycle keeps only one
 * dirty flag.
 */
public class GoalItemBinding extends GoalItemBase  {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Ids take slots 1 to 6, leaving slot 0 for the tagged root.
     */
    private static final SparseIntArray viewsMap = new SparseIntArray();
    static {
        viewsMap.put(R.id.goal_name_rb, 1);
        viewsMap.put(R.id.purchased_tv, 2);
        viewsMap.put(R.id.validity_tv, 3);
        viewsMap.put(R.id.right_icon_iv, 4);
        viewsMap.put(R.id.line_v, 5);
        viewsMap.put(R.id.barrier, 6);
    }

    /**
     * -1 marks everything dirty, so a rebind counts as pending from construction.
     */
    private long dirtyFlags = -1;

    public GoalItemBinding(DataBindingComponent bindingComponent, View root) {
        // 7 slots cover the root plus the highest mapped index, 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includes, viewsMap));
    }

    private GoalItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot to field: 6 barrier, 1 (goal_name_rb) radioButton, 5 (line_v) divider, 0 container,
        // 2 (purchased_tv) titleText, 4 (right_icon_iv) icon and 3 (validity_tv) subtitle.
        super(bindingComponent, root, 0 , (Barrier) bindings[6], (MaterialRadioButton) bindings[1],
               (View) bindings[5], (ConstraintLayout) bindings[0], (AppCompatTextView) bindings[2],
               (AppCompatImageView) bindings[4], (AppCompatTextView) bindings[3]);
        // container is the root here, so this clears the root's tag after mapping.
        this.container.setTag(null);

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
        // No observed fields, so no change ever leads to a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
}
