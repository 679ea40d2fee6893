/*
 * Tells the search list's DiffUtil which old and new rows are the same entry and whether a matched
 * entry changed. Both methods test the pair's runtime types in the same order, and a branch
 * matches only when both items are that type. A pair of different types, or of a type with no
 * branch here, falls to false, so DiffUtil treats it as one row removed and another inserted.
 * areItemsTheSame compares ids, and areContentsTheSame compares with equals; DiffUtil calls the
 * second only for pairs the first has matched.
 */
package app.search

import androidx.recyclerview.widget.DiffUtil
import com.dornerio.tbapp.models.common.Target
import com.dornerio.tbapp.models.common.pyp.IndividualYearFiltersTargetResponse
import com.dornerio.tbapp.models.coursesCategory.Course
import com.dornerio.tbapp.models.ixbeVex.model.Entity
import com.dornerio.tbapp.models.misc.BlogPost
import com.dornerio.tbapp.models.search.ViewMoreItemViewType
import com.dornerio.tbapp.models.galveVan.components.ChapterPracticeCard
import com.dornerio.tbapp.models.galveVan.components.SimpleCard
import com.dornerio.tbapp.models.galveVan.components.VerticalCard
import com.dornerio.tbapp.models.testSeries.popularTests.PopularTestSeries
import com.dornerio.tbapp.models.testSeriesSections.models.sections.models.TestSeriesSectionTest

class SearchDiffCallback : DiffUtil.ItemCallback<Any>() {
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        return when {
            // Status is part of the identity here, so a test whose status changes counts as a
            // removed row plus a new one rather than a changed row.
            oldItem is TestSeriesSectionTest && newItem is TestSeriesSectionTest ->
                oldItem.id == newItem.id && oldItem.status == newItem.status
            oldItem is PopularTestSeries && newItem is PopularTestSeries -> oldItem.id == newItem.id
            oldItem is Course && newItem is Course -> oldItem._id == newItem._id
            oldItem is BlogPost && newItem is BlogPost -> oldItem.id == newItem.id
            oldItem is Entity && newItem is Entity -> oldItem.id == newItem.id
            oldItem is Target && newItem is Target -> oldItem._id == newItem._id
            oldItem is IndividualYearFiltersTargetResponse.Data.YearWiseTest.Test && newItem is IndividualYearFiltersTargetResponse.Data.YearWiseTest.Test -> oldItem.id == newItem.id
            // Lists have no id, so lists of equal size count as the same item
            oldItem is ArrayList<*> && newItem is ArrayList<*> -> oldItem.size == newItem.size
            oldItem is ViewMoreItemViewType && newItem is ViewMoreItemViewType -> oldItem.id == newItem.id
            oldItem is VerticalCard && newItem is VerticalCard -> oldItem.id == newItem.id
            // Chapter cards are keyed by chapterId, not by an id field.
            oldItem is ChapterPracticeCard && newItem is ChapterPracticeCard -> oldItem.chapterId == newItem.chapterId
            oldItem is SimpleCard && newItem is SimpleCard -> oldItem.id == newItem.id
            else -> false
        }
    }

    /**
     * Each branch uses the model type's own equals, so whether a field change rebinds a row
     * depends on how that type defines equality.
     */
    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        return when {
            oldItem is TestSeriesSectionTest && newItem is TestSeriesSectionTest -> oldItem == newItem
            oldItem is PopularTestSeries && newItem is PopularTestSeries -> oldItem == newItem
            oldItem is Course && newItem is Course -> oldItem == newItem
            oldItem is BlogPost && newItem is BlogPost -> oldItem == newItem
            oldItem is Entity && newItem is Entity -> oldItem == newItem
            oldItem is Target && newItem is Target -> oldItem == newItem
            oldItem is IndividualYearFiltersTargetResponse.Data.YearWiseTest.Test && newItem is IndividualYearFiltersTargetResponse.Data.YearWiseTest.Test -> oldItem == newItem
            // ArrayList equals compares elements in order, so a same-size list with any different
            // element is rebound.
            oldItem is ArrayList<*> && newItem is ArrayList<*> -> oldItem == newItem
            oldItem is ViewMoreItemViewType && newItem is ViewMoreItemViewType -> oldItem == newItem
            oldItem is VerticalCard && newItem is VerticalCard -> oldItem == newItem
            oldItem is ChapterPracticeCard && newItem is ChapterPracticeCard -> oldItem == newItem
            oldItem is SimpleCard && newItem is SimpleCard -> oldItem == newItem
            else -> false
        }
    }

}
