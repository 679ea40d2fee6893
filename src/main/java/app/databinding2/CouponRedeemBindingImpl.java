/*
 * Binds a layout holding a TextView, a TextInputLayout around an AppCompatEditText, and a
 * MaterialButton under a root ConstraintLayout. The public constructor gathers the views into a
 * five-slot array with mapBindings and the private one casts and forwards them. invalidateAll()
 * then schedules the first pass.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;
import com.dornerio.tbapp.R;

/**
 * No variables are bound. invalidateAll() sets bit 0x1, hasPendingBindings() reports it and executeBindings() only clears it, so the views
 * keep their layout values.
 */
public class CouponRedeemBindingImpl extends CouponRedeemBindingBase  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each id maps to a fixed slot, 1 through 4; slot 0 is the root, which gives the array
        // length 5 used below.
        sViewsWithIds.put(R.id.textView30, 1);
        sViewsWithIds.put(R.id.input_redeem_coupon, 2);
        sViewsWithIds.put(R.id.redeem_coupon_code_et, 3);
        sViewsWithIds.put(R.id.coupon_code_button, 4);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;

    public CouponRedeemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private CouponRedeemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base constructor takes the views in its own parameter order, not slot order, so slot
        // 4 (the button) goes first. Reordering these casts would hand a view to the wrong field
        // or fail the cast.
        super(bindingComponent, root, 0
            , (MaterialButton) bindings[4]
            , (TextInputLayout) bindings[2]
            , (AppCompatEditText) bindings[3]
            , (TextView) bindings[1]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the marker tag the root carried for mapBindings before setRootTag links the root
        // to this binding.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until the first executeBindings() pass, and again after each
            // invalidateAll().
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
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
