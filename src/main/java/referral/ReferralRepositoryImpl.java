/*
 * Gathers the referral screen's data from three sources. StudentApi supplies Rx Singles for the
 * images, terms and leaderboard. Stored preferences and remote config supply the login, phone and
 * reward values. ReferralApi handles the callback-based referral and promo-code calls. The wrapped
 * Singles subscribe to their source only when they are subscribed themselves, and
 * saveReferralsResponse keeps the last response in memory for this instance.
 */
package referral;

import android.content.Context;
import android.widget.TextView;

import com.dornerio.tbapp.analytics.RemoteConfigHelper;
import com.dornerio.tbapp.models.events.EventGsonReferralsResponse;
import com.dornerio.tbapp.models.events.EventSuccessSimpleGson;
import com.dornerio.tbapp.models.leaderboard.LeaderBoardResponse;
import com.dornerio.tbapp.models.leaderboard.ReferralImages;
import com.dornerio.tbapp.models.misc.LoadingInterface;
import com.dornerio.tbapp.models.referral.tnc.ReferralTnc;
import com.dornerio.tbapp.network.BaseRepository;
import com.dornerio.tbapp.network.NetworkUtils;

import app.network.api.StudentApi;
import app.network2.ReferralApi;
import app.network2.ResponseCallback;
import app.prefs.AppPrefs;
import io.reactivex.Single;
import io.reactivex.SingleObserver;
import reactive.Observable2;

/**
 * The referral screen's data source: the promotion images, terms and leaderboard, the student's
 * login and phone state, and the referrals and promo-code requests of ReferralApi.
 */
public class ReferralRepositoryImpl extends BaseRepository implements ReferralRepository {
    // Guessed addresses, in the sheet form the post-payment terms are read from.
    private static final String URL_REFERRAL_IMAGES = "https://functions.example/getSheetJSON?id=YOUR_SHEET_ID&gid=0&cache=true";
    private static final String URL_REFERRAL_TNC = "https://functions.example/getSheetJSON?id=YOUR_SHEET_ID&gid=1&cache=true";

    private final Context context;
    /**
     * Created along with each instance from the base repository's Retrofit, so one repository
     * reuses one service.
     */
    private final StudentApi service = getRetrofit().create(StudentApi.class);
    private final ReferralApi referralApi = new ReferralApi();
    private EventGsonReferralsResponse referralsResponse;

    public ReferralRepositoryImpl(Context context) {
        this.context = context;
    }

    /**
     * Adapts a Single to Observable2 by forwarding subscriptions: each subscribe on the wrapper
     * becomes one subscribe on the source, with the same observer.
     */
    private static <T> Observable2<T> wrap(final Single<T> single) {
        return new Observable2<T>() {
            @Override
            protected void subscribeActual(SingleObserver<? super T> observer) {
                single.subscribe(observer);
            }
        };
    }

    @Override
    public Observable2<ReferralImages> getImagesObservable() {
        return wrap(service.getReferralImages(URL_REFERRAL_IMAGES));
    }

    @Override
    public Observable2<ReferralTnc> getTncObservable() {
        return wrap(service.getReferralTncSingle(URL_REFERRAL_TNC));
    }

    /**
     * Returns the plain Single with no wrapping; the presenter subscribes to it the same way as
     * the wrapped ones.
     */
    public Single<LeaderBoardResponse> getLeaderBoardObservable() {
        return service.getReferralLeaderboard("");
    }

    @Override
    public boolean isLoggedIn() {
        return AppPrefs.isLoggedIn();
    }

    @Override
    public boolean isPhoneVerified() {
        return AppPrefs.isMobileVerified();
    }

    @Override
    public boolean isConnected() {
        return NetworkUtils.isConnected(context);
    }

    /** The reward for one referral, from the remote config (the key is a guess). */
    @Override
    public int getRewardValue() {
        // The long is narrowed by a cast, so a value above Integer.MAX_VALUE wraps: 2147483648
        // becomes -2147483648.
        return (int) RemoteConfigHelper.getInstance().getConfigValue().getLong("referral_reward_amount");
    }

    @Override
    public void redeemPromoCode(String referralCode, TextView referralCodeText, ResponseCallback<EventSuccessSimpleGson> responseCallback) {
        referralApi.redeemReferralCode(referralCode, context, referralCodeText, responseCallback);
    }

    @Override
    public void refresh() {
        referralApi.loadReferrals(context, LoadingInterface.DUMMY);
    }

    @Override
    public void fetchReferrals(ResponseCallback<EventGsonReferralsResponse> responseCallback) {
        referralApi.fetchReferrals(context, responseCallback);
    }

    @Override
    public void saveReferralsResponse(EventGsonReferralsResponse eventGsonReferrals) {
        // Only the latest response is kept; each save replaces the one before.
        referralsResponse = eventGsonReferrals;
    }
}
