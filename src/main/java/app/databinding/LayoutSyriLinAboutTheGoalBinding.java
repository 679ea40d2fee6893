/*
 * Wraps an inflated view tree whose root is a LinearLayout and exposes five of its child views as
 * public final fields, each resolved once in the constructor. The public constructor has
 * mapBindings collect the views into a six-slot array, and the private one casts each slot to its
 * field type. A single dirty flag, guarded by the object lock, tracks whether a rebind is pending.
 * invalidateAll sets it, hasPendingBindings reads it and executeBindings clears it, and no view is
 * ever written with data.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Generated binding of layout layout_super_landing_about_the_goal (root tag "layout/layout_super_landing_about_the_goal_0").
 * It finds the views of the inflated layout by id; its fields are declared here. The layout has no variables.
 */
public class LayoutSyriLinAboutTheGoalBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the array that mapBindings returns. Slot 0 is reserved
        // for the root, so the ids take slots 1 to 5.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.dornerio.tbapp.tb_super.R.id.close_button, 1);
        sViewsWithIds.put(com.dornerio.tbapp.tb_super.R.id.about_goal_title, 2);
        sViewsWithIds.put(com.dornerio.tbapp.tb_super.R.id.about_goal_web_view, 3);
        sViewsWithIds.put(com.dornerio.tbapp.tb_super.R.id.download_brochure_layout, 4);
        sViewsWithIds.put(com.dornerio.tbapp.tb_super.R.id.download_brochure_text, 5);
    }

    @NonNull
    public final ImageView closeButton;
    @NonNull
    public final TextView aboutGoalTitle;
    @NonNull
    public final WebView aboutGoalWebView;
    @NonNull
    public final LinearLayout downloadBrochureLayout;
    @NonNull
    public final TextView downloadBrochureText;
    @NonNull
    private final LinearLayout mboundView0;

    /**
     * Starts with every bit set, so bindings count as pending even before the constructor's
     * invalidateAll narrows the value to the single bit 0x1.
     */
    private long mDirtyFlags = -1;

    public LayoutSyriLinAboutTheGoalBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 6 is the array length: the root in slot 0 plus the five mapped ids. A slot
        // whose view is not found keeps the array default of null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private LayoutSyriLinAboutTheGoalBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable fields are registered, which is why onFieldChange can simply return
        // false.
        super(bindingComponent, root, 0);
        this.closeButton = (ImageView) bindings[1];
        this.aboutGoalTitle = (TextView) bindings[2];
        this.aboutGoalWebView = (WebView) bindings[3];
        this.downloadBrochureLayout = (LinearLayout) bindings[4];
        this.downloadBrochureText = (TextView) bindings[5];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Drops the root view's tag once the views have been resolved.
        this.mboundView0.setTag(null);
        // Attaches this binding to the root view so it can be looked up from that view later.
        setRootTag(root);
        // Marks the binding dirty and schedules a rebind, so hasPendingBindings reports true until
        // executeBindings has run.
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
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // There are no variables to copy into views, so a rebind only clears the flag.
            mDirtyFlags = 0;
        }
    }
}
