package pricing;

import com.dornerio.tbapp.models.events.EventGsonReferralsResponse;
import com.dornerio.tbapp.models.misc.Student;

import java.util.ArrayList;

/**
 * The pass-selection dialog as PricingPresenter drives it: the passes, the student's pass expiry
 * or referral header, and the loading, content, error (showProgress) and no-network states.
 */
public interface PricingView {

    void setPresenter(PricingPresenter presenter);

    void setupToolbar();

    void showLoading(boolean show);

    void showContent();

    void showProgress();

    void showNoNetwork();

    void showPasses(ArrayList<Object> passes);

    void setSelectedIndex(int idx);

    void showPassMeta(Student.TBPassMeta meta);

    void setHeaderText(String text);

    void setSubheaderText(String text);

    void setTertiaryTitleVisible(boolean visible);

    void showHaveReferralCode();

    void showReferralInfo(EventGsonReferralsResponse response);

    void showReferralDialog();

    void verifyMobile();

    void showCouponSuccess();

    void dismissLoading();

    void showToast(String message);

    void closeDialog();
}
