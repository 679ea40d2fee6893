/*
 * Binds one exam supergroup row: it applies the themed background, logo, title and exam count, and
 * makes the row open the course exam list. Factory.create inflates the data-binding layout and
 * builds the holder, and bind is then called for each item. A tap runs openSupergroup, which
 * starts CourseExamListActivity and then logs an analytics event through trackExploreEvent, using
 * the context given at construction.
 */
package app.viewholders

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.ItemExamsCoveredListBinding
import app.ui.ext.loadImage
import app.ui.util.ThemeUtils
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.analytics_events.attributes.ExamScreenEventAttributes
import com.dornerio.tbapp.android.ui.activities.dashboard.passes.CourseExamListActivity
import com.dornerio.tbapp.models.dashboard.examsCovered.SuperGroup
import com.dornerio.tbapp.resource_module.R
import events.ExamScreenEvent

class ExamCoveredViewHolder(
    private val context: Context,
    private val binding: ItemExamsCoveredListBinding
) : RecyclerView.ViewHolder(binding.root) {


    fun bind(data: SuperGroup) {

        binding.backgroundLayout.background = ContextCompat.getDrawable(
            itemView.context,
            ThemeUtils.getAttrResId(
                itemView.context,
                R.attr.color_appPrimaryBackground
            )
        )
        // The logo is loaded only when both properties and logo are present; otherwise the icon
        // keeps whatever a recycled holder showed before.
        data.properties?.let {
            it.logo?.let {
                binding.icon.loadImage(it)
            }
        }

        binding.titleText.text = data.properties?.title

        // A targetsCount of 12 is shown as "12 Exams".
        binding.examsCountText.text = data.targetsCount.toString()+ " Exams"

        binding.clickableLayout.setOnClickListener{
            openSupergroup(data, this, it)
        }
    }

    companion object Factory {

        fun create(
            context: Context,
            layoutInflater: LayoutInflater,
            parent: ViewGroup
        ): ExamCoveredViewHolder {
            val binding = DataBindingUtil.inflate<ItemExamsCoveredListBinding>(
                layoutInflater,
                com.dornerio.tbapp.R.layout.item_exams_covered_list,
                parent,
                false
            )
            return ExamCoveredViewHolder(context, binding)
        }

        /**
         * This lives in the companion, so it takes the holder explicitly. The id must be non-null,
         * because !! throws before the activity starts or the event is logged. A missing title
         * becomes "", so the event text is then just "Supergroup opened ".
         */
        private fun openSupergroup(data: SuperGroup, holder: ExamCoveredViewHolder, view: View) {
            val title = data.properties?.title ?: ""
            CourseExamListActivity.start(holder.itemView.context, data.id!!, title)

            holder.trackExploreEvent("Supergroup opened ${title}")
        }
    }

    private fun trackExploreEvent(eventFields: String) {
        // The screen name is sent with a trailing space, as "Exam Screen Global ".
        val screenName = "Exam Screen Global"
        val event = ExamScreenEvent(
            ExamScreenEventAttributes(
                "$screenName ",
                eventFields,
                "Explore More Exams",
                "global_exam_screen_explored",
            )
        )
        Analytics.logEvent(event, context)
    }


}
