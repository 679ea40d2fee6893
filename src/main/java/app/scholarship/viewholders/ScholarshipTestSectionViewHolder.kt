/*
 * Shows one test of a scholarship test section as a list row. create inflates the row without
 * attaching it to the parent, and the constructor looks up the title and info views once. bind
 * then fills those views again each time the row is reused for another test.
 */
package app.scholarship.viewholders

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.models.testSeriesSections.models.sections.models.TestSeriesSectionTest
import com.dornerio.tbapp.scholarship_module.R

/** One test of a scholarship test's sections: its title, and how many questions and minutes it has. */
class ScholarshipTestSectionViewHolder(private val context: Context, view: View) : RecyclerView.ViewHolder(view) {

    private val titleTv: TextView = view.findViewById(R.id.scholarship_test_title_tv)
    private val infoTv: TextView = view.findViewById(R.id.scholarship_test_info_tv)

    fun bind(test: TestSeriesSectionTest) {
        titleTv.text = test.title
        // Shows the question count, a bullet, the minutes and the mins string. For example, 25
        // questions and 30 minutes give "25 Qs • 30" followed by that string. A null duration
        // shows as 0.
        infoTv.text = "${test.questionCount} Qs • ${test.duration ?: 0} ${context.getString(R.string.mins)}"
    }

    companion object {
        fun create(context: Context, inflater: LayoutInflater, parent: ViewGroup): ScholarshipTestSectionViewHolder =
            ScholarshipTestSectionViewHolder(context, inflater.inflate(R.layout.scholarship_test_item, parent, false))
    }
}
