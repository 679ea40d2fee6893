/*
 * Tells ListAdapter's DiffUtil how to match and compare the adapter's mixed items when a new list
 * is submitted. areItemsTheSame pairs old and new entries by a per-type key. Only for pairs it
 * accepts does areContentsTheSame decide whether the row needs rebinding. Both methods need old
 * and new to be of the same listed class; any other pairing, including two items of an unlisted
 * class, returns false, so such rows are removed and reinserted on every update.
 */
package testanalysis.adapter

import androidx.recyclerview.widget.DiffUtil
import com.dornerio.tbapp.models.doubts.DoubtsOnAnalysisResultInformation
import com.dornerio.tbapp.models.doubts.DoubtsResponseOnAnalysis
import com.dornerio.tbapp.models.tests.analysis2.DownloadTestAnalysisData
import com.dornerio.tbapp.models.tests.analysis2.HeadingItem
import com.dornerio.tbapp.models.courses.AllPopularClasses as SelectPitchCourse
import com.dornerio.tbapp.models.tests.analysis2.TestAnalysis2DiscussionItem
import com.dornerio.tbapp.models.tests.analysis2.TestAnalysis2EditorNotesItem
import com.dornerio.tbapp.models.tests.analysis2.TestAnalysis2RankPredictorItem
import com.dornerio.tbapp.models.tests.analysis2.TestAnalysis2RatingItem
import com.dornerio.tbapp.models.tests.analysis2.TestAnalysis2SingleAttemptQuickStatusItem
import com.dornerio.tbapp.models.tests.analysis2.compareGraph.CompareGraphItem
import com.dornerio.tbapp.models.tests.analysis2.melvaVo.MelvaVoData
import com.dornerio.tbapp.models.tests.analysis2.strengths_weaknesses.StrengthsAndWeaknessesItem

class TestAnalysis2DiffCallback : DiffUtil.ItemCallback<Any>() {

    /**
     * Each branch picks the fields that identify a row, and fields left out can change without the
     * row counting as a different item. Quick stats use rank plus score, so a new score makes
     * DiffUtil see one row removed and another inserted rather than one row changed.
     */
    override fun areItemsTheSame(old: Any, new: Any): Boolean {
        return when {
            (old is TestAnalysis2SingleAttemptQuickStatusItem && new is TestAnalysis2SingleAttemptQuickStatusItem) -> {
                (old.securedRank == new.securedRank && old.scoreSecured == new.scoreSecured)
            }
            (old is MelvaVoData && new is MelvaVoData) -> {
                // The whole list is compared with ==, so the result rests on the element types'
                // equals.
                old.listOfItems == new.listOfItems
            }
            (old is TestAnalysis2EditorNotesItem && new is TestAnalysis2EditorNotesItem) -> {
                old.notes == new.notes
            }
            (old is SelectPitchCourse && new is SelectPitchCourse) -> {
                // AllPopularClasses has a branch here, although the adapter's getItemViewType has
                // none for it; such items render as empty rows.
                old.premiumClasses == new.premiumClasses
            }
            (old is TestAnalysis2DiscussionItem && new is TestAnalysis2DiscussionItem) -> {
                // Only the discussion duration identifies the row, so two discussions with equal
                // duration count as the same item.
                old.testDiscussion.duration == new.testDiscussion.duration
            }
            (old is StrengthsAndWeaknessesItem && new is StrengthsAndWeaknessesItem) -> {
                old.tagsHashMap == new.tagsHashMap
            }
            (old is HeadingItem && new is HeadingItem) -> {
                // Headings are matched by their title text.
                old.title == new.title
            }
            (old is TestAnalysis2RankPredictorItem && new is TestAnalysis2RankPredictorItem) -> {
                (old.maxMarks == new.maxMarks)
            }
            (old is TestAnalysis2RatingItem && new is TestAnalysis2RatingItem) -> {
                // Any two rating items match here and again in areContentsTheSame, so a list
                // update never rebinds a rating row.
                true
            }
            (old is CompareGraphItem && new is CompareGraphItem) -> {
                // Identity uses full equals, while the content check looks only at sectionId,
                // maxMarks and scrollToPosition.
                old == new
            }
            (old is DoubtsOnAnalysisResultInformation && new is DoubtsOnAnalysisResultInformation) -> {
                // Always false, so doubt summary rows are never matched across lists and are
                // rebuilt on every submitted list.
                false
            }
            (old is DoubtsResponseOnAnalysis && new is DoubtsResponseOnAnalysis) -> {
                // The same always-false rule applies to individual doubt response rows.
                false
            }

            (old is DownloadTestAnalysisData && new is DownloadTestAnalysisData) -> {
                // Identity uses full equals, while the content check compares only url.
                old == new
            }
            else -> false
        }
    }

    /**
     * DiffUtil calls this only for pairs that areItemsTheSame accepted, and false makes the
     * adapter rebind that row in place. For example, rank predictor rows with maxMarks 200 on both
     * sides but minMarks 10 and 20 pass areItemsTheSame yet fail here, so the row is rebound
     * rather than replaced.
     */
    override fun areContentsTheSame(old: Any, new: Any): Boolean {
        return when {
            (old is TestAnalysis2SingleAttemptQuickStatusItem && new is TestAnalysis2SingleAttemptQuickStatusItem) -> {
                (old.securedRank == new.securedRank && old.scoreSecured == new.scoreSecured)
            }
            (old is MelvaVoData && new is MelvaVoData) -> {
                old.listOfItems == new.listOfItems
            }
            (old is TestAnalysis2EditorNotesItem && new is TestAnalysis2EditorNotesItem) -> {
                old.notes == new.notes
            }
            (old is SelectPitchCourse && new is SelectPitchCourse) -> {
                old.premiumClasses == new.premiumClasses
            }
            (old is TestAnalysis2DiscussionItem && new is TestAnalysis2DiscussionItem) -> {
                old.testDiscussion.duration == new.testDiscussion.duration
            }
            (old is StrengthsAndWeaknessesItem && new is StrengthsAndWeaknessesItem) -> {
                old.tagsHashMap == new.tagsHashMap
            }
            (old is HeadingItem && new is HeadingItem) -> {
                // Same title text comparison, so this matches whenever areItemsTheSame did.
                old.title == new.title
            }
            (old is TestAnalysis2RankPredictorItem && new is TestAnalysis2RankPredictorItem) -> {
                (old.maxMarks == new.maxMarks && old.minMarks == new.minMarks)
            }
            (old is TestAnalysis2RatingItem && new is TestAnalysis2RatingItem) -> {
                true
            }
            (old is CompareGraphItem && new is CompareGraphItem) -> {
                (old.sectionId == new.sectionId && old.maxMarks == new.maxMarks && old.scrollToPosition == new.scrollToPosition)
            }
            (old is DoubtsOnAnalysisResultInformation && new is DoubtsOnAnalysisResultInformation) -> {
                false
            }
            (old is DoubtsResponseOnAnalysis && new is DoubtsResponseOnAnalysis) -> {
                false
            }
            (old is DownloadTestAnalysisData && new is DownloadTestAnalysisData) -> {
                // Only url decides whether a matched download row gets rebound.
                old.url == new.url
            }
            else -> false
        }
    }
}
