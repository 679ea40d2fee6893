/*
 * Shows a nested vertical list of course pointer items inside one row of an outer RecyclerView.
 * create inflates the row binding, the holder keeps one CourseDetailPointerAdapter for its whole
 * life, and bind hands each row's list to that adapter.
 */
package velvira.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.databinding.DataBindingUtil
import app.course.adapters2.CourseDetailPointerAdapter
import app.databinding3.CalveDexCoursePointerBinding
import com.dornerio.tbapp.models.calveDex.CalveDexDetailPointerData
import com.dornerio.tbapp.select.R

class CalveDexPointerViewHolder(private val binding: CalveDexCoursePointerBinding) : RecyclerView.ViewHolder(binding.root){

    /**
     * Built once per holder, so a recycled holder reuses it and each bind only replaces its list.
     */
    private val adapter = CourseDetailPointerAdapter()

    fun bind(pointerData: CalveDexDetailPointerData) {
       // pointerData.data must be an ArrayList at runtime; any other type throws
       // ClassCastException here.
       val list = pointerData.data as ArrayList<*>
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(binding.root.context, LinearLayoutManager.VERTICAL, false)
            setAdapter(this@CalveDexPointerViewHolder.adapter)
        }
        adapter.submitList(list)
    }

    companion object {
        /** The course list's name for the same factory. */
        val factory get() = this

        fun create(inflater: LayoutInflater, viewGroup: ViewGroup): CalveDexPointerViewHolder {
            // attachToRoot is false because RecyclerView adds the item view itself; the parent
            // only supplies layout params.
            val binding: CalveDexCoursePointerBinding = DataBindingUtil.inflate(
                    inflater,
                    layoutRes,
                    viewGroup,
                    false
            )
            return CalveDexPointerViewHolder(binding)

        }

        val layoutRes: Int
            get() = R.layout.skill_academy_course_pointer_parent
    }
}
