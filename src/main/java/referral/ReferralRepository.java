/*
 * Contract for the data side of the referral screen: it exposes observables for promo images and
 * terms, reports login, phone and connectivity state plus the reward value, and runs redeem and
 * referral fetch requests.
 */
package referral;

import android.widget.TextView;

import com.dornerio.tbapp.models.events.EventGsonReferralsResponse;
import com.dornerio.tbapp.models.events.EventSuccessSimpleGson;
import com.dornerio.tbapp.models.leaderboard.ReferralImages;
import com.dornerio.tbapp.models.referral.tnc.ReferralTnc;

import app.network2.ResponseCallback;

import reactive.Observable2;

public interface ReferralRepository {
    Observable2<ReferralImages> getImagesObservable();

    Observable2<ReferralTnc> getTncObservable();

    boolean isLoggedIn();

    boolean isPhoneVerified();

    boolean isConnected();

    int getRewardValue();

    /**
     * The result comes back through responseCallback, not a return value, so callers must react
     * inside that callback.
     */
    void redeemPromoCode(final String referralCode, final TextView referralCodeText, final ResponseCallback<EventSuccessSimpleGson> responseCallback);

    void refresh();

    void fetchReferrals(ResponseCallback<EventGsonReferralsResponse> responseCallback);

    void saveReferralsResponse(EventGsonReferralsResponse eventGsonReferrals);
}
