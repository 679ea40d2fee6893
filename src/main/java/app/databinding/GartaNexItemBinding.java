/*
 * Binds the inflated announcements item layout and keeps its three text views as public fields of
 * this class. mapBindings fills a four-slot array: the root LinearLayout at 0, then date_tv,
 * announcement_tv and read_more_tv at 1 to 3. The constructor casts these to TextView and assigns
 * them directly. The dirty flag is set by invalidateAll and cleared by executeBindings, and no
 * values are written because the layout has no variables.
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

/**
 * Generated binding of layout super_announcements_item (root tag "layout/super_announcements_item_0").
 * It finds the views of the inflated layout by id; its fields are declared here. The layout has no variables.
 */
public class GartaNexItemBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 3 are cast to TextView, so each of these ids must refer to a TextView or one
        // of its subclasses.
        sViewsWithIds.put(com.dornerio.tbapp.tb_super.R.id.date_tv, 1);
        sViewsWithIds.put(com.dornerio.tbapp.tb_super.R.id.announcement_tv, 2);
        sViewsWithIds.put(com.dornerio.tbapp.tb_super.R.id.read_more_tv, 3);
    }

    /**
     * The three text fields are final and set once in the constructor from the mapped array. They
     * are filled in slot order.
     */
    @NonNull
    public final TextView dateTv;
    @NonNull
    public final TextView announcementTv;
    @NonNull
    public final TextView readMoreTv;
    @NonNull
    private final LinearLayout mboundView0;

    private long mDirtyFlags = -1;

    public GartaNexItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // A size of 4 holds the root plus the three text views and must stay above the highest
        // slot, 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private GartaNexItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0 and no views go to the superclass; this class keeps its own
        // view fields.
        super(bindingComponent, root, 0);
        this.dateTv = (TextView) bindings[1];
        this.announcementTv = (TextView) bindings[2];
        this.readMoreTv = (TextView) bindings[3];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the flag to 0x1 and requests the first pass, so hasPendingBindings starts out true.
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
        // Returns false for any field id because no observable is tracked.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Only clears the flag; the text views are never set here.
            mDirtyFlags = 0;
        }
    }
}
