/*
 * Fetches the referred users on an io thread, turns the response into rows and hands them to the
 * view on the main thread. A reminder is sent the same way and marks its conversion reminded. Both
 * kinds of request go into one CompositeDisposable, which stop clears, so start has to run again
 * after a stop for data to load. Results are dropped when the view is no longer active.
 */
package com.dornerio.tbapp.android.referral.earnings

import android.content.Context
import app.prefs.AppPrefs
import app.referral.list.ConversionListener
import app.referral.list.ReferralView
import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.referral.Conversion
import com.dornerio.tbapp.models.referral.InviteMoreFriends
import com.dornerio.tbapp.models.referral.NoReferredUser
import com.dornerio.tbapp.models.referral.ReferredUserResponse
import com.dornerio.tbapp.models.referral.TotalEarning
import com.dornerio.tbapp.repo.repositories.ReferralsRepo
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

/**
 * The earnings page's view model: it loads the student's referrals (ReferralsRepo.getReferralUsers)
 * into the rows ReferralAdapter shows (the total earned from the friends who bought, then each
 * friend and an invite row; with no friends yet, the invite row with the offer), and sends a
 * friend's reminder (sendConversion).
 */
class EarningsPresenter(
    private val context: Context,
    private val view: ReferralView,
    private val repo: ReferralsRepo = ReferralsRepo.getInstance()
) : ConversionListener {

    /**
     * Holds the load and any reminder requests; clear disposes them but leaves the container
     * usable for a later start or retry.
     */
    private val disposables = CompositeDisposable()

    override fun start() {
        view.showProgress(true)
        disposables.add(repo.getReferralUsers()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                view.showProgress(false)
                // Progress is hidden even when the view has gone; only the rows are skipped.
                if (view.isActive) view.showItems(buildItems(response))
            }, {
                view.showProgress(false)
                if (view.isActive) view.showErrorState()
            }))
    }

    override fun stop() = disposables.clear()

    override fun retry() = start()

    override fun onConversionSelected(conversion: Conversion) {
        disposables.add(repo.sendConversion(conversion)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // Set before showConversion so that the rebound row sees the conversion as
                // reminded.
                conversion.isReminded = true
                if (view.isActive) {
                    view.showConversion(conversion)
                    view.showReminder(conversion)
                }
            }, {
                if (view.isActive) view.showErrorState()
            }))
    }

    private fun buildItems(response: ReferredUserResponse): ArrayList<Any> {
        val data = response.data
        val conversions = data?.referrals?.conversions.orEmpty()
        // Falls back to the referral id kept in AppPrefs when the response carries none.
        val code = data?.referrals?.id ?: AppPrefs.getMyReferralId()
        val cashback = data?.cashbackAmount ?: 0
        // Only conversions whose stage is "success", ignoring case, count, and a missing amount
        // counts as 0: stages success 50, SUCCESS 30 and pending 20 give 80.
        val earned = conversions.filter { it.stage.equals("success", true) }.sumOf { it.paytmAmount ?: 0 }
        val items = arrayListOf<Any>(TotalEarning(context.getString(R.string.referral_total_earning, earned)))
        // With no conversions there are two rows, the total (0) and the no-referred-user row with
        // the cashback as a Double; otherwise the total, each conversion, then the invite row.
        if (conversions.isEmpty()) {
            items.add(NoReferredUser(code, cashback.toDouble(), data?.smallReferrerUrl))
        } else {
            items.addAll(conversions)
            items.add(InviteMoreFriends(code, cashback))
        }
        return items
    }
}
