/*
 * Binds banner cards in a looping pager and gives each Banner item an image loaded through Glide,
 * an optional countdown and a click action. The countdown shows only when the banner's timer is
 * "Active" and the given current time lies strictly between its start and end. Clicks log an
 * analytics event and then open the banner's deeplink. The binding field is reassigned on every
 * bind, and handleTimerBanner and startCountdown write through it, so they must run after that
 * assignment in a(). Timers are tracked in activeTimers and in the time view's tag, so rebinding a
 * card cancels its old timer, and ON_DESTROY cancels all of them.
 */
package com.dornerio.tbapp.select.testbookSelect.views.adapters

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.CountDownTimer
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
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.libs.DateUtils2
import com.dornerio.tbapp.libs.DateUtils3
import com.dornerio.tbapp.models.SelectBannerDeeplinkBundle
import com.dornerio.tbapp.models.supergroup.bannerDetails.Banner
import com.dornerio.tbapp.select.R
import databinding.SuperGroupBannerCardItemBinding
import deeplinks.DeepLink
import events.AnalyticsEventWrapper
import eventattributes.BannerClickEvent
import launcher.SuperCourseLauncher
import app.ui.util.ImageUtils
import app.ui.util.ToastUtils
import com.bumptech.glide.load.engine.DiskCacheStrategy
import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * _currentTime is one time string shared by every banner; it is the reference time for the timer
 * window and the value parsed as server time.
 */
class SuperGroupLoopingViewPagerAdapter(
    context: Context,
    itemList: java.util.ArrayList<Any>,
    isInfinite: Boolean,
    lifecycle: Lifecycle,
    _currentTime: String
) :
    a_2<Any>(context, itemList, isInfinite), LifecycleObserver {

    private val currentTime: String = _currentTime
    /**
     * Holds the card currently being bound. The bind step points this binding at convertView
     * before writing the image and timer.
     */
    lateinit var binding: SuperGroupBannerCardItemBinding
    /**
     * Holds only the most recently created timer, while activeTimers holds every timer started and
     * not yet replaced or stopped.
     */
    private var countDownTimer: CountDownTimer? = null
    private val activeTimers = mutableSetOf<CountDownTimer>()
    /**
     * Empty until the first tick of any BannerCountDownTimer, which sets it on every tick.
     */
    private var timerFormat: String = ""

    init {
        // Registering here is what makes stop() run when the lifecycle reaches ON_DESTROY.
        lifecycle.addObserver(this)
    }

    /**
     * Inflates a new card without attaching it to the container and also repoints the binding
     * field at it.
     */
    override fun k(position: Int, container: ViewGroup, viewType: Int): View {
        binding = SuperGroupBannerCardItemBinding.inflate(LayoutInflater.from(d()), container, false)
        return binding.root
    }

    /**
     * Only items that are Banner get bound; a null f() or any other item type leaves convertView
     * as it is. The order is bind, then image, then timer, then click.
     */
    override fun a(convertView: View, position: Int, viewType: Int) {
        if (f() != null) {
            val data = f()?.get(position)
            if (data is Banner) {
                // The image and timer are written into the card being bound.
                binding = DataBindingUtil.bind<SuperGroupBannerCardItemBinding>(convertView)!!
                if (this::binding.isInitialized) {
                    // A null image is passed on as an empty string.
                    loadBannerImage(
                        d(),
                        (f()?.get(position) as Banner).image ?: "",
                        binding.bannerImageIv
                    )
                }

                val banner = f()?.get(position) as Banner

                // Handle Banner Timer
                handleTimerBanner(banner, currentTime)

                // Handle Banner Click
                handleBannerClick(banner, position, convertView)
            }
        }
    }

    /**
     * Every position uses the same card layout.
     */
    override fun h(position: Int): Int {
        return LAYOUT_RES_ID
    }


    /**
     * Clearing the set after cancelling means timers from binds after this call are tracked fresh.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun stop() {
        countDownTimer?.cancel()
        activeTimers.forEach { it.cancel() }
        activeTimers.clear()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun start() {

    }

    companion object {
        private val LAYOUT_RES_ID = R.layout.super_group_banner_card_item
    }

    /**
     * The URL first goes through ImageUtils.getImageUrl; Glide shows the fallback drawable when
     * the loaded model is null, and DiskCacheStrategy.ALL caches both source and transformed
     * images.
     */
    private fun loadBannerImage(context: Context, imageUrl: String, imageView: ImageView) {
        val requestOptions = RequestOptions()
            .fallback(com.dornerio.tbapp.resource_module.R.drawable.video_thumbnail_overlay)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .priority(Priority.HIGH)
        Glide.with(context).load(ImageUtils.getImageUrl(imageUrl)).apply(requestOptions).into(imageView)
    }

    /**
     * Returns true only when both bounds are present and parse, and start < now < end. Both ends
     * are excluded: with start 10:00, end 12:00 and now 12:00 the result is false. Any exception
     * while parsing gives false.
     */
    private fun isWithinTimerWindow(
        startTimeStr: String?,
        endTimeStr: String?,
        currentTime: String?
    ): Boolean {
        if (startTimeStr == null || endTimeStr == null) {
            return false
        }
        return try {
            val startTime = DateUtils2.parseDate(startTimeStr)
            // Falls back to the device time when no usable current time is given
            val localCurrentTime =
                (if (!currentTime.isNullOrEmpty()) DateUtils2.parseDateOrNull(
                    currentTime
                ) else null) ?: Date()
            val endTime = DateUtils2.parseDate(endTimeStr)
            startTime != null && endTime != null &&
                    startTime.compareTo(localCurrentTime) == -1 && localCurrentTime.compareTo(endTime) == -1
        } catch (e: Exception) {
            false
        }
    }


    private fun handleTimerBanner(
        banner: Banner,
        currentTime: String
    ) {

        // When timerActive is null none of this runs, so the timer layout keeps whatever
        // visibility the card already had.
        banner.timerActive?.let { timerActive ->
            if (timerActive == "Active" &&
                isWithinTimerWindow(banner.timerStartTime, banner.timerEndTime, currentTime)
            ) {
                binding.timerLayout.visibility = View.VISIBLE
                binding.timerTextTv.text = banner.timerText
                startCountdown(
                    banner,
                    binding.timerTimeTv,
                    binding.clockIconIv,
                    binding.timerTextTv,
                    currentTime
                )
            } else {
                binding.timerLayout.visibility = View.GONE
            }
        }

    }

    private fun handleBannerClick(
        itemData: Banner,
        position: Int,
        convertView: View
    ){
        // Setting the listener replaces any earlier one on this view, and the lambda captures the
        // banner and position of this bind.
        convertView.setOnClickListener {
            trackBannerClick(itemData, position.toString())

            val deeplink = itemData.deeplink
            // A null deeplink only logs the click and opens nothing; a blank one shows a toast.
            if (deeplink != null) {
                if (deeplink.isBlank()) {
                    ToastUtils.show(convertView.context, "Banner Deeplink is empty")
                } else if (DeepLink.isInternal(deeplink).not()) {
                    // Links that DeepLink.isInternal rejects open through ACTION_VIEW with the
                    // extra flag set.
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(deeplink))
                    intent.putExtra("branch_force_new_session", true)
                    d().startActivity(intent)
                } else {
                    // Internal links are wrapped in a bundle and passed to SuperCourseLauncher
                    // together with d().
                    SelectBannerDeeplinkBundle(deeplink).let {
                        SuperCourseLauncher.launch(Pair(d(), it))
                    }
                }
            }
        }
    }

    /**
     * Ticks every 1000 ms. When it finishes, it hides the time, icon and text views but not
     * timerLayout.
     */
    class BannerCountDownTimer(
        millis: Long,
        private val selectGroupsAdapter: SuperGroupLoopingViewPagerAdapter,
        private val timeView: TextView,
        private val clockIcon: ImageView,
        private val timerText: TextView
    ) : CountDownTimer(millis, 1000) {
        override fun onFinish() {
            timeView.visibility = View.GONE
            clockIcon.visibility = View.GONE
            timerText.visibility = View.GONE
        }

        override fun onTick(millisUntilFinished: Long) {

            selectGroupsAdapter.timerFormat = "%02d : %02d : %02d"

            // Worked example: 3,725,000 ms gives hours 1, minutes 62 − 60 = 2 and seconds 3725 −
            // 3720 = 5, shown as " 01 : 02 : 05". Hours are not wrapped at 24, so 90,000,000 ms
            // shows "25 : 00 : 00".
            timeView.text = " " + String.format(
                selectGroupsAdapter.timerFormat,
                TimeUnit.MILLISECONDS.toHours(millisUntilFinished),
                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)
                        - TimeUnit.HOURS.toMinutes(
                    TimeUnit.MILLISECONDS.toHours(
                        millisUntilFinished
                    )
                ),
                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished)
                        - TimeUnit.MINUTES.toSeconds(
                    TimeUnit.MILLISECONDS.toMinutes(
                        millisUntilFinished
                    )
                )
            )
        }
    }

    private fun startCountdown(
        itemData: Banner,
        timerTime: TextView,
        clockIcon: ImageView,
        timerText: TextView,
        currentTime: String
    ) {

        // serverTime only has to parse for the countdown to start. The remaining time is measured
        // from the device clock, so an end time 5 s past device now gives 5000 ms.
        val serverTime = DateUtils3.parseServerTime(currentTime)
        val endTime = DateUtils2.parseDate(itemData.timerEndTime)

        if (endTime != null && serverTime != null) {
            val diffInMillis = endTime.time - System.currentTimeMillis()
            // An end time already past returns here, before the clock icon is shown, and starts no
            // timer.
            if (diffInMillis < 0) {
                return
            }
            clockIcon.visibility = View.VISIBLE
            // Each timer is tied to its card view, and stop() cancels every running timer.
            (timerTime.tag as? CountDownTimer)?.let {
                it.cancel()
                activeTimers.remove(it)
            }
            // The timer is handed this adapter because its onTick writes timerFormat.
            countDownTimer = BannerCountDownTimer(
                diffInMillis,
                this,
                timerTime,
                clockIcon,
                timerText
            )
            countDownTimer?.let {
                timerTime.tag = it
                activeTimers.add(it)
            }
            countDownTimer?.start()
        }
    }

    /**
     * The position arrives as the decimal string of the bound adapter position.
     */
    private fun trackBannerClick(
        itemData: Banner,
        position: String
    ) {
        val bannerClickEvent = BannerClickEvent()
        bannerClickEvent.bannerKey = itemData.key.orEmpty()
        bannerClickEvent.position = position
        bannerClickEvent.screenName = Analytics.getCurrentScreenName()
        var imageName: String? = null
        itemData.image?.let {
            // The name keeps the text after the first "/", so "banners/a.png" becomes "a.png".
            // With no slash, indexOf gives −1, the start index becomes 0 and the whole string is
            // kept.
            imageName = it.substring(it.indexOf("/") + 1)
        }
        bannerClickEvent.promotionName = itemData.promotionName.orEmpty()
        bannerClickEvent.productId = itemData.productId.orEmpty()
        bannerClickEvent.imageName = imageName.orEmpty()
        bannerClickEvent.deeplink = itemData.deeplink.orEmpty()
        // True only for the exact string "Active"; null or any other value gives false.
        bannerClickEvent.timerActive = itemData.timerActive == "Active"
        bannerClickEvent.timerStartTime = itemData.timerStartTime.orEmpty()
        bannerClickEvent.timerEndTime = itemData.timerEndTime.orEmpty()
        bannerClickEvent.timerText = itemData.timerText.orEmpty()
        bannerClickEvent.productIdCopy = itemData.productId.orEmpty()
        bannerClickEvent.productName = itemData.productName.orEmpty()
        bannerClickEvent.promotionType = itemData.promotionType.orEmpty()
        // The event is wrapped and logged with d().
        Analytics.logEvent(AnalyticsEventWrapper(bannerClickEvent), d())
    }
}
