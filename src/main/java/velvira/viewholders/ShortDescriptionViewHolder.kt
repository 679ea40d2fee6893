/*
 * Shows a course's short description as one RecyclerView row. The companion's layoutRes names the
 * layout that create inflates through data binding. The view is inflated detached from the parent
 * so that RecyclerView can attach it. bind writes item.shortDescription into tvShortDescription,
 * replacing any text left by an earlier recycled item.
 */
package velvira.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import selectbinding.ItemCourseShortDescriptionBinding
import com.dornerio.tbapp.models.velviRa.ShortDescriptionItem
import com.dornerio.tbapp.select.R

class ShortDescriptionViewHolder(private val binding: ItemCourseShortDescriptionBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(item: ShortDescriptionItem) {
        binding.tvShortDescription.text = item.shortDescription
    }

    companion object {
        val layoutRes: Int = R.layout.item_course_short_description

        fun create(inflater: LayoutInflater, viewGroup: ViewGroup): ShortDescriptionViewHolder {
            val binding: ItemCourseShortDescriptionBinding = DataBindingUtil.inflate(
                inflater,
                layoutRes,
                viewGroup,
                false
            )
            return ShortDescriptionViewHolder(binding)
        }
    }
}
