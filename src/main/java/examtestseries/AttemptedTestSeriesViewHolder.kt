/*
 * Holds one row of attempted test series. Its two text views are looked up once, in the
 * constructor. bind fills them from the item's testSeries and sets a click that opens the series'
 * sections page with its id. create inflates the layout from getLayoutRes without attaching it, as
 * RecyclerView requires.
 */
package examtestseries

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.R
import com.dornerio.tbapp.android.ui.activities.testSeriesSections.TestSeriesSectionsActivity
import com.dornerio.tbapp.models.viewType.AttemptedTestSeriesViewType

/** A test series the student has attempted tests of: its name and "attempted/total"; a tap opens its page. */
class AttemptedTestSeriesViewHolder(private val context: Context, view: View) : RecyclerView.ViewHolder(view) {

    private val nameTv: TextView = view.findViewById(R.id.series_name_tv)
    private val attemptedTv: TextView = view.findViewById(R.id.series_attempted_tv)

    fun bind(item: AttemptedTestSeriesViewType) {
        val series = item.testSeries
        nameTv.text = series.details.name
        // The placeholders {attempt} and {total} are replaced as plain text. For example, 3 tests
        // attempted of 20 fills them with "3" and "20".
        attemptedTv.text = context.getString(R.string.quiz_attempted_info)
            .replace("{attempt}", series.studentStats.testsAttempted.toString())
            .replace("{total}", series.details.totalTestCount.toString())
        itemView.setOnClickListener { TestSeriesSectionsActivity.launchForTestSeries(context, series.details.id) }
    }

    companion object {
        @LayoutRes
        fun getLayoutRes(): Int = R.layout.exam_attempted_test_series

        fun create(context: Context, inflater: LayoutInflater, parent: ViewGroup): AttemptedTestSeriesViewHolder =
            AttemptedTestSeriesViewHolder(context, inflater.inflate(getLayoutRes(), parent, false))
    }
}
