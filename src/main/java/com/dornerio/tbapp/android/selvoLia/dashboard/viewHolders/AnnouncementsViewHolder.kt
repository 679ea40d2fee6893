/*
 * Shows announcements as a horizontal carousel that snaps one page at a time, with a row of dot
 * indicators under it. Each bind rebuilds the dots and the scroll listener when there are two or
 * more announcements, and hides the dot row otherwise. The RecyclerView setup runs only on the
 * first bind of this holder, and later binds only submit a new list. The scroll listener lights
 * the dot for the first visible page when scrolling stops. It shares circlePageIndicators and
 * smoothScrollLayoutManager with bind, so it must only run after bind has set both up.
 */
package com.dornerio.tbapp.android.selvoLia.dashboard.viewHolders

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.android.selvoLia.dashboard.AnnouncementsAdapter
import com.dornerio.tbapp.android.selvoLia.dashboard.AnnouncementsItemDecorator
import com.dornerio.tbapp.android.selvoLia.dashboard.SelvoLiaDashboardViewModel
import com.dornerio.tbapp.base.SmoothScrollLayoutManager
import com.dornerio.tbapp.models.selvoLia.announcements.AnnouncementsItem
import com.dornerio.tbapp.models.selvoLia.announcements.AnnouncementsList
import com.dornerio.tbapp.ui.R
import androidx.recyclerview.widget.PagerSnapHelper
import app.databinding2.RecyclerLinearBaseBinding
import kotlin.jvm.internal.Ref

class AnnouncementsViewHolder(
    val binding: RecyclerLinearBaseBinding,
    val viewModel: SelvoLiaDashboardViewModel
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Created on the first bind and reused by later binds of this holder.
     */
    lateinit var announcementsAdapter: AnnouncementsAdapter
    var smoothScrollLayoutManager: SmoothScrollLayoutManager? = null
    /**
     * Holds one dot view per announcement. It is only assigned when a bind has more than one
     * announcement, which is also the only case where the scroll listener that reads it gets
     * attached.
     */
    lateinit var circlePageIndicators: Array<View?>
    var announcementsItemDecorator = AnnouncementsItemDecorator()
    /**
     * Kept so that a rebind can detach the previous listener before adding a new one. Otherwise
     * each bind would stack another listener on the same RecyclerView.
     */
    private var scrollListener: RecyclerView.OnScrollListener? = null
    /**
     * A null count leaves the dots untouched. Otherwise the row is cleared and one dot is inflated
     * per page, and only dot 0 is raised to full opacity to match the starting page.
     */
    private fun addCircleIndicators(tabCount: Int?) {
        tabCount?.let {
            val layout = binding.linearLayout
            val inflater =
                itemView.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            circlePageIndicators = arrayOfNulls(tabCount)
            layout.removeAllViews()
            (0 until tabCount).forEach {
                circlePageIndicators[it] =
                    inflater.inflate(R.layout.circle_indicator, null)
                layout.addView(circlePageIndicators[it], it)
            }
            if (circlePageIndicators.isNotEmpty())
                circlePageIndicators[0]!!.alpha = 1f
        }
    }

    private fun addScrollListener(totalListSize: Int) {
        // A mutable box lets the anonymous listener update the last shown position. Each call
        // starts a fresh one at 0, so the tracking restarts on every rebind, in step with dot 0
        // being lit.
        val oldPosition = Ref.IntRef()
        scrollListener?.let { binding.recyclerView.removeOnScrollListener(it) }
        scrollListener = object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                when (newState) {
                    RecyclerView.SCROLL_STATE_DRAGGING, RecyclerView.SCROLL_STATE_SETTLING -> {
                    }
                    RecyclerView.SCROLL_STATE_IDLE -> {
                        // Dots change only once scrolling has settled. If the first visible page
                        // differs from the last recorded one, the old dot is dimmed and the new
                        // one lit.
                        val position =
                            smoothScrollLayoutManager!!.findFirstVisibleItemPosition()
                        if (position != oldPosition.element) {
                            showPosition(oldPosition.element, position)
                            oldPosition.element = position
                        } else if (position == oldPosition.element && position == totalListSize - 2) {
                            val currentPosition = smoothScrollLayoutManager!!.findFirstVisibleItemPosition()
                            oldPosition.element = currentPosition + 1
                            showPosition(
                                currentPosition,
                                oldPosition.element
                            )
                        }
                    }
                }
                super.onScrollStateChanged(recyclerView, newState)
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
            }
        }
        binding.recyclerView.addOnScrollListener(scrollListener!!)
    }

    private fun showPosition(oldPosition: Int, newPosition: Int) {
        // The alpha change is skipped when either index is at or past the dot count, for example
        // if the list grew after the dots were built.
        if (circlePageIndicators.size > oldPosition && circlePageIndicators.size > newPosition) {
            circlePageIndicators[oldPosition]!!.alpha = 0.2f
            circlePageIndicators[newPosition]!!.alpha = 1f
        }

    }

    fun bind(announcementsList: AnnouncementsList) {
        val announcements = announcementsList.announcements
        val maxLength = announcementsList.maxLength

        // With zero or one announcement, the dot row is emptied and hidden and no new scroll
        // listener is attached.
        if (announcementsList.announcements.size > 1) {
            binding.linearLayout.setVisibility(View.VISIBLE)
            addCircleIndicators(announcementsList.announcements.size)
            addScrollListener(announcements.size)
        } else {
            binding.linearLayout.removeAllViews()
            binding.linearLayout.setVisibility(View.GONE)
        }

        // The layout manager, item decoration and snap helper are attached only once per holder.
        // Attaching a second PagerSnapHelper to the same RecyclerView throws
        // IllegalStateException.
        if (!::announcementsAdapter.isInitialized) {
            val adapter = binding.recyclerView.adapter
            announcementsAdapter = AnnouncementsAdapter(itemView.context, maxLength, viewModel)
            smoothScrollLayoutManager = SmoothScrollLayoutManager(binding.recyclerView.context, LinearLayoutManager.HORIZONTAL, false).apply { scrollToPosition(0) }
            binding.recyclerView.layoutManager = smoothScrollLayoutManager
            binding.recyclerView.adapter = adapter
            binding.recyclerView.addItemDecoration(announcementsItemDecorator)
            // Makes flings settle on a single page, so findFirstVisibleItemPosition in the
            // listener reports whole pages.
            PagerSnapHelper().attachToRecyclerView(binding.recyclerView)
            binding.recyclerView.adapter = announcementsAdapter
        }

        // At runtime the cast requires the announcements list to be a java.util.ArrayList. Any
        // other list implementation throws ClassCastException.
        announcementsAdapter.submitList(announcements as java.util.ArrayList<Any>)
    }

}
