/*
 * Binds a layout that includes a coupon sub-layout and forwards its two variables, the coupon item
 * and its handler, to that included binding. Each setter stores the value in the parent's field,
 * sets a dirty bit (0x1 for coupon, 0x2 for handler) and requests a rebind. invalidateAll sets 0x4
 * and also invalidates the included binding. executeBindings snapshots and clears the bits, pushes
 * the changed values down, and then runs the included binding in the same pass.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.R;
import com.dornerio.tbapp.models.mockTest.TestPassCouponItem;

import coupon.CouponActionHandler;
import app.valtara.BindingIds;

public class TestPassCouponBinding extends CouponBinding {

    /**
     * Assigned in the static block at the end of the class. That block records that slot 0, the
     * root, contains one include, bound into slot 1 from include_test_pass_i_have_a_coupon_item.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    private long dirtyFlags = -1L;

    private final CouponIncludeBinding includedCoupon;

    private final ConstraintLayout rootLayout;

    public TestPassCouponBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x4L;
        }

        // Invalidates the nested binding too, so a full rebind reaches the coupon views and not
        // only this binding's flags.
        includedCoupon.invalidateAll();

        requestRebind();
    }

    @Override
    public void setCouponHandler(CouponActionHandler couponHandler) {
        this.couponHandler = couponHandler;

        synchronized (this) {
            dirtyFlags |= 0x2L;
        }

        notifyPropertyChanged(BindingIds.listener);
        super.requestRebind();
    }

    @Override
    public void setCoupon(TestPassCouponItem coupon) {
        this.coupon = coupon;

        synchronized (this) {
            dirtyFlags |= 0x1L;
        }

        notifyPropertyChanged(BindingIds.coupon);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        TestPassCouponItem coupon = this.coupon;
        CouponActionHandler couponHandler = this.couponHandler;

        // Mask 0x5 pairs the coupon bit with the full-invalidate bit, so the coupon is pushed
        // after either setCoupon or invalidateAll. For example, flags 0x4 give 0x4 & 0x5 = 0x4,
        // which is nonzero. Mask 0x6 does the same for the handler.
        long couponFlag5 = dirtyFlags & 0x5L;

        boolean couponFlag6 = (dirtyFlags & 0x6L) != 0;

        if (couponFlag6) {

            this.includedCoupon.setCouponHandler(couponHandler);
        }
        if (couponFlag5 != 0) {

            this.includedCoupon.setCoupon(coupon);
        }

        // Runs the included binding within this pass, so its views reflect the values just set.
        ViewDataBinding.executeBindingsOn(includedCoupon);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {

            if (dirtyFlags != 0L) {
                return true;
            }
        }

        // Checked outside the lock. Pending work in the included binding makes this binding report
        // pending as well.
        if (includedCoupon.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    private TestPassCouponBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {

        super(bindingComponent, root, 0);

        this.includedCoupon = (CouponIncludeBinding) bindings[1];
        // Links the included binding to this one, so its rebind requests are routed through this
        // binding.
        setContainedBinding(this.includedCoupon);

        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    static {

        // includes

        sIncludes = new ViewDataBinding.IncludedLayouts(2);

        sIncludes.setIncludes(0,

                new String[]{"include_test_pass_i_have_a_coupon_item"},

                new int[]{1},

                new int[]{R.layout.include_test_pass_i_have_a_coupon_item});

        sViewsWithIds = null;
    }
}
