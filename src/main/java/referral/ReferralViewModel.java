/*
 * Contract the referral screen calls into: it reads the reward amount and phone state, forwards
 * promo code redemptions and their results, and observes LiveData for images, leaderboard and
 * terms; ReferralsFragment calls setActive(false) when it detaches.
 */
package referral;

import android.widget.TextView;

import androidx.lifecycle.LiveData;

import com.dornerio.tbapp.base_question.BaseViewModel;
import com.dornerio.tbapp.models.events.EventSuccessSimpleGson;
import com.dornerio.tbapp.models.leaderboard.LeaderBoardResponse;
import com.dornerio.tbapp.models.leaderboard.ReferralImages;
import com.dornerio.tbapp.models.referral.tnc.ReferralTnc;

public interface ReferralViewModel extends BaseViewModel {
    int getRewardAmount();

    void redeemPromoCode(final String referralCode, final TextView referralCodeText);

    void onRedeemResult(final EventSuccessSimpleGson eventGson);

    boolean isPhoneVerifiedState();

    LiveData<ReferralImages> getImagesLiveData();

    LiveData<LeaderBoardResponse> getLeaderBoardLiveData();

    LiveData<ReferralTnc> getTncLiveData();

    void setActive(boolean active);
}
