package pricing;

import android.text.TextUtils;

import com.dornerio.tbapp.base.ui.activities.BaseActivity;
import com.dornerio.tbapp.models.passes.TBValneTro;
import com.dornerio.tbapp.payment.BasePaymentActivity;

/**
 * Holds the coupon applied in the pass-selection dialog and takes a chosen pass to checkout with
 * it. Checkout needs a payment host; with any other host nothing starts.
 */
public class PricingCouponHandler {

    private final BaseActivity hostActivity;
    private String couponCode = "";

    public PricingCouponHandler(BaseActivity hostActivity) {
        this.hostActivity = hostActivity;
    }

    public void setCouponCode(String couponCode) {
        this.couponCode = couponCode != null ? couponCode : "";
    }

    /** True when the payment for the pass was started. */
    public boolean startPurchase(TBValneTro pass) {
        if (!(hostActivity instanceof BasePaymentActivity))
            return false;
        pass.couponCode = couponCode;
        pass.couponApplied = !TextUtils.isEmpty(couponCode);
        ((BasePaymentActivity) hostActivity).startPayment(pass);
        return true;
    }
}
