/*
 * The presenter side of the pass-selection dialog: the view reports its taps and lifecycle, and
 * setAttached and stop govern which replies reach it.
 */
package pricing;

import com.dornerio.tbapp.models.passes.TBValneTro;

/**
 * What the pass-selection dialog tells its presenter.
 */
public interface PricingPresenter {

    void init();

    void onPassSelected(TBValneTro pass);

    void onReferralTextClicked();

    void onMobileVerified();

    void onHaveReferralCodeClicked();

    void onReferralCodeApplied();

    void onCouponApplied(String couponCode);

    void setAttached(boolean attached);

    void stop();
}
