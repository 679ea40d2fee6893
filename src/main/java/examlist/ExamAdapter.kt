/*
 * Shows the release plan as one flat list of category headers and their tests, on Android's
 * built-in one- and two-line layouts.
 */
package examlist

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.models.release_plan.CategorizedTest
import com.dornerio.tbapp.models.release_plan.Category

/**
 * The release plan list: each category's name, then its tests with the date each opens (or, once
 * open, the date it closes).
 */
class ExamAdapter(
    categories: ArrayList<Category>,
    private val recyclerView: RecyclerView
) : RecyclerView.Adapter<ExamAdapter.RowHolder>() {

    /**
     * Each Category is followed by its tests: categories A (tests t1, t2) and B (test t3) give A,
     * t1, t2, B, t3.
     */
    private val rows: List<Any> = categories.flatMap { listOf<Any>(it) + it.tests }

    override fun getItemCount(): Int = rows.size

    /**
     * The layout id doubles as the view type, so onCreateViewHolder inflates it directly.
     */
    override fun getItemViewType(position: Int): Int =
        if (rows[position] is Category) android.R.layout.simple_list_item_1 else android.R.layout.simple_list_item_2

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RowHolder =
        RowHolder(LayoutInflater.from(parent.context).inflate(viewType, parent, false))

    override fun onBindViewHolder(holder: RowHolder, position: Int) {
        when (val row = rows[position]) {
            is Category -> holder.title.text = row.name
            is CategorizedTest -> {
                holder.title.text = row.name
                // An available test with a closing date shows that date; otherwise the opening
                // date.
                holder.subtitle?.text =
                    if (row.isAvailable && row.availTill != null) row.getAvailTill() else row.getAvailFrom()
            }
        }
    }

    class RowHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val title: TextView = itemView.findViewById(android.R.id.text1)
        /**
         * Nullable because the one-line category layout has no text2.
         */
        val subtitle: TextView? = itemView.findViewById(android.R.id.text2)
    }
}
