/*
 * Wraps the inflated pass heading combo layout in a RecyclerView view holder. The companion
 * factory inflates the data-binding layout and passes it, with the context, to the constructor. No
 * bind method is defined, so the row shows only what the layout itself holds.
 */
package app.viewholders

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.NewTestbookPassHeadingComboBinding
import com.dornerio.tbapp.R

class PassHeadingComboViewHolder(private val context: Context, private val binding: NewTestbookPassHeadingComboBinding) :
    RecyclerView.ViewHolder(binding.root) {
    companion object Factory {

        fun create(context: Context, inflater: LayoutInflater, viewGroup: ViewGroup): PassHeadingComboViewHolder {
            // Passing false for attachToRoot leaves attaching to RecyclerView, while the parent
            // still supplies layout params.
            val binding: NewTestbookPassHeadingComboBinding = DataBindingUtil.inflate(
                inflater, R.layout.new_testbook_pass_heading_combo,
                viewGroup,
                false
            )

            return PassHeadingComboViewHolder(context, binding)
        }
    }
}
