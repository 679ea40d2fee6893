/*
 * Holds one holder class per row type of the scholarship detail page. Each has a create function
 * that inflates its row layout under the parent without attaching it, and a bind function that
 * fills the row from one model. Several look their views up inside bind, and two cast the row's
 * root to a TextView. WhyScholarshipParentViewHolder instead wires a nested list once at
 * construction and only resubmits items later. PassFaqViewHolder reuses FaqViewHolder, wrapping
 * its view.
 */
package app.scholarship.viewholders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.passes.ui.FaqViewHolder
import app.scholarship.ScholarshipDescAdapter
import app.ui.ext.loadImage
import com.dornerio.tbapp.models.passes.models.PassFAQs
import com.dornerio.tbapp.models.scholarshipTest.ScholarshipStats
import com.dornerio.tbapp.models.scholarshipTest.ScholarshipTestDescParent
import com.dornerio.tbapp.models.scholarshipTest.ScholarshipTestHeading
import com.dornerio.tbapp.models.scholarshipTest.marketing.PrevWinners
import com.dornerio.tbapp.models.scholarshipTest.marketing.RewardMarketing
import com.dornerio.tbapp.models.testSeriesSections.models.sections.models.TestSeriesSectionTest
import com.dornerio.tbapp.scholarship_module.R

/** The scholarship tests' heading (scholarship_test_heading): a fixed title. */
class ScholarshipTestHeadingViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    /**
     * The layout's root must itself be a TextView; otherwise this cast throws ClassCastException
     * on bind.
     */
    fun bind() {
        (itemView as TextView).setText(R.string.scholarship_tests_heading)
    }

    companion object {
        fun create(inflater: LayoutInflater, parent: ViewGroup) =
            ScholarshipTestHeadingViewHolder(inflater.inflate(R.layout.scholarship_test_heading, parent, false))
    }
}

/** A section's sub-heading (tb_select_scholarship_test_subheading). */
class ScholarshipSubheadingViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    /**
     * This uses the same cast as the heading, so tb_select_scholarship_test_subheading has to be a
     * bare TextView.
     */
    fun bind(item: ScholarshipTestHeading) {
        (itemView as TextView).text = item.title
    }

    companion object {
        fun create(inflater: LayoutInflater, parent: ViewGroup) =
            ScholarshipSubheadingViewHolder(inflater.inflate(R.layout.tb_select_scholarship_test_subheading, parent, false))
    }
}

/** The test the page is about (scholarship_detail_include): its title. */
class ScholarshipDetailIncludeViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    fun bind(item: TestSeriesSectionTest) {
        // The view is looked up on every bind rather than kept in a field.
        itemView.findViewById<TextView>(R.id.scholarship_detail_title).text = item.title
    }

    companion object {
        fun create(inflater: LayoutInflater, parent: ViewGroup) =
            ScholarshipDetailIncludeViewHolder(inflater.inflate(R.layout.scholarship_detail_include, parent, false))
    }
}

/** The questions and answers about the test (passes_faq), as the passes page lists them. */
class PassFaqViewHolder private constructor(private val faq: FaqViewHolder) : RecyclerView.ViewHolder(faq.itemView) {
    /**
     * Binding and view both belong to the wrapped FaqViewHolder; null is passed as its first
     * argument.
     */
    fun bind(item: PassFAQs) = faq.bind(null, item)

    companion object {
        // FaqViewHolder builds the view itself; this class only wraps the holder it returns.
        fun create(inflater: LayoutInflater, parent: ViewGroup) = PassFaqViewHolder(FaqViewHolder.create(inflater, parent))
    }
}

/** One figure of the past winners (scholarship_test_winner_item): the value over its label. */
class ScholarshipWinnerViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    fun bind(item: ScholarshipStats) {
        // Each bind overwrites both texts, so nothing carries over from a recycled row.
        itemView.findViewById<TextView>(R.id.scholarship_stat_value).text = item.value
        itemView.findViewById<TextView>(R.id.scholarship_stat_label).text = item.label
    }

    companion object {
        fun create(inflater: LayoutInflater, parent: ViewGroup) =
            ScholarshipWinnerViewHolder(inflater.inflate(R.layout.scholarship_test_winner_item, parent, false))
    }
}

/** The past winners' block (scholarship_test_winner_parent): how many took part and how many won. */
class ScholarshipWinnerParentViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    fun bind(item: PrevWinners) {
        // Both counts are shown as given, with no formatting.
        itemView.findViewById<TextView>(R.id.scholarship_winners_attended).text = item.attended
        itemView.findViewById<TextView>(R.id.scholarship_winners_won).text = item.scholsWon
    }

    companion object {
        fun create(inflater: LayoutInflater, parent: ViewGroup) =
            ScholarshipWinnerParentViewHolder(inflater.inflate(R.layout.scholarship_test_winner_parent, parent, false))
    }
}

/** The "why a scholarship" block (why_scholarship_parent): its reasons in a list. */
class WhyScholarshipParentViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    /**
     * One adapter per holder is kept across binds, so rebinding swaps its items rather than
     * rebuilding the list.
     */
    private val adapter = ScholarshipDescAdapter()

    init {
        itemView.findViewById<RecyclerView>(R.id.why_scholarship_list).apply {
            // Set once in init: a RecyclerView needs a layout manager to show anything, and
            // LinearLayoutManager lays the reasons out vertically by default.
            layoutManager = LinearLayoutManager(context)
            // The label is needed because inside apply a bare adapter means the RecyclerView's own
            // property, so the line would assign that property to itself.
            adapter = this@WhyScholarshipParentViewHolder.adapter
        }
    }

    /**
     * Replaces the nested list's items with this block's reasons.
     */
    fun bind(item: ScholarshipTestDescParent) = adapter.submitList(item.items)

    companion object {
        fun create(inflater: LayoutInflater, parent: ViewGroup) =
            WhyScholarshipParentViewHolder(inflater.inflate(R.layout.why_scholarship_parent, parent, false))
    }
}

/** What the scholarship is worth (scholarship_test_worth_placeholder_item): its image and title. */
class ScholarshipWorthViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    fun bind(item: RewardMarketing) {
        itemView.findViewById<TextView>(R.id.scholarship_worth_title).text = item.title
        val imageView = itemView.findViewById<ImageView>(R.id.scholarship_worth_image)
        val image = item.image
        // Clearing the drawable when there is no image stops a recycled holder from showing the
        // previous row's picture.
        if (image != null) imageView.loadImage(image) else imageView.setImageDrawable(null)
    }

    companion object {
        fun create(inflater: LayoutInflater, parent: ViewGroup) =
            ScholarshipWorthViewHolder(inflater.inflate(R.layout.scholarship_test_worth_placeholder_item, parent, false))
    }
}
