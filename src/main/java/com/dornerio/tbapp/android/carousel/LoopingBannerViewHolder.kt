/*
 * A RecyclerView holder that shows a banner carousel in a looping view pager with a page
 * indicator. create inflates the binding, stores the lifecycle and registers the holder as its
 * observer, so start and stop run on ON_START and ON_DESTROY. Both only act once bind has assigned
 * the pager. bind picks the slim or regular pager, hides the other, fills an adapter with the
 * banner data and sets the interval to 5000. configureIndicator then draws 8dp dots and reports
 * each forward page change to the caller's listener.
 */
package com.dornerio.tbapp.android.carousel

import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.LoopingBannerBinding
import com.asksira.loopingviewpager.LoopingViewPager
import com.asksira.loopingviewpager.indicator.CustomShapePagerIndicator
import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.misc.AppBannerData
import dimens.dp
import app.quicknav.QuickNavClickListener

class LoopingBannerViewHolder(val binding: LoopingBannerBinding) :
    RecyclerView.ViewHolder(binding.root), LifecycleObserver {


    /**
     * Assigned only in bind. The lifecycle callbacks check isInitialized because lifecycle events
     * can arrive before the first bind.
     */
    private lateinit var viewPager: LoopingViewPager

    private var adapter: LoopingViewPagerAdapter? = null

    private lateinit var indicatorView: CustomShapePagerIndicator

    companion object {

        private val LAYOUT_ID = R.layout.looping_banner_item

        fun create(inflater: LayoutInflater, viewGroup: ViewGroup, lifeCycle: Lifecycle): LoopingBannerViewHolder {
            val binding =
                DataBindingUtil.inflate<LoopingBannerBinding>(inflater, getLayoutRes(), viewGroup, false)
            val viewholder = LoopingBannerViewHolder(binding)
            return viewholder.apply {
                // The lifecycle must be set before bind, which passes it to the adapter. A holder
                // built directly through the constructor would throw there.
                this.lifeCycle = lifeCycle
                lifeCycle.addObserver(this)
            }
        }

        fun getLayoutRes() = LAYOUT_ID
    }

    private lateinit var lifeCycle: Lifecycle

    /**
     * Counts the forward page changes reported so far. The listener receives it before it is
     * incremented, so the first report gets 0.
     */
    var currentPosition = 0

    /**
     * Starts at -1 so that reaching page 0 counts as a forward step, since 0 - (-1) = 1.
     */
    var previousPosition = -1


    private fun configureIndicator(
        listener: (Int, Int) -> Unit,
        dataSize: Int
    ) {
        indicatorView.setHighlighterViewDelegate {
            val view: View = View(binding.root.context)
            val params = FrameLayout.LayoutParams(8.dp, 8.dp)
            params.setMargins(0, 0, 0, 0)
            view.layoutParams = params
            view.setBackgroundResource(com.dornerio.tbapp.resource_module.R.drawable.bg_scroller_indicator)
            view
        }

        // The unselected dots use the same 8dp drawable as the highlighter, and only their 0.2
        // alpha sets them apart.
        indicatorView.setUnselectedViewDelegate {
            val view: View = View(binding.root.context)
            val params = LinearLayout.LayoutParams(8.dp, 8.dp)
            params.setMargins(0, 0, 0, 0)
            view.layoutParams = params
            view.setBackgroundResource(com.dornerio.tbapp.resource_module.R.drawable.bg_scroller_indicator)
            view.alpha = 0.2f
            view
        }

        viewPager.setOnIndicatorProgress { selectingPosition, progress ->

            indicatorView.f(selectingPosition, progress)
            // Notify once per forward page change, including the wrap from the last page to the first
            if (selectingPosition != previousPosition) {
                // With 4 banners, moving from 2 to 3 gives 1 and wrapping from 3 to 0 gives -3 =
                // -(4-1), so both are reported. Moving back from 2 to 1 gives -1 and is ignored
                // while previousPosition stays 2, so the return to 2 is skipped as equal and
                // reporting resumes at 3.
                if (selectingPosition - previousPosition == 1 || selectingPosition - previousPosition == -(dataSize - 1)) {
                    listener(selectingPosition, currentPosition)
                    previousPosition = selectingPosition
                    currentPosition += 1
                }
            }
        }
        // The count is read from the pager after bind has set its adapter.
        indicatorView.g(viewPager.indicatorCount)
    }


    /**
     * Returning false leaves the event unconsumed, so the pager still handles the touch itself
     * after o() runs.
     */
    private fun onViewTouched(view: View?, event: MotionEvent): Boolean {
        viewPager.o()
        return false
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun start() {
        if (this::viewPager.isInitialized) {
            viewPager.q()
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun stop() {
        if (this::viewPager.isInitialized) {
            viewPager.o()
        }
    }

    fun bind(
        isSlim: Boolean = false,
        appBannerData: AppBannerData,
        clickListener: QuickNavClickListener? = null,
        listener: (Int, Int) -> Unit
    ) {
        if (isSlim) {
            viewPager = binding.viewpagerSlim
            binding.viewpager.visibility = View.GONE
        } else {
            viewPager = binding.viewpager
            binding.viewpagerSlim.visibility = View.GONE
        }
        viewPager.setClipToPadding(false)
        // The padding of 60 and margin of 20 are raw pixels, unlike the dp-sized dots. With
        // clipping off, neighbouring pages show inside the padding.
        viewPager.setPadding(60, 0, 60, 0)
        viewPager.setPageMargin(20)
        // The limit equals the banner count, so every page stays loaded on either side of the
        // current one.
        viewPager.setOffscreenPageLimit(appBannerData.data.size)


        indicatorView = binding.indicator
        adapter =
            LoopingViewPagerAdapter(
                binding.root.context,
                appBannerData.data as ArrayList<Any>,
                true,
                appBannerData,
                lifeCycle,
                clickListener
            )
        viewPager.setAdapter(adapter)
        viewPager.setInterval(5000)
        viewPager.setOnTouchListener { view, motionEvent ->
            onViewTouched(view, motionEvent)
        }
        // This runs last because it reads the indicator count from the pager after the adapter is
        // set. The position counters are not reset, so a rebound holder keeps counting from its
        // earlier values.
        configureIndicator(listener, appBannerData.data.size)
    }
}
