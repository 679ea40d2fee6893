/*
 * Loads start only from the view's calls: init shows the header and starts both fetches, a
 * verified mobile fetches the referral offer again, and an applied referral code reloads the
 * passes. The attached flag gates every reply, but only the pass fetches are held in disposables.
 */
package pricing;

import android.app.Activity;

import com.dornerio.tbapp.models.events.EventGsonReferralsResponse;
import com.dornerio.tbapp.models.misc.Student;
import com.dornerio.tbapp.models.passes.TBValneTro;
import com.dornerio.tbapp.network.NetworkUtils;

import java.util.ArrayList;

import app.network2.ResponseCallback;
import app.prefs.AppPrefs;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Loads the passes and the student's referral offer into the pass-selection dialog and takes a
 * chosen pass to checkout. Hands itself to the view, which calls init. Replies that arrive while
 * the view is detached are dropped; stop() cancels the pending ones.
 */
public class PricingPresenterImpl implements PricingPresenter {

    private final PricingView view;
    private final PricingDataSource dataSource;
    private final PricingCouponHandler couponHandler;
    private final Activity activity;
    private final String passType;
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Starts true, so replies reach the view until setAttached(false) is called.
     */
    private boolean attached = true;

    public PricingPresenterImpl(PricingView view, PricingDataSource dataSource, PricingCouponHandler couponHandler,
                                Activity activity, String passType) {
        this.view = view;
        this.dataSource = dataSource;
        this.couponHandler = couponHandler;
        this.activity = activity;
        this.passType = passType;
        view.setPresenter(this);
    }

    @Override
    public void init() {
        view.setupToolbar();
        Student.TBPassMeta meta = AppPrefs.getTbPassMeta();
        // Pass details appear only when stored meta exists.
        if (meta != null && meta.exists())
            view.showPassMeta(meta);
        view.showHaveReferralCode();
        loadPasses();
        loadReferralInfo();
    }

    private void loadPasses() {
        view.showLoading(true);
        // Fetched on an io thread and delivered on the main thread, so the view is only touched
        // there.
        disposables.add(dataSource.fetchPasses()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(passes -> {
                    if (!attached) return;
                    view.showPasses(new ArrayList<Object>(passes));
                    view.showContent();
                }, error -> {
                    if (!attached) return;
                    // A failure while connected shows the error state (showProgress); with no
                    // connection it shows the no-network state.
                    if (NetworkUtils.isConnected(activity))
                        view.showProgress();
                    else
                        view.showNoNetwork();
                }));
    }

    private void loadReferralInfo() {
        // This request is not added to disposables, so stop does not cancel it; only the attached
        // check keeps its reply away from the view.
        dataSource.fetchReferrals(new ResponseCallback<EventGsonReferralsResponse>() {
            @Override
            public void onSuccess(EventGsonReferralsResponse response) {
                // A null reply, or one without success, leaves the referral area unchanged.
                if (attached && response != null && response.success)
                    view.showReferralInfo(response);
            }
        });
    }

    @Override
    public void onPassSelected(TBValneTro pass) {
        if (pass == null) return;
        // The dialog closes only if checkout started; a host that cannot take payments leaves it
        // open.
        if (couponHandler.startPurchase(pass))
            view.closeDialog();
    }

    @Override
    public void onReferralTextClicked() {
        view.verifyMobile();
    }

    @Override
    public void onMobileVerified() {
        loadReferralInfo();
    }

    @Override
    public void onHaveReferralCodeClicked() {
        view.showReferralDialog();
    }

    @Override
    public void onReferralCodeApplied() {
        view.setTertiaryTitleVisible(false);
        loadPasses();
    }

    @Override
    public void onCouponApplied(String couponCode) {
        // The code is only stored here; it is written onto a pass when one is chosen, so nothing
        // is fetched again.
        couponHandler.setCouponCode(couponCode);
        view.dismissLoading();
        view.showCouponSuccess();
    }

    @Override
    public void setAttached(boolean attached) {
        this.attached = attached;
    }

    @Override
    public void stop() {
        // clear disposes the pending pass fetches but keeps the container usable, so later loads
        // can still be added.
        disposables.clear();
    }
}
