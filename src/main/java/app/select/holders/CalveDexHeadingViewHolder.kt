/*
 * Shows a fixed heading row in a RecyclerView. create inflates the layout through data binding,
 * and bind fills the heading text from a string resource; bind ignores both of its arguments.
 */
package app.select.holders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding3.CalveDexHeadingBinding
import com.dornerio.tbapp.select.R

class CalveDexHeadingViewHolder (
    private val binding: CalveDexHeadingBinding
) : RecyclerView.ViewHolder(
    binding.root
) {

    fun bind(item: Any, newLayout: Boolean) {
        binding.headingTv.text = binding.root.context.getString(R.string.skill_academy_heading)
    }

    companion object {
        /** The course dashboard's names for the same row. */
        val factory get() = this
        /**
         * The layout resource id doubles as the view type, so rows that share this layout share a
         * view type.
         */
        val viewType get() = getLayoutRes()

        private val LAYOUT_RES = R.layout.skill_academy_heading

        /**
         * The view is inflated without attaching it to the parent, because RecyclerView attaches
         * item views itself.
         */
        fun create(inflater: LayoutInflater, viewGroup: ViewGroup): CalveDexHeadingViewHolder {
            return CalveDexHeadingViewHolder(
                DataBindingUtil.inflate(
                    inflater,
                    getLayoutRes(),
                    viewGroup,
                    false
                )
            )
        }

        @LayoutRes
        fun getLayoutRes(): Int {
            return LAYOUT_RES
        }
    }

}
