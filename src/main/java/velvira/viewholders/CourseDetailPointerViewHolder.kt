/*
 * Binds one pointer child row through data binding. It writes the title, caps its lines according
 * to the caller's compact flag, and loads the image through ImageUtils with the row's context.
 */
package velvira.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding3.CoursePointerBindingImpl
import app.ui.util.ImageUtils
import com.dornerio.tbapp.models.velviRa.CourseDetailPointerItem
import com.dornerio.tbapp.select.R

/**
 * One course pointer: its image and title. In a compact list the title keeps to two lines.
 */
class CourseDetailPointerViewHolder(private val binding: CoursePointerBindingImpl) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(item: CourseDetailPointerItem, compact: Boolean) {
        binding.pointerTitle.text = item.title
        // Both branches set maxLines, so a row recycled from a compact list into a full one loses
        // its earlier two-line cap; Int.MAX_VALUE means no limit.
        binding.pointerTitle.maxLines = if (compact) 2 else Int.MAX_VALUE
        ImageUtils.loadImage(binding.root.context, binding.pointerImage, item.image)
    }

    companion object {
        val layoutRes: Int = R.layout.item_course_detail_pointer_child

        fun create(inflater: LayoutInflater, viewGroup: ViewGroup): CourseDetailPointerViewHolder {
            val binding: CoursePointerBindingImpl =
                DataBindingUtil.inflate(inflater, layoutRes, viewGroup, false)
            return CourseDetailPointerViewHolder(binding)
        }
    }
}
