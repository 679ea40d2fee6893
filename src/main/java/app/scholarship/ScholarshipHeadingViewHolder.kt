/*
 * Creates the heading row through the factory companion, which inflates its layout without
 * attaching it, leaving that to the RecyclerView.
 */
package app.scholarship

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.scholarshipTest.TbSelectScholarshipTestHeading

/** The heading over a select page's scholarship tests; its text is fixed. */
class ScholarshipHeadingViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    /**
     * Ignores the item, since no view of the row depends on it.
     */
    fun bind(item: TbSelectScholarshipTestHeading) {
    }

    companion object factory {
        val layoutId: Int = R.layout.tb_select_scholarship_test_heading

        fun create(inflater: LayoutInflater, parent: ViewGroup): ScholarshipHeadingViewHolder =
            ScholarshipHeadingViewHolder(inflater.inflate(layoutId, parent, false))
    }
}
