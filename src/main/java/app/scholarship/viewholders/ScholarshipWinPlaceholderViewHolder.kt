/*
 * Shows one line of text as a list row. create inflates the row for the parent without attaching
 * it, and bind puts the given string into its single text view.
 */
package app.scholarship.viewholders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.scholarship_module.R

/** A line of what the scholarship test's winners get (ScholarshipPlaceholderAdapter's String rows). */
class ScholarshipWinPlaceholderViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    private val textTv: TextView = view.findViewById(R.id.scholarship_win_tv)

    fun bind(text: String) {
        textTv.text = text
    }

    companion object {
        /**
         * The false flag leaves attaching to RecyclerView, which adds the row to the parent
         * itself.
         */
        fun create(inflater: LayoutInflater, parent: ViewGroup): ScholarshipWinPlaceholderViewHolder =
            ScholarshipWinPlaceholderViewHolder(inflater.inflate(R.layout.scholarship_test_win_placeholder_item, parent, false))
    }
}
