/*
 * Binds a list item with a ConstraintLayout root, a timer icon, a course text and a date text into
 * the TimerCourseBinding fields. The public constructor has mapBindings fill four slots. The
 * private constructor casts them, keeps the root in a private field, tags the root and marks the
 * binding dirty. executeBindings only clears the flag, since no variables are bound.
 */
package binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class TimerCourseItemBinding extends TimerCourseBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(com.dornerio.tbapp.ui.R.id.timer_iv, 1);
        sViewsWithIds.put(com.dornerio.tbapp.ui.R.id.course_text_tv, 2);
        // Three ids plus the root in slot 0 give the array length of 4.
        sViewsWithIds.put(com.dornerio.tbapp.ui.R.id.date_tv, 3);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    /**
     * -1L starts with every bit set, and the constructor's invalidateAll narrows it to 0x1L. Both
     * values mean a rebind is pending.
     */
    private long dirtyFlags = -1L;
    public TimerCourseItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }
    @Override
    protected void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0;
        }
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

    private TimerCourseItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // Slot 2 goes to courseText, slot 3 to dateText and slot 1 to timerIcon. The two TextView
        // slots share a type, so swapping them still compiles and runs but shows each text in the
        // other's view.
        super(bindingComponent, root, 0, (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clearing the root's tag lets setRootTag replace it with this binding.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
