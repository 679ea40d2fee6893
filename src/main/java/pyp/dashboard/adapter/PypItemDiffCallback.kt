/*
 * Tells DiffUtil when two dashboard list entries are the same row and, if so, whether that row
 * must be rebound. areItemsTheSame matches entries of the same type by a key field.
 * areContentsTheSame is consulted only for pairs it accepted. Entries of different types never
 * match, so a change of type shows up as a removal plus an insertion.
 */
package pyp.dashboard.adapter

import androidx.recyclerview.widget.DiffUtil
import com.dornerio.tbapp.models.common.pyp.IndividualYearFiltersTargetResponse
import com.dornerio.tbapp.models.common.pyp.SuperGroupTargets_PyPResponse
import com.dornerio.tbapp.models.common.pyp.Target
import com.dornerio.tbapp.models.common.pyp.TargetSuperGroupResponse
import com.dornerio.tbapp.models.mockTest.TestPassStartsFrom
import com.dornerio.tbapp.models.referral.referralCard.ReferralCardResponse
import com.dornerio.tbapp.models.students.StudentTargetsResponse
import com.dornerio.tbapp.models.tests.pypSubmodule.SearchQuery
import com.dornerio.tbapp.models.viewType.SectionTitleViewType2

/**
 * For most types both methods compare the same key, so two items that match also count as
 * unchanged. For example, two Target objects with id 7 are one row, and a change in any other
 * Target field does not cause a rebind.
 */
class PypItemDiffCallback : DiffUtil.ItemCallback<Any>() {
    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        return when {
            oldItem is SectionTitleViewType2 && newItem is SectionTitleViewType2 -> {
                oldItem.cta == newItem.cta
            }
            // Any two StudentTargetsResponse count as the same item, so the row is rebound in
            // place when their contents differ.
            oldItem is StudentTargetsResponse && newItem is StudentTargetsResponse -> {
                oldItem == newItem
            }

            // Both methods compare only haveTestPass. Two passes that agree on it keep the old
            // binding even when other fields differ.
            oldItem is TestPassStartsFrom && newItem is TestPassStartsFrom -> {
                oldItem.haveTestPass == newItem.haveTestPass
            }

            oldItem is ReferralCardResponse && newItem is ReferralCardResponse -> oldItem.data?.card?.id == newItem.data?.card?.id
            oldItem is TargetSuperGroupResponse && newItem is TargetSuperGroupResponse -> oldItem.data?.superGroup == newItem.data?.superGroup
            // Any two SuperGroupTargets_PyPResponse are the same row, as areItemsTheSame shows.
            // This comparison of targets alone decides whether that row is rebound.
            oldItem is SuperGroupTargets_PyPResponse && newItem is SuperGroupTargets_PyPResponse -> oldItem.data?.targets == newItem.data?.targets
            oldItem is Target && newItem is Target -> oldItem.id == newItem.id

            oldItem is SearchQuery && newItem is SearchQuery -> oldItem.query == newItem.query

            oldItem is IndividualYearFiltersTargetResponse.Data.YearWiseTest.Test && newItem is IndividualYearFiltersTargetResponse.Data.YearWiseTest.Test -> oldItem.id == newItem.id

            else -> false
        }
    }

    /**
     * The null-safe chains mean that two items whose key is null on both sides compare as the same
     * item. Referral cards with no data are one example.
     */
    override fun areItemsTheSame(old: Any, new: Any): Boolean {
        return (old is SectionTitleViewType2 && new is SectionTitleViewType2 && old.cta == new.cta) ||
            (old is StudentTargetsResponse && new is StudentTargetsResponse) ||
            (old is TestPassStartsFrom && new is TestPassStartsFrom && old.haveTestPass == new.haveTestPass) ||
            (old is ReferralCardResponse && new is ReferralCardResponse && old.data?.card?.id == new.data?.card?.id) ||
            (old is TargetSuperGroupResponse && new is TargetSuperGroupResponse && old.data?.superGroup == new.data?.superGroup) ||
            old is SuperGroupTargets_PyPResponse && new is SuperGroupTargets_PyPResponse ||
            (old is Target && new is Target && old.id == new.id) ||
            (old is SearchQuery && new is SearchQuery && old.query == new.query) ||
            (old is IndividualYearFiltersTargetResponse.Data.YearWiseTest.Test && new is IndividualYearFiltersTargetResponse.Data.YearWiseTest.Test && old.id == new.id)
    }
}
