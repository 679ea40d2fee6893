/*
 * Mediates between a ReferralView and ReferralRepositoryImpl. start checks the network and pushes
 * the referral code and reward to the view. It then starts three Rx loads whose results are posted
 * into LiveData, plus a callback load of the referrals. The active flag, set by the view, gates
 * each callback that touches the view; stop clears just the Rx subscriptions held in disposables.
 * The constructor hands this presenter to the view, so the view gets it before any other method
 * runs.
 */
package referral;

import android.text.TextUtils;
import android.widget.TextView;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.dornerio.tbapp.models.events.EventGsonReferralsResponse;
import com.dornerio.tbapp.models.events.EventSuccessSimpleGson;
import com.dornerio.tbapp.models.leaderboard.LeaderBoardResponse;
import com.dornerio.tbapp.models.leaderboard.ReferralImages;
import com.dornerio.tbapp.models.referral.tnc.ReferralTnc;

import app.network2.ResponseCallback;
import app.prefs.AppPrefs;
import app.ui.util.ToastUtils;
import connectivity.ConnectivityChecker;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Drives the referral screen: on start it shows the student's code and reward, loads the
 * referrals response, and fills the images, leaderboard and terms LiveData; it redeems promo
 * codes. The view is handed this view model when it is built.
 */
public class ReferralPresenterImpl implements ReferralViewModel {
    private final ReferralView view;
    private final ReferralRepositoryImpl repository;
    private final ConnectivityChecker connectivityChecker;
    private final MutableLiveData<ReferralImages> imagesLiveData = new MutableLiveData<>();
    private final MutableLiveData<LeaderBoardResponse> leaderBoardLiveData = new MutableLiveData<>();
    private final MutableLiveData<ReferralTnc> tncLiveData = new MutableLiveData<>();
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Starts true, so results that arrive before any setActive call still reach the view.
     */
    private boolean active = true;

    public ReferralPresenterImpl(ReferralView view, ReferralRepositoryImpl repository, ConnectivityChecker connectivityChecker) {
        this.view = view;
        this.repository = repository;
        this.connectivityChecker = connectivityChecker;
        // This presenter escapes before construction ends, but every field is already assigned, so
        // the view may call back at once.
        view.attachViewModel(this);
    }

    @Override
    public void start() {
        // When offline, nothing loads and the code and reward stay unset. Calling start again
        // after reconnecting runs the whole sequence.
        if (!connectivityChecker.isConnected()) {
            view.showNoNetworkState();
            return;
        }
        view.setReferralCode(AppPrefs.getMyReferralId());
        view.setRewardValues(repository.getRewardValue());
        // postValue is used because the Single is subscribed on an io thread. Errors are only
        // logged, so a failed load leaves its LiveData without a value.
        disposables.add(repository.getImagesObservable().subscribeOn(Schedulers.io())
                .subscribe(imagesLiveData::postValue, ToastUtils::logException));
        disposables.add(repository.getLeaderBoardObservable().subscribeOn(Schedulers.io())
                .subscribe(leaderBoardLiveData::postValue, ToastUtils::logException));
        disposables.add(repository.getTncObservable().subscribeOn(Schedulers.io())
                .subscribe(tncLiveData::postValue, ToastUtils::logException));
        repository.fetchReferrals(new ResponseCallback<EventGsonReferralsResponse>() {
            @Override
            public void onSuccess(EventGsonReferralsResponse response) {
                // An unsuccessful response is dropped silently: no message, no change to the code
                // box, nothing saved.
                if (!active || !response.success) return;
                repository.saveReferralsResponse(response);
                view.setDataHolder(response.data);
                // A student who was already referred has no code left to enter.
                view.setEnterCodeVisible(response.data == null || response.data.referrer == null);
            }

            @Override
            public void onError(String message, String api) {
                if (active) view.onMessage(message);
            }
        });
    }

    @Override
    public void stop() {
        // clear rather than dispose, so the same presenter can start again and add new
        // subscriptions.
        disposables.clear();
    }

    @Override
    public void setActive(boolean active) {
        this.active = active;
    }

    /** 0: no phone number, 1: number not verified, 2: number verified. */
    @Override
    public int getRewardAmount() {
        // Example: an empty stored mobile gives 0 even if the repository reports the phone as
        // verified, because the mobile check comes first.
        if (TextUtils.isEmpty(AppPrefs.getMobile())) return 0;
        return repository.isPhoneVerified() ? 2 : 1;
    }

    @Override
    public boolean isPhoneVerifiedState() {
        return repository.isPhoneVerified();
    }

    @Override
    public void redeemPromoCode(String referralCode, TextView referralCodeText) {
        // The code's TextView is passed down to ReferralApi along with the code text.
        repository.redeemPromoCode(referralCode, referralCodeText, new ResponseCallback<EventSuccessSimpleGson>() {
            @Override
            public void onSuccess(EventSuccessSimpleGson result) {
                if (active) view.onReferralCodeResult(result);
            }
        });
    }

    /** A redeemed code: the message is shown, the code box goes and the referrals load again. */
    @Override
    public void onRedeemResult(EventSuccessSimpleGson eventGson) {
        view.onMessage(eventGson.message);
        view.setEnterCodeVisible(false);
        repository.refresh();
    }

    @Override
    public LiveData<ReferralImages> getImagesLiveData() {
        return imagesLiveData;
    }

    @Override
    public LiveData<LeaderBoardResponse> getLeaderBoardLiveData() {
        return leaderBoardLiveData;
    }

    @Override
    public LiveData<ReferralTnc> getTncLiveData() {
        return tncLiveData;
    }
}
