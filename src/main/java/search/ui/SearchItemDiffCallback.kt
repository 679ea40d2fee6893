/*
 * Tells RecyclerView's DiffUtil whether two entries of a mixed-type search list are the same item
 * and whether their contents match. Both methods check the pair against the same six model types
 * and use identical rules. So any pair judged the same item is also judged to have the same
 * contents. Items of different types, or of a type not listed, compare as different in both checks
 * and are redrawn as new rows.
 */
package search.ui

import androidx.recyclerview.widget.DiffUtil

import com.dornerio.tbapp.models.coursesCategory.Course
import com.dornerio.tbapp.models.galveVan.components.LandingScreenTitle
import com.dornerio.tbapp.models.galveVan.components.SimpleCard
import com.dornerio.tbapp.models.galveVan.components.SimpleCardWithProgress
import com.dornerio.tbapp.models.testSeries.popularTests.PopularTestSeries
import com.dornerio.tbapp.models.testSeriesSections.models.sections.models.TestSeriesSectionTest

class SearchItemDiffCallback : DiffUtil.ItemCallback<Any>() {

        override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
            return when{
                // Title alone serves as identity here, so two title or simple-card entries with
                // equal titles are treated as one item even if they differ in other fields.
                oldItem is LandingScreenTitle && newItem is LandingScreenTitle -> oldItem.title == newItem.title
                oldItem is SimpleCard && newItem is SimpleCard -> oldItem.title == newItem.title
                oldItem is PopularTestSeries && newItem is PopularTestSeries -> oldItem.id == newItem.id
                oldItem is SimpleCardWithProgress && newItem is SimpleCardWithProgress -> oldItem.id == newItem.id
                // Identity includes the enrolled flag. A course whose enrolment flips, for example
                // from true to false, counts as a different item, so DiffUtil removes and
                // reinserts its row instead of rebinding it in place.
                oldItem is Course && newItem is Course -> (oldItem._id == newItem._id) && (oldItem.enrolled == newItem.enrolled)
                oldItem is TestSeriesSectionTest && newItem is TestSeriesSectionTest -> oldItem.id == newItem.id
                else -> false
            }
        }

        override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
            return when{
                oldItem is LandingScreenTitle && newItem is LandingScreenTitle -> oldItem.title == newItem.title
                oldItem is SimpleCard && newItem is SimpleCard -> oldItem.title == newItem.title
                oldItem is PopularTestSeries && newItem is PopularTestSeries -> oldItem.id == newItem.id
                oldItem is SimpleCardWithProgress && newItem is SimpleCardWithProgress -> oldItem.id == newItem.id
                // Same rule as in areItemsTheSame, so a course whose id and enrolment both match
                // is never rebound, even if its other fields changed.
                oldItem is Course && newItem is Course -> (oldItem._id == newItem._id) && (oldItem.enrolled == newItem.enrolled)
                oldItem is TestSeriesSectionTest && newItem is TestSeriesSectionTest -> oldItem.id == newItem.id
                else -> false
            }
        }
    }
