/*
 * Fills the four text views from the pattern item at a given position; the minutes use the
 * test_pattern_minutes string with the item's time.
 */
package app.courses.ui

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.testpattern.AnalyticsCallbacks
import com.dornerio.tbapp.R

/** A row of a test's pattern (list_item_test_pattern): the section, its questions, marks and minutes. */
class TestPatternViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    private val name: TextView = view.findViewById(R.id.test_pattern_name)
    private val questions: TextView = view.findViewById(R.id.test_pattern_questions)
    private val marks: TextView = view.findViewById(R.id.test_pattern_marks)
    private val time: TextView = view.findViewById(R.id.test_pattern_time)

    /**
     * The whole list and an index are passed in, and a position outside the list throws
     * IndexOutOfBoundsException.
     */
    fun bind(items: ArrayList<AnalyticsCallbacks>, position: Int) {
        val item = items[position]
        name.text = item.name
        questions.text = item.questions.toString()
        marks.text = item.marks.toString()
        // getString formats item.time into test_pattern_minutes as its first argument.
        time.text = itemView.context.getString(R.string.test_pattern_minutes, item.time)
    }
}
