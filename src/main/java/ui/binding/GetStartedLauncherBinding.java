/*
 * Binds a launcher header layout into GetStartedBase. mapBindings fills four slots: slot 0, the
 * ConstraintLayout root, and slots 1 to 3 from get_started_launcher, header_title_tv and up_down.
 * The private constructor hands all four to the superclass. There are no observed fields, so the
 * rebind cycle only sets and clears one dirty flag.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.base_tb_super.R;

public class GetStartedLauncherBinding extends GetStartedBase  {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Ids take slots 1 to 3, and slot 0 is left for the tagged root.
     */
    private static final SparseIntArray viewsMap = new SparseIntArray();
    static {
        viewsMap.put(R.id.get_started_launcher, 1);
        viewsMap.put(R.id.header_title_tv, 2);
        viewsMap.put(R.id.up_down, 3);
    }

    /**
     * Starts at -1 so a rebind is pending until executeBindings clears it.
     */
    private long dirtyFlags = -1;

    public GetStartedLauncherBinding(DataBindingComponent bindingComponent, View root) {
        // Four slots: the root plus indices 1 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includes, viewsMap));
    }

    private GetStartedLauncherBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order into the superclass: 1 and 2 first, then the root (0), then 3.
        super(bindingComponent, root, 0 , (ImageView) bindings[1], (TextView) bindings[2],
               (ConstraintLayout) bindings[0], (ImageView) bindings[3]);
        // rootLayout is inherited, and its tag is cleared once mapping is done.
        this.rootLayout.setTag(null);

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
        // Nothing is observed, so this always returns false.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
}
