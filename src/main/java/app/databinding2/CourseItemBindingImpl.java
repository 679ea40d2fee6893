/*
 * Binds a list row that shows a name, a count and two images, and turns a tap on the whole row
 * into a CourseClickListener call. setListener and setCount store their values, raise a dirty bit
 * and schedule a rebind. executeBindings() attaches the click dispatcher to the root only on a
 * full rebind. onClick reads the current listener and count at the moment of the tap.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.download.courses.CourseClickListener;
import app.valtara.BindingIds;
import com.dornerio.tbapp.R;

/**
 * Bit 0x1 marks a new listener, 0x2 a new count, and 0x4 a full rebind from invalidateAll().
 */
public class CourseItemBindingImpl extends CourseItemBindingBase implements callback.ClickDispatcher.ClickListener  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 4 come from ids and slot 0 is the root, so the array length is 5.
        sViewsWithIds.put(R.id.course_name_tv, 1);
        sViewsWithIds.put(R.id.imageView12, 2);
        sViewsWithIds.put(R.id.course_count_tv, 3);
        sViewsWithIds.put(R.id.view_more_iv, 4);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener clickListener;

    public CourseItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private CourseItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[3]
            , (TextView) bindings[1]
            , (ImageView) bindings[2]
            , (ImageView) bindings[4]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // listeners
        clickListener = new callback.ClickDispatcher(this, 1);
        // clickListener is created just above, before this call raises bit 0x4, so the 0x4 pass in
        // executeBindings() never attaches a null listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setListener(@Nullable CourseClickListener listener) {
        // The field is set before the bit is raised, so any pass that sees 0x1 also sees the new
        // listener. notifyPropertyChanged lets observers of this binding hear about the change.
        this.listener = listener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingIds.listener);
        super.requestRebind();
    }
    @Override
    public void setCount(@Nullable String count) {
        // A null count is stored as it is and later passed straight to onCourseClicked.
        this.count = count;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingIds.count);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void onClick(int callbackArg_0, android.view.View callbackArg_1) {
        // listener and count are read at click time, so setting them later needs no rebind. That
        // is why executeBindings() ignores bits 0x1 and 0x2.
        CourseClickListener listener = this.listener;
        String countValue = this.count;

        // With no listener set, a tap does nothing. The id argument and the view argument are both
        // ignored.
        boolean listenerNotNull = (listener) != (null);
        if (listenerNotNull) {



            // Example: after setCount("12") and setListener(l), a tap calls
            // l.onCourseClicked("12") even if no rebind has run since.
            listener.onCourseClicked(countValue);
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing in one locked step means a setter called during the pass raises
            // its bit again and is picked up by the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x4L) != 0) {

            this.rootLayout.setOnClickListener(clickListener);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
