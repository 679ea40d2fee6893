/*
 * Binds a card layout to the seven card fields of AbstractCardBinding. The public constructor has
 * mapBindings fill eight slots from the root's view tree, and the private constructor casts each
 * slot into a superclass field. Nothing is observed, so the binding cycle tracks one dirty flag:
 * invalidateAll sets it and requests a rebind, hasPendingBindings reports it, and executeBindings
 * clears it.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.base_tb_super.R;

public class AboutGoalBinding extends AbstractCardBinding  {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps each view id to its slot in the bindings array; slot 0 is left out because it holds the
     * root layout, found by its tag.
     */
    private static final SparseIntArray viewsMap = new SparseIntArray();
    static {
        viewsMap.put(R.id.super_coaching_iv, 1);
        viewsMap.put(R.id.about_goal_heading, 2);
        viewsMap.put(R.id.price_tv, 3);
        viewsMap.put(R.id.compose_view, 4);
        viewsMap.put(R.id.view_all_tv, 5);
        viewsMap.put(R.id.download_brochure, 6);
        viewsMap.put(R.id.download_tv, 7);
    }
    // views
    private final ConstraintLayout rootLayout;

    /**
     * Starts as -1 (all bits set), so a rebind counts as pending even before the constructor's
     * invalidateAll narrows it to 1.
     */
    private long dirtyFlags = -1;

    public AboutGoalBinding(DataBindingComponent bindingComponent, View root) {
        // The slot count 8 must be one more than the highest index in viewsMap (7).
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, includes, viewsMap));
    }

    private AboutGoalBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 (about_goal_heading) becomes titleTv, 4 composeView, 6 (download_brochure)
        // container, 7 (download_tv) subtitleTv, 5 (view_all_tv) detailsTv, 1 icon and 3 priceTv.
        super(bindingComponent, root, 0 , (TextView) bindings[2], (ComposeView) bindings[4],
               (ConstraintLayout) bindings[6], (TextView) bindings[7], (TextView) bindings[5],
               (ImageView) bindings[1], (TextView) bindings[3]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);

        // Stores this binding on the root view so it can later be looked up from that view.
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
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
}
