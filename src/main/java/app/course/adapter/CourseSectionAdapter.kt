/*
 * Shows a mixed list in a RecyclerView by mapping each item's runtime class to a view type: pitch
 * cards are 2, unpurchased subject sections are 1, and anything else is 0 with an empty holder.
 * onCreateViewHolder builds the holder for that type, and onBindViewHolder casts it back by the
 * item's class, so both mappings must stay in step. Items arrive through ListAdapter and are
 * diffed by SectionDiffCallback. The constructor values are handed unchanged to every
 * subject-section bind.
 */
package app.course.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.curriculum.ui.UnpurchasedSubjectViewHolder
import app.requestcallback.SyriLinPitchViewHolder
import app.ui.components.EmptyItemViewHolder
import com.dornerio.tbapp.models.course.CourseResponse
import com.dornerio.tbapp.models.velviRa.UnpurchasedFilteredSubjectSections
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.SyriLinCardPitchItem
import requestcallback.RequestCallbackViewModel

class CourseSectionAdapter(
    private var sectionsWithDemo: ArrayList<String>,
    private val activity: FragmentActivity,
    private val courseResponse: CourseResponse,
    private val percentageCompleted: ArrayList<Pair<String, Int>>,
    private val showProgress: Boolean,
    private val showDemoBadge: Boolean,
    private val goalId: String,
    private val goalTitle: String,
    private val pitchCallback: RequestCallbackViewModel?,
    private val demoModuleIds: List<String> = emptyList()
) : ListAdapter<Any, RecyclerView.ViewHolder>(
        SectionDiffCallback(),
    ) {
    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        return when (item) {
            is SyriLinCardPitchItem -> 2
            is UnpurchasedFilteredSubjectSections -> 1
            else -> 0
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val currentItem = getItem(position)
        // Items that are neither class fall through without a bind, which matches the empty holder
        // made for type 0.
        when (currentItem) {
            is SyriLinCardPitchItem -> {
                // With a null pitchCallback the pitch holder is never bound, so the card keeps its
                // inflated or previously bound content.
                pitchCallback?.let {
                    (holder as SyriLinPitchViewHolder).bindItem(
                        item = currentItem,
                        requestCallbackViewModel = it,
                        hideIntroduction = false
                    )
                }
            }

            is UnpurchasedFilteredSubjectSections -> {
                (holder as UnpurchasedSubjectViewHolder).bindSubjectSection(currentItem, position,sectionsWithDemo,activity, courseResponse,percentageCompleted,showProgress,showDemoBadge,goalId,goalTitle,demoModuleIds)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            1 -> {
                UnpurchasedSubjectViewHolder.FACTORY.inflate(inflater = LayoutInflater.from(parent.context), viewGroup = parent)
            }
            2 ->{
                // This return exits the function directly and yields the same holder the branch
                // value would.
                return SyriLinPitchViewHolder.FACTORY.inflate(layoutInflater, parent)
            }
            else -> EmptyItemViewHolder.create(parent)
        }
    }

}
