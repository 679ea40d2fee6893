/*
 * Binds an empty-notes layout of an image and two text views under a ConstraintLayout root, with
 * no data variables. mapBindings fills four slots: the root at 0 and the views with ids at 1 to 3.
 * The root goes to the superclass along with the others instead of into a field of this class.
 */
package app.databinding2;

import com.dornerio.tbapp.R;

public class NoNotesBinding extends NoNotesBaseBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.no_notes_iv, 1);
        sViewsWithIds.put(R.id.no_notes_tv, 2);
        sViewsWithIds.put(R.id.add_note_tv, 3);
    }

    /**
     * -1L marks everything dirty until invalidateAll narrows it to 1L. Both values count as
     * pending.
     */
    private long mDirtyFlags = -1L;

    public NoNotesBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View view) {
        this(bindingComponent, view, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, view, 4, sIncludes, sViewsWithIds));
    }

    private NoNotesBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View view, Object[] bindings) {
        super(bindingComponent, view, 0
                , (android.widget.TextView) bindings[3]
                , (android.widget.ImageView) bindings[1]
                , (android.widget.TextView) bindings[2]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        );
        // Uses the root as stored by the superclass to clear its tag, then setRootTag attaches
        // this binding to the view.
        this.rootLayout.setTag(null);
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

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
