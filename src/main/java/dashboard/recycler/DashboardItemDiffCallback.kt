/*
 * Tells RecyclerView's DiffUtil whether two dashboard rows are the same row and, if so, whether
 * that row must be redrawn. areItemsTheSame is asked first and accepts a pair only when both
 * objects are of the same listed class and equal by ==. areContentsTheSame is asked only for pairs
 * that were accepted, and it compares one field or a few for each class. A pair of different
 * classes, or of any class not named in the checks, is never the same item, so the diff treats it
 * as one row removed and another inserted.
 */
package dashboard.recycler

import androidx.recyclerview.widget.DiffUtil
import com.dornerio.tbapp.models.payment.instalment.InstalmentDetails
import com.dornerio.tbapp.models.selvoLia.PurchasedTodayLiveClasses
import com.dornerio.tbapp.models.selvoLia.announcements.AnnouncementsList
import com.dornerio.tbapp.models.selvoLia.selectDashboard.ClassAnalysisQuestionAttemptedAndAnalysisData
import com.dornerio.tbapp.models.selvoLia.selectDashboard.ClassAnalysisRankAndScoreData
import com.dornerio.tbapp.models.selvoLia.selectDashboard.ClassLeaderboardItemList
import com.dornerio.tbapp.models.selvoLia.selectDashboard.ClassProgressData
import com.dornerio.tbapp.models.selvoLia.selectDashboard.CourseNotStarted
import com.dornerio.tbapp.models.selvoLia.selectDashboard.LearningNotStarted
import com.dornerio.tbapp.models.referral.referralCard.ReferralCardResponse

class DashboardItemDiffCallback : DiffUtil.ItemCallback<Any>() {

    /**
     * DiffUtil calls this only after areItemsTheSame returned true, so both objects here are
     * already equal by ==. The field checks narrow that to the value each row shows. For example,
     * two PurchasedTodayLiveClasses whose moduleList each hold 3 modules count as unchanged.
     */
    override fun areContentsTheSame(oldItem: Any, newItem: Any) : Boolean {
        return when {
            oldItem is AnnouncementsList && newItem is AnnouncementsList -> {
                oldItem.announcements == newItem.announcements
            }
            oldItem is PurchasedTodayLiveClasses && newItem is PurchasedTodayLiveClasses -> {
                oldItem.moduleList.size == newItem.moduleList.size
            }
            oldItem is ClassAnalysisRankAndScoreData && newItem is ClassAnalysisRankAndScoreData -> {
                oldItem.myRank == newItem.myRank
            }
            oldItem is ClassAnalysisQuestionAttemptedAndAnalysisData && newItem is ClassAnalysisQuestionAttemptedAndAnalysisData -> {
                oldItem.myAccuracy == newItem.myAccuracy
            }
            oldItem is ClassProgressData && newItem is ClassProgressData -> {
                oldItem.classProgress == newItem.classProgress
            }
            oldItem is ClassLeaderboardItemList && newItem is ClassLeaderboardItemList -> {
                oldItem.leaderboardLength == newItem.leaderboardLength
            }
            oldItem is CourseNotStarted && newItem is CourseNotStarted -> {
                oldItem.classFrom == newItem.classFrom
            }
            oldItem is LearningNotStarted && newItem is LearningNotStarted -> {
                // An equal pair of LearningNotStarted always counts as unchanged, so no change is
                // dispatched for that row.
                true
            }
            oldItem is ReferralCardResponse && newItem is ReferralCardResponse -> {
                oldItem.data == newItem.data
            }
            oldItem is InstalmentDetails && newItem is InstalmentDetails -> {
                // Checks equality and then the id, the paid amount and the pending amount
                // together; if any one of them differs, the row is marked as changed.
                oldItem == newItem && (oldItem._id == newItem._id && oldItem.paidAmount == newItem.paidAmount && oldItem.pendingAmount == newItem.pendingAmount)
            }
            else -> false
        }
    }

    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        return when {
            oldItem is AnnouncementsList && newItem is AnnouncementsList -> {
                (oldItem == newItem)
            }
            oldItem is PurchasedTodayLiveClasses && newItem is PurchasedTodayLiveClasses -> {
                (oldItem == newItem)
            }
            oldItem is ClassAnalysisRankAndScoreData && newItem is ClassAnalysisRankAndScoreData -> {
                (oldItem == newItem)
            }
            oldItem is ClassAnalysisQuestionAttemptedAndAnalysisData && newItem is ClassAnalysisQuestionAttemptedAndAnalysisData -> {
                (oldItem == newItem)
            }
            oldItem is ClassProgressData && newItem is ClassProgressData -> {
                (oldItem == newItem)
            }
            oldItem is ClassLeaderboardItemList && newItem is ClassLeaderboardItemList -> {
                (oldItem == newItem)
            }
            oldItem is CourseNotStarted && newItem is CourseNotStarted -> {
                (oldItem == newItem)
            }
            oldItem is LearningNotStarted && newItem is LearningNotStarted -> {
                (oldItem == newItem)
            }
            oldItem is ReferralCardResponse && newItem is ReferralCardResponse -> {
                (oldItem == newItem)
            }
            oldItem is InstalmentDetails && newItem is InstalmentDetails -> {
                (oldItem == newItem)
            }
            else -> {
                // Pairs of mixed classes, such as an old AnnouncementsList and a new
                // ClassProgressData, land here, as does every class not listed. Such rows are
                // never matched, so they are always replaced rather than updated.
                false
            }
        }
    }
}
