/*
 * Callbacks the referral screen implements so its view model can push results into it: redeem
 * outcomes, visibility of the code entry area, the reward value, the referral code and fetched
 * referral data.
 */
package referral;

import com.dornerio.tbapp.base_question.BaseView;
import com.dornerio.tbapp.models.events.EventGsonReferralsResponse;
import com.dornerio.tbapp.models.events.EventSuccessSimpleGson;

public interface ReferralView extends BaseView<ReferralViewModel>  {
    void onReferralCodeResult(EventSuccessSimpleGson eventGson);

    void setEnterCodeVisible(boolean enterCodeVisible);

    void showTestPassBottomSheet();

    void setDataHolder(EventGsonReferralsResponse.DataHolder eventGson);

    void onMessage(String eventMessage);

    void onDataRefreshed();

    void setRewardValues(int refferalReward);

    void setReferralCode(String referralCode);
}
