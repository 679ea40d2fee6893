/*
 * Renders one trending-exam card in a RecyclerView and turns a tap into an analytics event plus an
 * app-wide dispatch. create inflates the item layout into a TestCardBaseBinding and wraps it. bind
 * then fills the title, paper count and logo from a Target and installs the click listener. The
 * card's corners come from the item's first and last flags, so a run of cards reads as one rounded
 * block. On click, the goal and membership arguments passed to bind are written onto the Target
 * itself before it is dispatched with the context.
 */
package app.pyp

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import binding.TestCardBaseBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.base.EventDispatcher
import com.dornerio.tbapp.models.common.pyp.Target
import com.dornerio.tbapp.ui.R
import app.analytics.events.LeaderBoardBinding
import app.ui.util.ThemeUtils
import events.AnalyticsEvent

class TrendingExamsViewHolder(
    private val context: Context,
    private val binding: TestCardBaseBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(trendingExamsData: Target, isSuper: Boolean = false, goalId: String? = null, goalTitle: String? = null) {
        ThemeUtils.resolveResourceId(itemView.context, com.dornerio.tbapp.resource_module.R.attr.bg_test_card_middle)
        // The first item gets rounded top corners, the last item rounded bottom corners, and all
        // others the square middle background; isFirstItem wins if both flags are set.
        itemView.background = ContextCompat.getDrawable(
            itemView.context,
            when {
                trendingExamsData.isFirstItem -> ThemeUtils.resolveResourceId(
                    itemView.context,
                    com.dornerio.tbapp.resource_module.R.attr.bg_test_card_top_rounded
                )
                trendingExamsData.isLastItem -> ThemeUtils.resolveResourceId(
                    itemView.context,
                    com.dornerio.tbapp.resource_module.R.attr.bg_test_card_bottom_rounded
                )
                else -> ThemeUtils.resolveResourceId(
                    itemView.context,
                    com.dornerio.tbapp.resource_module.R.attr.bg_test_card_middle
                )
            }
        )
        binding.testTitleTv.text = trendingExamsData.properties?.title
        binding.quesPaperCountTV.text = "${trendingExamsData.stats?.pypCount?.count} ${context.getString(com.dornerio.tbapp.resource_module.R.string.prev_papers)}"
        // The logo value is prefixed with the https: scheme; the same default exam logo shows
        // while loading and again if the load fails.
        Glide.with(itemView)
            .load("https:" + trendingExamsData.properties?.logo)
            .apply(
                RequestOptions().placeholder(com.dornerio.tbapp.resource_module.R.drawable.default_logo_exam)
                    .error(com.dornerio.tbapp.resource_module.R.drawable.default_logo_exam)
            ).into(binding.testIconIv)

        // Tracking runs before the Target is mutated and dispatched, and listeners that read
        // isSuper, goalId or goalTitle get the values from the most recent bind call.
        itemView.setOnClickListener {
            trackItemClick(trendingExamsData.id, trendingExamsData.properties?.title, trendingExamsData.position)
            trendingExamsData.isSuper = isSuper
            trendingExamsData.goalId = goalId
            trendingExamsData.goalTitle = goalTitle
            EventDispatcher.dispatch(Pair(context, trendingExamsData))
        }
    }

    private fun trackItemClick(id: String?, title: String?, position: Int) {
        // Id and title are set only when non-null; module, section and screen are fixed strings
        // for this list.
        LeaderBoardBinding().apply {
            id?.also { this.setId(it) }
            title?.let { this.setTitle(it) }
            this.setModule("PYP")
            this.setSection("TrendingExams")
            this.setScreen("Main PYP Screen")
            this.setPosition(position)
        }.also { Analytics.track(AnalyticsEvent(it), context) }
    }

    companion object {
        /**
         * This is the same layout that create inflates, exposed through getLayoutId.
         */
        private val layoutRes: Int = R.layout.layout_pyp_trending_exams_item

        fun create(context: Context, inflater: LayoutInflater, parent: ViewGroup): TrendingExamsViewHolder {
            val binding: TestCardBaseBinding =
                DataBindingUtil.inflate(inflater, R.layout.layout_pyp_trending_exams_item, parent, false)
            return TrendingExamsViewHolder(context, binding)
        }

        fun getLayoutId() = layoutRes
    }
}
