/*
 * Renders a month-and-year divider row in a RecyclerView. The companion create inflates the row
 * through data binding and wraps it in a holder, and bind copies the MonthYear text into the text
 * view each time the row is reused.
 */
package app.monthview

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.TextDividerBinding
import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.ui.MonthYear

class MonthYearViewHolder(private val context: Context, private val binding: TextDividerBinding) :
    RecyclerView.ViewHolder(binding.root) {

    companion object {
        private val LAYOUT_ID = R.layout.item_month_view

        fun create(context: Context, inflater: LayoutInflater, viewGroup: ViewGroup): MonthYearViewHolder {
            // Passing false leaves the view unattached, because RecyclerView attaches holder views
            // itself.
            val binding = DataBindingUtil.inflate<TextDividerBinding>(inflater, LAYOUT_ID, viewGroup, false)
            return MonthYearViewHolder(context, binding)
        }
    }

    fun bind(monthYear: MonthYear) {
        binding.textView.text = monthYear.monthYear
    }

}
