/*
 * Shows a mixed list of onboarding items in a RecyclerView, using each item's runtime class to
 * choose a layout resource id that also serves as its view type. getItemViewType maps the item to
 * that id, onCreateViewHolder turns the id back into the matching holder, and onBindViewHolder
 * casts the item to the type that holder expects. The shared view model and the editable and
 * highlighted flags reach holders only when they are bound. Lists submitted to the adapter are
 * diffed with OnboardingDiffCallback.
 */
package app.onboarding.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.onboarding2.OnboardingSharedViewModel
import com.dornerio.tbapp.models.onboarding.Target
import com.dornerio.tbapp.models.onboarding.models.OnboardingCategoryClickedEvent
import com.dornerio.tbapp.onboarding.R
import com.dornerio.tbapp.onboarding.versionC.globalsearch.models.RequestNewExamSearchSubtitle
import com.dornerio.tbapp.models.tests.pypSubmodule.SearchQuery
import onboarding.requestexam.models.RequestNewExamItem
import onboarding.supergroup.SuperGroupViewHolder
import onboarding.ui.adapter.OnboardingSubtitleViewHolder
import onboarding.ui.adapter.RequestNewExamViewHolder
import onboarding.ui.adapter.RequestSearchSubtitleViewHolder

class OnboardingAdapter(
    private val context: Context,
    private val onboardingSharedViewModel: OnboardingSharedViewModel,
    private val isEditable: Boolean,
    private val isHighlighted: Boolean
): ListAdapter<Any,RecyclerView.ViewHolder>(OnboardingDiffCallback()){

    override fun getItem(position: Int): Any {
        return super.getItem(position)
    }

    override fun getItemViewType(position: Int): Int {
        super.getItemViewType(position)

        // The returned layout id is the only link between an item and its holder, so each branch
        // here must match a case in onCreateViewHolder; any other item gives 0.
        return when(getItem(position)) {

            is Target-> R.layout.onboarding_target_rv_item
            is SearchQuery -> R.layout.onboarding_subtitle_item
            is RequestNewExamItem -> R.layout.request_new_exam_item
            is RequestNewExamSearchSubtitle -> R.layout.request_new_exam_search_subtitle_item
            else -> 0
        }

    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        // Dispatch is on the holder's class rather than the item's, and the holder's class follows
        // from the view type chosen for this same position.
        when(holder) {

            is SuperGroupViewHolder -> {
                // The cast holds because only a Target item yields the layout that creates a
                // SuperGroupViewHolder.
                holder.bind(
                    item as Target,
                    onboardingSharedViewModel,
                    isEditable,
                    isHighlighted
                )
            }

            is OnboardingSubtitleViewHolder ->{
                holder.bind(
                    item as SearchQuery,
                )
            }
            is RequestNewExamViewHolder ->{
                // This holder is bound with no item data.
                holder.bind()
            }

            is RequestSearchSubtitleViewHolder ->{
                holder.bind(onboardingSharedViewModel)
            }
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        var viewHolder:RecyclerView.ViewHolder?=null
        when(viewType){
            R.layout.onboarding_target_rv_item-> {

                // Every target row in this adapter uses the TYPE_SEARCH exam type.
                viewHolder = SuperGroupViewHolder.factory.create(
                    context,
                    layoutInflater,
                    parent,
                    OnboardingCategoryClickedEvent.Companion.ExamType.TYPE_SEARCH
                )

            }

            R.layout.onboarding_subtitle_item->{

                viewHolder = OnboardingSubtitleViewHolder.create(
                    context,
                    layoutInflater,
                    parent
                )

            }

            R.layout.request_new_exam_item->{

                viewHolder = RequestNewExamViewHolder.create(
                    context,
                    layoutInflater,
                    parent
                )

            }

            R.layout.request_new_exam_search_subtitle_item->{

                viewHolder = RequestSearchSubtitleViewHolder.create(
                    context,
                    layoutInflater,
                    parent
                )

            }

        }

        // A view type with no matching case, such as 0, leaves viewHolder null, so this throws
        // NullPointerException.
        return viewHolder!!

    }

}
