/*
 * Feeds a RecyclerView with a mixed list of dashboard items for previous-year papers, where each
 * element's runtime type picks both a layout and a view holder. getItemViewType maps the type to a
 * layout resource id, onCreateViewHolder maps that same id to a holder factory, and
 * onBindViewHolder casts the item to the type its holder expects. The three switches must stay in
 * step, so adding an item type means adding a case to each and diff rules in PypItemDiffCallback.
 * The view model, fragment manager and lifecycle given at construction are handed on to the
 * holders that take them.
 */
package pyp.dashboard.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.basecourse.ui.SectionTitle2ViewHolder
import com.dornerio.tbapp.models.common.pyp.IndividualYearFiltersTargetResponse
import com.dornerio.tbapp.models.common.pyp.SuperGroupTargets_PyPResponse
import com.dornerio.tbapp.models.common.pyp.Target
import com.dornerio.tbapp.models.common.pyp.TargetSuperGroupResponse
import com.dornerio.tbapp.models.mockTest.TestPassStartsFrom
import com.dornerio.tbapp.models.referral.referralCard.ReferralCardResponse
import com.dornerio.tbapp.models.students.StudentTargetsResponse
import com.dornerio.tbapp.models.tests.pypSubmodule.SearchQuery
import com.dornerio.tbapp.models.viewType.PreviousYearPaperUploadViewType
import com.dornerio.tbapp.models.viewType.SectionTitleViewType2
import com.dornerio.tbapp.ui.R
import app.passes.ui2.TestPassViewHolder
import app.pyp.PreviousYearPaperViewModel
import app.pyp.TrendingExamsViewHolder
import app.pyp.search.SearchQueryViewHolder
import referral.ReferralCardViewHolder
import studenttargets.StudentTargetsViewHolder
import supergroups.SuperGroupTargetsViewHolder
import supergroups.TargetSuperGroupViewHolder

/**
 * Holds a list of Any. ListAdapter diffs each submitted list against the previous one with
 * PypItemDiffCallback, so only the rows that callback reports as changed are rebound.
 */
class PypDashboardAdapter(
    private val viewModel: PreviousYearPaperViewModel,
    private val requireFragmentManager: FragmentManager,
    private val lifecycle: Lifecycle
) : ListAdapter<Any, RecyclerView.ViewHolder>(PypItemDiffCallback()) {

    /**
     * Made public so code holding the adapter can read the element at a position. It returns the
     * ListAdapter's current list entry.
     */
    public override fun getItem(position: Int): Any {
        return super.getItem(position)
    }

    /**
     * Layout resource ids double as view type ids, which keeps each type distinct and lets
     * onCreateViewHolder match the same id. The checks run from top to bottom and the first
     * matching type wins. An item of none of these types gets 0.
     */
    override fun getItemViewType(position: Int): Int {
        super.getItemViewType(position)
        val item = getItem(position)
        return when {
            item is SectionTitleViewType2 -> R.layout.exam_item_section_title
            item is StudentTargetsResponse -> R.layout.students_target_horizontal_holder
            // Layouts from other modules are reached through their own R classes. Their ids must
            // still differ from every other case here.
            item is TestPassStartsFrom -> com.dornerio.tbapp.payment.R.layout.test_pass_starts_from_item
            item is ReferralCardResponse -> com.dornerio.tbapp.referral.R.layout.referral_card_layout
            item is TargetSuperGroupResponse -> R.layout.new_exam_categories_design
            item is SuperGroupTargets_PyPResponse -> R.layout.new_examcategories_grouped_targets_design
            item is Target -> R.layout.layout_pyp_trending_exams_item
            item is SearchQuery -> R.layout.onboarding_search_item
            item is IndividualYearFiltersTargetResponse.Data.YearWiseTest.Test -> R.layout.item_pyp_individual_target_cards
            item is PreviousYearPaperUploadViewType -> com.dornerio.tbapp.test.R.layout.pyp_upload_pyp_card
            else -> 0
        }
    }

    /**
     * The holder class arriving here is set by onCreateViewHolder from the view type. Each cast
     * below holds only while the type-to-layout mapping and the layout-to-holder mapping agree. A
     * holder of any other class is left unbound.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        when (holder) {
            is SearchQueryViewHolder -> holder.bind(item as SearchQuery)
            is SectionTitle2ViewHolder -> holder.bind(item as SectionTitleViewType2)
            is StudentTargetsViewHolder -> holder.bind(item as StudentTargetsResponse)
            is TestPassViewHolder -> {
                // Tag the pass with the PYP item type before binding
                if (item is TestPassStartsFrom) {
                    // The list's own item object is changed in place. The new item type and id
                    // stay on it after this bind, and anything else holding the same object sees
                    // them.
                    item.tbPass.itemType = "pyp"
                    item.tbPass.itemId = ""
                }
                holder.bind(null, item as TestPassStartsFrom, "PYP")
            }
            is ReferralCardViewHolder -> holder.bind(item as ReferralCardResponse)
            is PypUploadViewHolder -> holder.bind(item as PreviousYearPaperUploadViewType, true)
            is TargetSuperGroupViewHolder -> holder.bind(item as TargetSuperGroupResponse)
            is SuperGroupTargetsViewHolder -> holder.bind(item as SuperGroupTargets_PyPResponse)
            is TrendingExamsViewHolder -> holder.bind(item as Target)
            is IndividualTargetCardViewHolder -> holder.bind(
                item as IndividualYearFiltersTargetResponse.Data.YearWiseTest.Test,
                0,
                lifecycle
            )
        }
    }

    /**
     * Switches on the layout id produced by getItemViewType. Each branch returns straight from the
     * function with the holder its factory builds.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // One inflater, taken from the parent's context, is shared by every branch.
        val from = LayoutInflater.from(parent.context)
        return when (viewType) {
            R.layout.onboarding_search_item -> {
                return SearchQueryViewHolder.create(parent.context, from, parent)
            }
            R.layout.students_target_horizontal_holder -> {
                return StudentTargetsViewHolder.create(parent.context, from, parent)
            }
            com.dornerio.tbapp.payment.R.layout.test_pass_starts_from_item -> {
                // Only the test pass holder receives the fragment manager.
                return TestPassViewHolder.create(parent.context, from, parent, requireFragmentManager)
            }
            com.dornerio.tbapp.referral.R.layout.referral_card_layout -> {
                // The referral holder takes the inflater, the parent and a fixed string argument,
                // but no context.
                return ReferralCardViewHolder.create(
                    from,
                    parent,
                    "pypDashboard"
                )
            }
            R.layout.exam_item_section_title -> {
                return SectionTitle2ViewHolder.create(parent.context, from, parent)
            }
            R.layout.new_exam_categories_design -> {
                // The super-group and grouped-target holders receive the view model, and so do the
                // individual-card and upload holders below.
                return TargetSuperGroupViewHolder.create(
                    parent.context,
                    from,
                    parent,
                    viewModel
                )
            }
            R.layout.new_examcategories_grouped_targets_design -> {
                return SuperGroupTargetsViewHolder.create(
                    parent.context,
                    from,
                    parent,
                    viewModel
                )
            }
            R.layout.layout_pyp_trending_exams_item -> {
                return TrendingExamsViewHolder.create(parent.context, from, parent)
            }
            R.layout.item_pyp_individual_target_cards -> {
                // The lifecycle is not given here. Individual target cards get it later, at bind
                // time, from onBindViewHolder.
                return IndividualTargetCardViewHolder.create(parent.context, from, parent, viewModel)
            }
            com.dornerio.tbapp.test.R.layout.pyp_upload_pyp_card -> {
                // The upload holder keeps the view model so that its button can ask for the upload
                // form link.
                return PypUploadViewHolder.create(
                    parent.context,
                    from,
                    parent,
                    viewModel
                )
            }
            else -> null!!
        }
    }
}
