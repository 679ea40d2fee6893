/*
 * Shows or hides a single divider line in a class schedule list according to the item's shouldShow
 * flag; create inflates the layout and bind applies the flag.
 */
package app.select.holders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding3.TbSelectClassDividerBinding
import com.dornerio.tbapp.models.testbookSelect.dailySchedule.DailyScheduleDividerItem
import com.dornerio.tbapp.select.R

class DividerViewHolder(private val binding:TbSelectClassDividerBinding) :
    RecyclerView.ViewHolder(binding.root) {

    companion object {
        /** The course dashboard's names for the same row. */
        val factory get() = this
        val viewType get() = getLayoutId()


        fun create(inflater: LayoutInflater, parent: ViewGroup): DividerViewHolder {
            return DividerViewHolder(
                DataBindingUtil.inflate(
                    inflater,
                    getLayoutId(),
                    parent,
                    false
                )
            )
        }

        @LayoutRes
        fun getLayoutId(): Int {
            return R.layout.item_tbselect_class_divider
        }
    }

    fun bind(item : DailyScheduleDividerItem){
       // Both branches set visibility because holders are reused: a holder last bound to a hidden
       // divider would otherwise stay hidden. GONE also removes the divider's space from the row.
       if(item.shouldShow)
           binding.divider.visibility = View.VISIBLE
       else binding.divider.visibility = View.GONE
    }
}
