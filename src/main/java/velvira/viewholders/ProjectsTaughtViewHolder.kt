/*
 * Shows a project's details as a horizontal nested list. The DetailsAdapter is created once in
 * init from the root view's context and is kept across rebinds. Each bind installs a horizontal
 * LinearLayoutManager, attaches the adapter, sizes the view cache to the detail count and submits
 * the details.
 */
package velvira.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.course.adapters2.DetailsAdapter
import app.databinding3.CalveDexCourseProjectBinding
import com.dornerio.tbapp.models.course.Details
import com.dornerio.tbapp.models.course.ProjectsTaught
import com.dornerio.tbapp.select.R

class ProjectsTaughtViewHolder(private val binding: CalveDexCourseProjectBinding) :
    RecyclerView.ViewHolder(binding.root) {
    lateinit var adapter: DetailsAdapter

    /**
     * init runs during construction, so adapter is already assigned before any bind can read it.
     */
    init {
        adapter = DetailsAdapter(binding.root.context)
    }

    fun bind(item: ProjectsTaught) {
        binding.projectsRecyclerView.layoutManager = LinearLayoutManager(
            binding.root.context,
            RecyclerView.HORIZONTAL,
            false
        )
        binding.projectsRecyclerView.adapter = adapter
        // Sizing the cache to the list length keeps every child view cached off screen instead of
        // rebinding it. For example, 6 details allow up to 6 cached views.
        binding.projectsRecyclerView.setItemViewCacheSize(item.details.size)
        // The cast requires details to be an ArrayList at runtime; any other list type throws
        // ClassCastException here.
        adapter.submitList(item.details as ArrayList<Any>)
    }

    companion object {

        fun getLayoutRes(): Int {
            return R.layout.skill_academy_course_project
        }

        fun create(inflater: LayoutInflater, parent: ViewGroup): ProjectsTaughtViewHolder {
            val binding: CalveDexCourseProjectBinding =
                DataBindingUtil.inflate(
                    inflater,
                    getLayoutRes(),
                    parent,
                    false
                )
            return ProjectsTaughtViewHolder(binding)
        }
    }
}
