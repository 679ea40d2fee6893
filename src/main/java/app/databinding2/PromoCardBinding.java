/*
 * Binds a promotional card layout that has no data variables. The id table places five views in
 * slots 1 to 5, and mapBindings fills a six-slot array whose slot 0 is the root ConstraintLayout.
 * The private constructor passes those slots to the parent's fields in the order the parent
 * declares. One dirty bit tracks pending bind passes: invalidateAll sets it, executeBindings
 * clears it, and onFieldChange never reports a change.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.dornerio.tbapp.R;

public class PromoCardBinding extends MaterialCardBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.card_view, 1);
        sViewsWithIds.put(R.id.close_iv, 2);
        sViewsWithIds.put(R.id.image, 3);
        sViewsWithIds.put(R.id.heading, 4);
        sViewsWithIds.put(R.id.sub_heading, 5);
    }

    /**
     * Starts at -1, with every bit set, until the constructor's invalidateAll replaces it with
     * 0x1.
     */
    private long dirtyFlags = -1L;

    public PromoCardBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }

        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    private PromoCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {

        // Slots are passed out of index order (1, 2, 4, 3, 0, 5) to match the parent's parameter
        // order. For example, heading (slot 4) comes before image (slot 3).
        super(bindingComponent, root, 0, (MaterialCardView) bindings[1],
                (ImageView) bindings[2],
                (TextView) bindings[4],
                (ImageView) bindings[3],
                (ConstraintLayout) bindings[0],
                (TextView) bindings[5]);

        // contentLayout received bindings[0], the root layout, so this clears the root view's tag.
        this.contentLayout.setTag(null);

        setRootTag(root);
        invalidateAll();
    }
}
