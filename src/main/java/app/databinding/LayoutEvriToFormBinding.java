/*
 * Fills the fields of FeedbackFormBinding from an inflated feedback form layout, then runs a
 * rebind cycle that sets nothing. The public constructor maps the root and five id-bearing views
 * into a six-slot array. The private one casts slots 1 to 5 to their widget types, passes them to
 * the superclass, keeps slot 0 as the root, attaches the binding and calls invalidateAll.
 * invalidateAll sets mDirtyFlags and requests a rebind, and executeBindings clears the flag.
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
import androidx.recyclerview.widget.RecyclerView;
import com.airbnb.lottie.LottieAnimationView;

/**
 * Generated binding of layout layout_super_feedback_form (root tag "layout/layout_super_feedback_form_0").
 * It finds the views of the inflated layout by id; its views go to FeedbackFormBinding. The layout has no variables.
 */
public class LayoutEvriToFormBinding extends FeedbackFormBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slot numbers 1 to 5 must match the argument order of the superclass call in the private
        // constructor.
        sViewsWithIds.put(com.dornerio.tbapp.tb_super.R.id.rv_questions, 1);
        sViewsWithIds.put(com.dornerio.tbapp.tb_super.R.id.questions_header, 2);
        sViewsWithIds.put(com.dornerio.tbapp.tb_super.R.id.tv_greeting, 3);
        sViewsWithIds.put(com.dornerio.tbapp.tb_super.R.id.greeting_layout, 4);
        sViewsWithIds.put(com.dornerio.tbapp.tb_super.R.id.greeting_animation, 5);
    }

    @NonNull
    private final LinearLayout mboundView0;

    private long mDirtyFlags = -1;

    public LayoutEvriToFormBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots hold the root and the five mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private LayoutEvriToFormBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A cast throws ClassCastException if a view's type in the layout differs, for example if
        // greeting_layout were not a LinearLayout.
        super(bindingComponent, root, 0, (RecyclerView) bindings[1], (TextView) bindings[2], (TextView) bindings[3], (LinearLayout) bindings[4], (LottieAnimationView) bindings[5]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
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
        // There are no observable fields, so nothing triggers a rebind here.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
