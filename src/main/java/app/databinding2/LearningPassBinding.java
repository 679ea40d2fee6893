/*
 * Binds a learning-pass layout whose only mapped view is the root ConstraintLayout, routing clicks
 * on it to the listener variable. The constructor wraps this binding in a ClickDispatcher with
 * source id 1. invalidateAll sets bit 0x2, so the first executeBindings attaches that dispatcher
 * as the layout's click listener. setListener stores the listener, sets bit 0x1 and requests a
 * rebind. onClick reads the listener at click time, so a new listener takes effect even without a
 * rebind.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.android.selvoLia.dashboard.SelvoLiaDashboardLearningPassListener;

import callback.ClickDispatcher;
import app.valtara.BindingIds;

public class LearningPassBinding extends PassListenerBinding implements ClickDispatcher.ClickListener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null because no ids are mapped beyond the root. mapBindings is asked for one slot, which
     * holds the root layout.
     */
    private static final SparseIntArray sViewsWithIds = null;

    private final ConstraintLayout mainLayout;
    private final View.OnClickListener mCallback2;

    /**
     * Bit 0x1 marks a listener change and 0x2 a full invalidate. The initial -1 is replaced by the
     * constructor's invalidateAll.
     */
    private long dirtyFlags = -1L;

    public LearningPassBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }

        requestRebind();
    }

    @Override
    public void setListener(SelvoLiaDashboardLearningPassListener listener) {
        this.listener = listener;

        synchronized (this) {
            dirtyFlags |= 0x1L;
        }

        notifyPropertyChanged(BindingIds.listener);
        super.requestRebind();
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {

        // The field is read once, so the null check and the call use the same listener even if
        // setListener runs in between.
        SelvoLiaDashboardLearningPassListener listener = this.listener;

        boolean listenerNotNull0 = listener != null;

        if (listenerNotNull0) {

            listener.onLearningPassClickListener();
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        // Only the full-invalidate bit attaches the click listener. A listener change alone (0x1)
        // leaves the attached dispatcher in place, since onClick looks the listener up itself.
        if ((dirtyFlags & 0x2L) != 0) {

            this.mainLayout.setOnClickListener(mCallback2);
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

    private LearningPassBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {

        super(bindingComponent, root, 0);

        this.mainLayout = (ConstraintLayout) bindings[0];
        this.mainLayout.setTag(null);

        setRootTag(root);
        // listeners
        mCallback2 = new ClickDispatcher(this, 1);
        invalidateAll();
    }
}
