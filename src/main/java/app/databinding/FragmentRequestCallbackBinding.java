/*
 * Binds the request callback layout by declaring its seven views with ids and its root directly on
 * this class. mapBindings fills an eight-slot array using the static id-to-slot table. The
 * constructor assigns each slot to its field, then tags the root and invalidates. With no
 * variables and a field-change handler that always refuses, executeBindings only clears the dirty
 * flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Generated binding of layout fragment_request_callback (root tag "layout/fragment_request_callback_0").
 * It finds the views of the inflated layout by id; its fields are declared here. The layout has no variables.
 */
public class FragmentRequestCallbackBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Each id's slot number must match the index the constructor reads. For example,
        // goal_name_tv goes to slot 1, which becomes goalNameTv.
        sViewsWithIds.put(com.dornerio.tbapp.tb_super.R.id.goal_name_tv, 1);
        sViewsWithIds.put(com.dornerio.tbapp.tb_super.R.id.select_icon_iv, 2);
        sViewsWithIds.put(com.dornerio.tbapp.tb_super.R.id.mobile_number_et, 3);
        sViewsWithIds.put(com.dornerio.tbapp.tb_super.R.id.greeting_tv, 4);
        sViewsWithIds.put(com.dornerio.tbapp.tb_super.R.id.request_acall_button, 5);
        sViewsWithIds.put(com.dornerio.tbapp.tb_super.R.id.not_interested_btn, 6);
        sViewsWithIds.put(com.dornerio.tbapp.tb_super.R.id.close_btn, 7);
    }

    @NonNull
    public final TextView goalNameTv;
    @NonNull
    public final ImageView selectIconIv;
    /**
     * The one editable view: it is cast to EditText, so the layout element must be an EditText or
     * a subclass of it.
     */
    @NonNull
    public final EditText mobileNumberEt;
    @NonNull
    public final TextView greetingTv;
    /**
     * Filled from the view with id request_acall_button, which is cast to TextView.
     */
    @NonNull
    public final TextView requestACallButton;
    @NonNull
    public final TextView notInterestedBtn;
    @NonNull
    public final ImageView closeBtn;
    /**
     * The root, kept private and used here only to clear its layout tag.
     */
    @NonNull
    private final LinearLayout mboundView0;

    private long mDirtyFlags = -1;

    public FragmentRequestCallbackBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 slots: the root at 0 plus seven views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private FragmentRequestCallbackBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent receives no views, because this class assigns its own fields below.
        super(bindingComponent, root, 0);
        this.goalNameTv = (TextView) bindings[1];
        this.selectIconIv = (ImageView) bindings[2];
        this.mobileNumberEt = (EditText) bindings[3];
        this.greetingTv = (TextView) bindings[4];
        this.requestACallButton = (TextView) bindings[5];
        this.notInterestedBtn = (TextView) bindings[6];
        this.closeBtn = (ImageView) bindings[7];
        // The cast requires the layout's root element to be a LinearLayout.
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets bit 0x1 and schedules a pass, so hasPendingBindings returns true until
        // executeBindings runs.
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
            mDirtyFlags = 0;
        }
    }
}
