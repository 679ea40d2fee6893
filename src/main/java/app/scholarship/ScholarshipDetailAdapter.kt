/*
 * Renders the mixed scholarship detail screen from one untyped list: tests, headings, FAQs,
 * winners, reward and course cards. getItemViewType picks a layout id from the item's runtime
 * class, onCreateViewHolder maps that id to a view holder, and onBindViewHolder casts the item
 * back according to the holder's type. The three when blocks must stay in step, since a class
 * added to one and not the others either crashes or leaves an unbound row. Lists are compared with
 * ScholarshipDetailDiffCallback, so each submitted list rebinds every row.
 */
package app.scholarship

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.dornerio.tbapp.models.course.allCourses.ScholarshipPopularCourse
import com.dornerio.tbapp.models.passes.models.PassFAQs
import com.dornerio.tbapp.models.scholarshipTest.ScholarshipStats
import com.dornerio.tbapp.models.scholarshipTest.ScholarshipTest
import com.dornerio.tbapp.models.scholarshipTest.ScholarshipTestDescParent
import com.dornerio.tbapp.models.scholarshipTest.ScholarshipTestHeading
import com.dornerio.tbapp.models.scholarshipTest.TbSelectScholarshipTestHeading
import com.dornerio.tbapp.models.scholarshipTest.marketing.PrevWinners
import com.dornerio.tbapp.models.scholarshipTest.marketing.RewardMarketing
import com.dornerio.tbapp.models.testSeriesSections.models.sections.models.TestSeriesSectionTest
import com.dornerio.tbapp.scholarship_module.R

import app.scholarship.viewholders.PassFaqViewHolder
import app.scholarship.viewholders.ScholarshipCourseViewHolder
import app.scholarship.viewholders.ScholarshipDetailIncludeViewHolder
import app.scholarship.viewholders.ScholarshipSubheadingViewHolder
import app.scholarship.viewholders.ScholarshipTestHeadingViewHolder
import app.scholarship.ScholarshipTestViewHolder
import app.scholarship.viewholders.ScholarshipWinnerParentViewHolder
import app.scholarship.viewholders.ScholarshipWinnerViewHolder
import app.scholarship.viewholders.ScholarshipWorthViewHolder
import app.scholarship.viewholders.WhyScholarshipParentViewHolder

/**
 * Items are held as Any, and one list can interleave any of the ten model classes handled below.
 */
class ScholarshipDetailAdapter (fromScreen: String): ListAdapter<Any, RecyclerView.ViewHolder>(ScholarshipDetailDiffCallback()) {

    override fun getItemViewType(position: Int): Int {
        super.getItemViewType(position)
        // The first matching is check wins, so the order matters if one model class extends
        // another. An item matching no branch gets type 0, which onCreateViewHolder rejects.
        return when (getItem(position)) {
            is ScholarshipTest -> R.layout.tb_select_scholarship_test_parent
            is TbSelectScholarshipTestHeading -> R.layout.scholarship_test_heading
            is ScholarshipTestHeading -> R.layout.tb_select_scholarship_test_subheading
            is TestSeriesSectionTest -> R.layout.scholarship_detail_include
            is PassFAQs -> R.layout.passes_faq
            is ScholarshipStats -> R.layout.scholarship_test_winner_item
            is PrevWinners -> R.layout.scholarship_test_winner_parent
            is ScholarshipTestDescParent -> R.layout.why_scholarship_parent
            is RewardMarketing -> R.layout.scholarship_test_worth_placeholder_item
            is ScholarshipPopularCourse -> R.layout.scholarship_course_promotion_card
            else -> 0
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        // Each cast holds because the holder was created from the view type that getItemViewType
        // gave for this same item's class. ScholarshipTestHeadingViewHolder's bind takes no
        // argument, so the heading row does not read the TbSelectScholarshipTestHeading instance
        // at all.
        when (holder) {
            is ScholarshipTestHeadingViewHolder -> holder.bind()
            is ScholarshipTestViewHolder -> holder.bind(item as ScholarshipTest)
            is ScholarshipSubheadingViewHolder -> holder.bind(item as ScholarshipTestHeading)
            is PassFaqViewHolder -> holder.bind(item as PassFAQs)
            is ScholarshipWinnerViewHolder -> holder.bind(item as ScholarshipStats)
            is ScholarshipWinnerParentViewHolder -> holder.bind(item as PrevWinners)
            is ScholarshipDetailIncludeViewHolder -> holder.bind(item as TestSeriesSectionTest)
            is WhyScholarshipParentViewHolder -> holder.bind(item as ScholarshipTestDescParent)
            is ScholarshipWorthViewHolder -> holder.bind(item as RewardMarketing)
            is ScholarshipCourseViewHolder -> holder.bind(item as ScholarshipPopularCourse)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        val inflater = LayoutInflater.from(parent.context)
        // Each branch inflates through the holder's own create factory with the shared inflater
        // and parent; a layout id with no branch yields null, and the !! then throws
        // NullPointerException.
        return when (viewType) {
            R.layout.tb_select_scholarship_test_parent -> ScholarshipTestViewHolder.create(inflater, parent)
            R.layout.scholarship_test_heading -> ScholarshipTestHeadingViewHolder.create(inflater, parent)
            R.layout.tb_select_scholarship_test_subheading -> ScholarshipSubheadingViewHolder.create(inflater, parent)
            R.layout.scholarship_detail_include -> ScholarshipDetailIncludeViewHolder.create(inflater, parent)
            R.layout.passes_faq ->  PassFaqViewHolder.create(inflater, parent)
            R.layout.scholarship_test_winner_item -> ScholarshipWinnerViewHolder.create(inflater, parent)
            R.layout.scholarship_test_winner_parent -> ScholarshipWinnerParentViewHolder.create(inflater, parent)
            R.layout.why_scholarship_parent -> WhyScholarshipParentViewHolder.create(inflater, parent)
            R.layout.scholarship_test_worth_placeholder_item -> ScholarshipWorthViewHolder.create(inflater, parent)
            // The course card holder is the only one here given a screen label, the literal
            // "Scholarship Detail".
            R.layout.scholarship_course_promotion_card -> ScholarshipCourseViewHolder.create(inflater, parent, "Scholarship Detail")
            else -> null
        }!!
    }
}
