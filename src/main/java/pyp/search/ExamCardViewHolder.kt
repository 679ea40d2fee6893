/*
 * Renders one exam card in previous-year-paper search results and opens that exam's papers on tap.
 * bind sets the title, loads the logo with ic_default_exam passed alongside it, and installs the
 * click handler. On tap, a search analytics event is recorded first, and then
 * IndividualYearWisePaperActivity starts with the target's id and title.
 */
package pyp.search

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.analytics.events.SearchEvent
import events.AnalyticsEvent
import app.ui.binding.PypSearchExamCardBinding
import app.ui.util.ImageUtils.ImageLoader
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.models.tests.pypSubmodule.Target.Target
import com.dornerio.tbapp.pyp_submodule.IndividualYearWisePaperActivity
import com.dornerio.tbapp.resource_module.R

class ExamCardViewHolder(private val context: Context, private val binding: PypSearchExamCardBinding) : RecyclerView.ViewHolder(binding.root) {

    companion object {
        fun create(context: Context, inflater: LayoutInflater, viewGroup: ViewGroup): ExamCardViewHolder {
            // attachToParent is false because RecyclerView attaches row views itself.
            val binding = DataBindingUtil.inflate<PypSearchExamCardBinding>(
                inflater,
                com.dornerio.tbapp.test.R.layout.pyp_search_exam_card,
                viewGroup,
                false
            )

            return ExamCardViewHolder(context, binding)
        }
    }

    fun bind(target: Target) {
        // If properties is null, the title text is set to null and the card shows no title.
        binding.examTitle.text = target.properties?.title
        loadLogo(target)
        setClickListener(target)
    }

    private fun loadLogo(target: Target) {

        val logo = target.properties?.logo
        ImageLoader.loadImage(context, binding.examImg, logo, R.drawable.ic_default_exam)
    }

    /**
     * The listener is set again on every bind, so a recycled card opens the target it currently
     * shows.
     */
    private fun setClickListener(target: Target) {
        val holder = this
        with(binding) {
            examCard.setOnClickListener { onItemClick(holder, target, it) }
        }
    }

    private fun trackSearchEvent(id: String?, title: String?) {
        // Id and title are only set when they are non-null, while category, source and screen name
        // are fixed values.
        val pypSearchEvent = SearchEvent().apply {
            id?.let {
                setId(id)
            }
            title?.let {
                setTitle(title)
            }
            setCategory("PYP")
            setSource("Search")
            setScreenName("Search Screen")
            // adapterPosition is zero-based, so the first card reports 1. A holder that is no
            // longer bound has position -1 and reports 0.
            setPosition(adapterPosition + 1)
        }

        Analytics.track(AnalyticsEvent(pypSearchEvent), context)
    }

    private fun onItemClick(holder: ExamCardViewHolder, target: Target, view: View) {
        holder.trackSearchEvent(target.id, target.properties?.title)
        IndividualYearWisePaperActivity.start(
            holder.context,
            target.id,
            target.properties?.title
        )
    }
}
