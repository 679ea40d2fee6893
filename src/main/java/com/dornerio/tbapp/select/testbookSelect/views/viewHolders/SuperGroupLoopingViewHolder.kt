/*
 * Shows a target super group's banners as an auto-advancing looping pager with a custom dot
 * indicator, as a RecyclerView row. create inflates the binding, stores the Lifecycle and
 * registers the holder as its observer, so start and stop then follow the lifecycle of the screen.
 * bind must run after create, because it hands lifeCycle to the adapter. bind resets the page
 * counters, configures the pager and adapter, then calls setupIndicator. setupIndicator wires the
 * progress callback that reports each forward page step to the caller's listener.
 */
package com.dornerio.tbapp.select.testbookSelect.views.viewHolders

import android.content.res.Resources
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.recyclerview.widget.RecyclerView
import com.asksira.loopingviewpager.LoopingViewPager
import com.asksira.loopingviewpager.indicator.CustomShapePagerIndicator
import com.dornerio.tbapp.models.supergroup.bannerDetails.TargetSuperGroup
import com.dornerio.tbapp.resource_module.R as ResourceR
import com.dornerio.tbapp.select.R
import com.dornerio.tbapp.select.testbookSelect.views.adapters.SuperGroupLoopingViewPagerAdapter
import app.databinding3.SuperGroupLoopingBannerBinding

class SuperGroupLoopingViewHolder(val binding: SuperGroupLoopingBannerBinding) :
    RecyclerView.ViewHolder(binding.root), LifecycleObserver {

    companion object {

        /**
         * Dot size in dp, used for both the highlighted and the unselected dot, and converted
         * through dpToPx.
         */
        const val INDICATOR_SIZE = 8

        val layoutRes = R.layout.super_group_looping_banner_item

        fun create(inflater: LayoutInflater, viewGroup: ViewGroup, lifeCycle: Lifecycle) =
            DataBindingUtil.inflate<SuperGroupLoopingBannerBinding>(inflater, layoutRes, viewGroup, false).run {
                SuperGroupLoopingViewHolder(this).apply {
                    // Must be set before bind runs, since bind reads the lateinit lifeCycle for
                    // the adapter and it throws if unset.
                    this.lifeCycle = lifeCycle
                    lifeCycle.addObserver(this)
                }
            }
    }

    private lateinit var viewPager: LoopingViewPager
    private lateinit var adapter: SuperGroupLoopingViewPagerAdapter
    private lateinit var indicator: CustomShapePagerIndicator
    private lateinit var lifeCycle: Lifecycle

    /**
     * Counts the page steps already reported; the listener receives it as its second argument, and
     * it is then incremented.
     */
    var selectedPage: Int = 0
    /**
     * Starts at -1 so that first showing position 0 counts as a step of one (0 - (-1) = 1) and is
     * reported.
     */
    var lastPage: Int = -1

    /**
     * Builds the indicator dots, then feeds pager progress into the indicator and reports only
     * forward single-page moves to the listener.
     */
    private fun setupIndicator(listener: (Int, Int) -> Unit, bannerCount: Int) = indicator.run {
        setHighlighterViewDelegate {
            View(binding.root.context).apply {
                layoutParams = FrameLayout.LayoutParams(dpToPx(INDICATOR_SIZE), dpToPx(INDICATOR_SIZE)).apply {
                    setMargins(0, 0, 0, 0)
                }
                setBackgroundResource(ResourceR.drawable.bg_scroller_indicator)
            }
        }
        // Unselected dots have the same size and drawable as the highlighter, but faded to 20%
        // opacity.
        setUnselectedViewDelegate {
            View(binding.root.context).apply {
                layoutParams = LinearLayout.LayoutParams(dpToPx(INDICATOR_SIZE), dpToPx(INDICATOR_SIZE)).apply {
                    setMargins(0, 0, 0, 0)
                }
                alpha = 0.2f
                setBackgroundResource(ResourceR.drawable.bg_scroller_indicator)
            }
        }
        viewPager.setOnIndicatorProgress { selectingPosition, progress ->
            indicator.f(selectingPosition, progress)
            // Notify only when moving forward by one page, including the wrap-around from the last banner to the first
            if(selectingPosition != lastPage && (selectingPosition - lastPage == 1 || selectingPosition - lastPage == -(bannerCount - 1))){
                // Example with 4 banners: going from lastPage 3 to position 0 gives -3, which
                // equals -(4 - 1), so listener(0, n) fires; going back from 2 to 1 gives -1 and is
                // ignored.
                listener(selectingPosition, selectedPage)
                lastPage = selectingPosition
                selectedPage++
            }
        }
        g(viewPager.indicatorCount)
    }

    fun bind(
        targetSupergroup: TargetSuperGroup,
        listener: (Int, Int) -> Unit
    ) = binding.run {
        // Reset both counters, because a recycled holder may be rebound to another group.
        lastPage = -1
        selectedPage = 0
        viewPager = viewpager
        viewPager.clipToPadding = false
        // Padding and margin are raw pixels, not dp; with clipToPadding off, neighbouring banners
        // show inside the 60 px side padding.
        viewPager.setPadding(60, 0, 60, 0)
        viewPager.pageMargin = 20
        // Keeps every banner page alive off-screen.
        viewPager.offscreenPageLimit = targetSupergroup.banners.size
        this@SuperGroupLoopingViewHolder.indicator = binding.indicator
        // Adapter
        adapter = SuperGroupLoopingViewPagerAdapter(
            binding.root.context,
            targetSupergroup.banners as ArrayList<Any>,
            isInfinite = true,
            lifeCycle,
            targetSupergroup.currentTime
        )
        viewPager.adapter = adapter
        // Auto-scroll interval in milliseconds.
        viewPager.interval = 5000
        viewPager.setOnTouchListener { _, _ ->
            viewPager.o()
            // Returning false leaves the touch to the pager's own swipe handling.
            false
        }
        setupIndicator(listener, targetSupergroup.banners.size)
    }

    /**
     * Uses the system display metrics; at density 2.0, 8 dp gives 16 px, and toInt truncates any
     * fraction.
     */
    fun dpToPx(dp: Int): Int {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), Resources.getSystem().displayMetrics
        ).toInt()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun start() {
        // Lifecycle events can arrive before bind has assigned viewPager, and reading an unset
        // lateinit would throw.
        if(::viewPager.isInitialized) {
            viewPager.q()
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun stop() {
        if(::viewPager.isInitialized) {
            viewPager.o()
        }
    }

}
