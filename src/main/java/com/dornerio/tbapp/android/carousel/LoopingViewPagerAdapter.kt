/*
 * Binds banner items into a looping pager: each page is inflated into a data-binding layout, its
 * image is loaded with Glide, an optional countdown is shown and a click handler is attached. Page
 * binding, the timer logic and the click handler all read the single shared binding field, so k
 * must inflate before a binds a position. The adapter observes the host lifecycle and cancels its
 * countdowns on destroy. A click sends several analytics events, then opens the banner deeplink
 * either directly or through RouterActivity.
 */
package com.dornerio.tbapp.android.carousel

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.CountDownTimer
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.asksira.loopingviewpager.a_2
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.request.RequestOptions
import com.dornerio.tbapp.R
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.android.router.RouterActivity
import com.dornerio.tbapp.libs.DateUtils2
import com.dornerio.tbapp.models.misc.AppBanner
import com.dornerio.tbapp.models.misc.AppBannerData
import com.dornerio.tbapp.models.misc.TargetInfo
import databinding.BannerCardItemBinding
import deeplinks.DeeplinkUtil
import app.analytics.events.AnalyticsEventBuilder5
import eventattributes.BannerClickAttributes
import app.analytics.events.LessonEvent
import events.AnalyticsEvent11
import events.BannerClickEvent
import events.VideoEvent
import events.AnalyticsEvent
import app.prefs.AppPrefs
import app.quicknav.QuickNavClickListener
import app.ui.util.ToastUtils
import utils.AppUtils
import com.bumptech.glide.load.engine.DiskCacheStrategy
import java.util.ArrayList
import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * Registers itself as a lifecycle observer on creation, so stop runs when the host reaches
 * ON_DESTROY.
 */
class LoopingViewPagerAdapter(
    context: Context,
    itemList: ArrayList<Any>,
    isInfinite: Boolean,
    private val bannerData: AppBannerData,
    lifecycle: Lifecycle,
    private val clickListener: QuickNavClickListener?
) : a_2<Any>(context, itemList, isInfinite), LifecycleObserver {

    /**
     * Holds the binding of the most recently inflated page, replaced on every call to k.
     */
    private lateinit var binding: BannerCardItemBinding

    private var countDownTimer: CountDownTimer? = null

    /**
     * Keyed by the timer TextView, so a page's timer view has at most one tracked countdown; an
     * entry is cancelled and removed before a new one is started for the same view.
     */
    private val timers = HashMap<TextView, CountDownTimer>()

    /**
     * Stays empty until the first tick of a BannerCountdownTimer writes the format into it.
     */
    private var timerFormat: String

    init {
        lifecycle.addObserver(this)
        timerFormat = ""
    }



    /**
     * Builds the click attributes, using an empty string wherever a banner field is null.
     */
    private fun trackBannerClick(banner: AppBanner, position: String) {
        val event = BannerClickAttributes()
        event.setBannerKey(banner.key ?: "")
        event.setPosition(position)
        event.setScreen(Analytics.getCurrentScreenName())
        val imgUrl = banner.image_url
        // The image name is the text after the first slash: "banners/promo.png" gives "promo.png";
        // with no slash, indexOf returns -1, so the start is 0 and the whole URL is kept. A null
        // URL makes imgName null, and setImageName is skipped.
        val startIndex = if (imgUrl != null) {
            imgUrl.indexOf("/") + 1
        } else 0
        val imgName = banner.image_url?.substring(startIndex)
        event.setTitle(banner.title ?: "")
        event.setId(banner.id ?: "")
        imgName?.let { event.setImageName(it) }
        event.setDeeplink(banner.deeplink ?: "")
        event.setShowFrom(banner.show_from ?: "")
        event.setShowTill(banner.show_till ?: "")
        event.setEnableTimer(banner.enable_timer ?: false)
        event.setTimerStartTime(banner.timer_starttime ?: "")
        event.setTimerEndTime(banner.timer_endtime ?: "")
        event.setTimerText(banner.timer_text ?: "")
        event.setProductId(banner.product_id ?: "")
        event.setProductName(banner.product_name ?: "")
        event.setPromotionType(banner.promotion_type ?: "")
        Analytics.trackEvent(BannerClickEvent(event), d())
    }

    /**
     * Returns true only when start is strictly before "now" and "now" is strictly before end. For
     * example, with a start of 10:00 and an end of 12:00, a "now" of 11:00 passes, but a "now" of
     * exactly 10:00 fails.
     */
    private fun isWithinTimeWindow(startTime: String?, endTime: String?, currentTimeString: String?): Boolean {
        if (startTime == null || endTime == null) return false

        try {
            val startDate = DateUtils2.parseDate(startTime)  // Convert to Date object
            // "Now" is the server time string when it is present and parses; otherwise the device
            // clock is used.
            val endDate = if(!currentTimeString.isNullOrEmpty()) DateUtils2.parseDate(currentTimeString) ?: Date() else Date()
            val endTimeDate = DateUtils2.parseDate(endTime)

            return startDate != null && endTimeDate != null && startDate < endDate && endDate < endTimeDate

        } catch (e: Exception) {
            // Any parse exception is treated as outside the window, which hides the timer.
            return false
        }

    }

    /**
     * Click listeners for elements in the view
     */
    private fun bindClickListener(view: View, banner: AppBanner, position: Int) {
        // Runs in a fixed order: open the live test, send three analytics events, then follow the
        // deeplink.
        view.setOnClickListener {
            clickListener?.openLiveTest(binding.root.context)

            // The label uses a 1-based position, so listPosition 0 is reported as "key - 1".
            Analytics.trackEvent(
                AnalyticsEvent11(
                    "Home",
                    "Promo Banner",
                    "Promo Banner Clicked",
                    banner.key + " - " + (position + 1)
                ), d()
            )
            trackBannerView(banner)
            trackBannerClickEvent()

            trackBannerClick(banner, position.toString())

            // A null deeplink does nothing, and a blank one shows a toast instead of launching
            // anything.
            banner.deeplink?.let { deeplink ->
                if (deeplink.isBlank()) {
                    ToastUtils.showToast(view.context, "Banner Deeplink is empty")
                } else {
                    // Non-Branch links are opened with ACTION_VIEW on the parsed URI. Branch links
                    // are instead handed to RouterActivity in the "branch" extra.
                    val intent = if (!DeeplinkUtil.isBranchLink(deeplink)) {
                        Intent(Intent.ACTION_VIEW, Uri.parse(deeplink))
                    } else {
                        Intent(d(), RouterActivity::class.java).putExtra("branch", deeplink)
                    }
                    intent.putExtra("branch_force_new_session", true)

                    // An ActivityNotFoundException, for example when no app handles the URI, is
                    // only logged, so the click never crashes the pager.
                    try {
                        d().startActivity(intent)
                    } catch (exception: ActivityNotFoundException) {
                        Log.d("Error", "bindClickListener: wrong deeplink => $deeplink")
                    }
                }
            }
        }
    }

    /**
     * Load Image using glide
     */
    private fun loadBannerImage(context: Context, thumbnail: String, imageView: ImageView) {
        // Caches both the source image and the transformed image on disk, and requests it ahead of
        // normal-priority loads.
        val requestOptions = RequestOptions()
            .fallback((com.dornerio.tbapp.resource_module.R.drawable.video_thumbnail_overlay))
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .priority(Priority.HIGH)

        Glide.with(context)
            .load(thumbnail)
            .apply(requestOptions)
            .into(imageView)
    }

    private fun updateTimer(view: View, banner: AppBanner, time: String?) {
        // Cancels any countdown already attached to this timer view before deciding again, so a
        // rebind never leaves two timers writing to one TextView.
        timers.remove(binding.timerTv)?.cancel()
        val enableTimer = banner.enable_timer
        // The timer shows only when enable_timer is true and the current time lies inside the
        // timer window; otherwise the container is hidden.
        if (enableTimer != null && enableTimer && isWithinTimeWindow(
                banner.timer_starttime,
                banner.timer_endtime,
                time
            )
        ) {

            binding.timerContainer.visibility = View.VISIBLE  // Show the timer container
            binding.timerTextTv.text = banner.timer_text  // Set the timer text

            startCountdown(
                banner,
                binding.timerTv,
                binding.clockIconIv,
                binding.timerTextTv,
                time
            )  // Start the countdown here
        } else {
            binding.timerContainer.visibility = View.GONE
        }
    }


    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun start() {
    }

    /**
     * Cancels the latest countdown and every tracked one, then empties the map, so no tick touches
     * views after the host is destroyed.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun stop() {
        // Cancel the countdowns when the host is destroyed
        countDownTimer?.cancel()
        timers.values.forEach { it.cancel() }
        timers.clear()
    }

    /**
     * Countdown timer for showing remaining time till end of event
     */
    private class BannerCountdownTimer(
        millisInFuture: Long,
        private val adapter: LoopingViewPagerAdapter,
        private val timerView: TextView,
        private val clockIcon: ImageView,
        private val timerText: TextView
    ) : CountDownTimer(millisInFuture, 1000) {

        /**
         * Splits the remaining time into hours, minutes and seconds. For example, 3,725,000 ms
         * gives 1 h; 62 − 60 = 2 min; 3725 − 3720 = 5 s, shown as " 01 : 02 : 05" with a leading
         * space. Ticks arrive about every 1000 ms.
         */
        override fun onTick(millisUntilFinished: Long) {
            adapter.timerFormat = "%02d : %02d : %02d"
            timerView.text = " ${String.format(
                adapter.timerFormat,
                TimeUnit.MILLISECONDS.toHours(millisUntilFinished),
                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) - TimeUnit.HOURS.toMinutes(
                    TimeUnit.MILLISECONDS.toHours(millisUntilFinished)
                ),
                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(
                    TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)
                )
            )}"
        }

        /**
         * At zero, the digits and clock icon are hidden and the label is replaced with "Time
         * Over!".
         */
        override fun onFinish() {
            timerView.visibility = View.GONE
            clockIcon.visibility = View.GONE
            timerText.visibility = View.VISIBLE
            timerText.text = "Time Over!"
        }

    }

    private fun startCountdown(
        banner: AppBanner,
        timerCountDown: TextView,
        clockImage: ImageView,
        timerText: TextView,
        currentTimeString: String?
    ) {
        // The server time is only checked for null here; the remaining time itself is measured
        // from the device clock.
        val currentDate = AppUtils.stringToDate(currentTimeString)  // Convert server current time string to Date

        // Convert end time string to Date
        val endDate = DateUtils2.parseDate(banner.timer_endtime)

        if (endDate != null && currentDate != null) {
            // An end time one hour after the device clock gives 3,600,000 ms.
            val timeLeftInMillis = endDate.time - System.currentTimeMillis()


            // An end time already past starts no timer.
            if (timeLeftInMillis < 0) {
                return
            }
            clockImage.visibility = View.VISIBLE  // Show the clock image

            // Initialize the countdown with a CountDownTimer
            countDownTimer = BannerCountdownTimer(
                timeLeftInMillis,
                this,
                timerCountDown,
                clockImage,
                timerText
            )
            countDownTimer?.start()  // Start the countdown
            // Records the timer under its view, so updateTimer and stop can cancel it later.
            countDownTimer?.let { timers[timerCountDown] = it }
        }
    }

    /**
     * Returns an empty string when no target info is stored; otherwise it returns the non-empty
     * title values of every target, joined by AppUtils.joinStrings.
     */
    fun getTargetTitles(): String? {
        val userTargetIds: List<TargetInfo>? = AppPrefs.getTargetInfo()

        return if (null != userTargetIds) {
            val targetTitlesList = ArrayList<String>()

            val targetTitlesMaps = userTargetIds.mapNotNull {
                it.title
            }

            // Each target's title is itself a collection, so its entries are flattened one by one.
            targetTitlesMaps.forEach { targetTitles ->
                targetTitles.forEach { title ->
                    if (title.value.isNotEmpty()) {
                        targetTitlesList.add(title.value)
                    }
                }
            }

            AppUtils.joinStrings(targetTitlesList.toTypedArray())
        } else {
            ""
        }
    }

    /**
     * Unparsable or missing show dates are sent as Date(0L) rather than null.
     */
    private fun trackBannerView(banner: AppBanner) {
        val videoEvent = LessonEvent()
        videoEvent.setTargets(getTargetTitles() ?: "")
        videoEvent.setSourceId("")
        videoEvent.setSourceName("")
        videoEvent.setTitle(banner.title ?: "")
        videoEvent.setImageUrl(banner.image_url ?: "")
        videoEvent.setDeeplink(banner.deeplink ?: "")
        videoEvent.setShowFrom(DateUtils2.parseDate(banner.show_from) ?: Date(0L))
        videoEvent.setShowTill(DateUtils2.parseDate(banner.show_till) ?: Date(0L))
        videoEvent.setBannerId(banner.id)
        videoEvent.setScreen(Analytics.getCurrentScreenName())

        // Placement is the current screen name with the suffix "_TOP".
        videoEvent.setPlacement(Analytics.getCurrentScreenName() + "_TOP")

        Analytics.trackEvent(VideoEvent(videoEvent), d())
    }

    /**
     * Reports the click together with the user's paid status and the current screen.
     */
    private fun trackBannerClickEvent() {

        val analyticsEventBuilder = AnalyticsEventBuilder5()
        analyticsEventBuilder.setEventName("BannerClicked")

        analyticsEventBuilder.setIsPaidUser(AppPrefs.getIsStudentPaidUser())

        analyticsEventBuilder.setScreen(Analytics.getCurrentScreenName())

        Analytics.trackEvent(AnalyticsEvent(analyticsEventBuilder), d())
    }

    override fun a(convertView: View, listPosition: Int, viewType: Int) {
        // Binds only AppBanner items; any other item type leaves the page unbound.
        val list = f() ?: return
        val item = list[listPosition]
        if (item is AppBanner) {
            loadBannerImage(d(), item.image_url ?: "", binding.bannerImageIv)
            updateTimer(convertView, item, bannerData.current_time)
            bindClickListener(convertView, item, listPosition)
        }
    }

    /**
     * Every position uses the same layout, so all pages share one view type.
     */
    override fun h(position: Int): Int {
        return LAYOUT_ID
    }

    override fun k(
        listPosition: Int,
        container: ViewGroup,
        viewType: Int
    ): View {
        // Overwrites the shared binding, which a, updateTimer and the click handler then use.
        binding = DataBindingUtil.inflate(LayoutInflater.from(d()), LAYOUT_ID, container, false)
        return binding.root
    }

    companion object {
        private val LAYOUT_ID = R.layout.banner_card_item
    }
}
