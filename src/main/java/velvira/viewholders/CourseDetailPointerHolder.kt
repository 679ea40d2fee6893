/*
 * Hosts a nested vertical list of pointer items inside one outer row. The holder keeps a single
 * CourseDetailPointerAdapter for its whole life. Each bind attaches a new layout manager and that
 * same adapter, then submits the new pointer list, so a recycled row reuses the adapter instead of
 * building another.
 */
package velvira.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.course.adapters2.CourseDetailPointerAdapter
import com.dornerio.tbapp.models.velviRa.CourseDetailPointerData
import com.dornerio.tbapp.select.R
import databinding3.ItemCourseDetailPointerParentBinding

/** The course's pointers (image and title each), as a vertical list. */
class CourseDetailPointerHolder(private val binding: ItemCourseDetailPointerParentBinding) :
    RecyclerView.ViewHolder(binding.root) {

    /**
     * Created once per holder, so a rebind only hands this adapter a new list.
     */
    private val adapter = CourseDetailPointerAdapter()

    fun bind(pointerData: CourseDetailPointerData) {
        binding.recyclerView.layoutManager =
            LinearLayoutManager(binding.root.context, LinearLayoutManager.VERTICAL, false)
        binding.recyclerView.adapter = adapter
        adapter.submitList(pointerData.data)
    }

    companion object {
        val layoutRes: Int = R.layout.item_course_detail_pointer_parent

        fun create(inflater: LayoutInflater, viewGroup: ViewGroup): CourseDetailPointerHolder {
            val binding: ItemCourseDetailPointerParentBinding =
                DataBindingUtil.inflate(inflater, layoutRes, viewGroup, false)
            return CourseDetailPointerHolder(binding)
        }
    }
}
