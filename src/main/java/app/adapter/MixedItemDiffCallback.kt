/*
 * Decides, for a differ over a list of several card models, whether two entries are the same card
 * and whether that card needs rebinding. Each check tests type pairs in order. A matching pair
 * compares either the whole object or one chosen field. The fields chosen for each type decide
 * which changes redraw a card.
 */
package app.adapter

import androidx.recyclerview.widget.DiffUtil

import com.dornerio.tbapp.models.payment.instalment.InstalmentDetails
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.LessonItemViewType
import com.dornerio.tbapp.models.referral.referralCard.ReferralCardResponse
import com.dornerio.tbapp.models.scholarshipTest.ScholarshipTest
import com.dornerio.tbapp.models.calveDex.ProgramCardContainer
import com.dornerio.tbapp.models.testbookSelect.LiveCoaching.LiveCoachingCardData
import com.dornerio.tbapp.models.testbookSelect.dailySchedule.DailyScheduleDateResponse

class MixedItemDiffCallback : DiffUtil.ItemCallback<Any>() {
    /**
     * Unlisted types and LessonItemViewType fall through to true; pairs of different types do not.
     */
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        return when {
            oldItem is DailyScheduleDateResponse && newItem is DailyScheduleDateResponse -> {
                oldItem == newItem
            }
            oldItem is ScholarshipTest && newItem is ScholarshipTest -> {
                oldItem == newItem
            }
            oldItem is InstalmentDetails && newItem is InstalmentDetails -> {
                oldItem == newItem
            }
            oldItem is ReferralCardResponse && newItem is ReferralCardResponse -> {
                // Only data is compared, so other fields of the response play no part in identity.
                oldItem.data == newItem.data
            }
            oldItem is ProgramCardContainer && newItem is ProgramCardContainer -> {
                oldItem.categories == newItem.categories
            }
            oldItem is LiveCoachingCardData && newItem is LiveCoachingCardData -> {
                oldItem.liveCoaching == newItem.liveCoaching
            }
            else -> {
                // Two LessonItemViewType entries always pass here, which leaves the contents check
                // to compare their id and lessonResponse.
                oldItem.javaClass == newItem.javaClass
            }
        }
    }

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        return when {
            oldItem is DailyScheduleDateResponse && newItem is DailyScheduleDateResponse -> {
                oldItem.dailyScheduleDateList == newItem.dailyScheduleDateList
            }
            oldItem is LessonItemViewType && newItem is LessonItemViewType -> {
                oldItem.id == newItem.id && oldItem.lessonResponse == newItem.lessonResponse
            }
            oldItem is ScholarshipTest && newItem is ScholarshipTest -> {
                oldItem.data == newItem.data
            }
            oldItem is InstalmentDetails && newItem is InstalmentDetails -> {
                (oldItem == newItem) && oldItem._id == newItem._id &&
                        oldItem.paidAmount == newItem.paidAmount && oldItem.pendingAmount == newItem.pendingAmount
            }
            oldItem is ReferralCardResponse && newItem is ReferralCardResponse -> {
                // With ?. a missing data or card gives null: two responses that both lack a card
                // are unchanged, while one with a card and one without differ.
                oldItem.data?.card?.id == newItem.data?.card?.id
            }
            oldItem is ProgramCardContainer && newItem is ProgramCardContainer -> {
                oldItem.categories == newItem.categories
            }
            oldItem is LiveCoachingCardData && newItem is LiveCoachingCardData -> {
                // This runs only after areItemsTheSame found the two liveCoaching lists equal, so
                // their sizes match here too.
                oldItem.liveCoaching.size == newItem.liveCoaching.size
            }
            else -> {
                // Unlisted pairs, once judged the same item, are never rebound.
                true
            }
        }
    }
}
