/*
 * Binds a CardView root that contains a constraint layout with two text views and an image, none
 * of them tied to data variables. mapBindings places the root in slot 0 and the four views with
 * ids in slots 1 to 4. The constructor hands slots 3, 1, 4 and 2 to the superclass in that order,
 * to match its parameters rather than the slot numbers.
 */
package app.databinding2;

import com.dornerio.tbapp.R;

public class MoreExamBinding extends MoreExamBaseBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.more_exam_cl, 1);
        sViewsWithIds.put(R.id.show_more_exam_tv, 2);
        sViewsWithIds.put(R.id.all_exams_tv, 3);
        sViewsWithIds.put(R.id.next_arrow_iv, 4);
    }
    private final androidx.cardview.widget.CardView cardRoot;

    private long mDirtyFlags = -1L;

    public MoreExamBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View view) {
        this(bindingComponent, view, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, view, 5, sIncludes, sViewsWithIds));
    }

    private MoreExamBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View view, Object[] bindings) {
        super(bindingComponent, view, 0
                , (android.widget.TextView) bindings[3]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
                , (android.widget.ImageView) bindings[4]
                , (android.widget.TextView) bindings[2]
        );
        // The card root is held privately. Its tag is cleared, and then setRootTag attaches this
        // binding to the root view.
        this.cardRoot = (androidx.cardview.widget.CardView) bindings[0];
        this.cardRoot.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * With no expressions bound, a pass only resets the flags, so hasPendingBindings turns false.
     */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
