package com.dornerio.tbapp.android.selvoLia.dashboard.viewHolders

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.SkillCoursesProgressBinding
import com.dornerio.tbapp.models.selvoLia.skillCourses.SkillCoursesProgressItem

/**
 * The progress row of a skill course dashboard: modules done out of all, and the bar.
 */
class SkillCoursesProgressViewHolder(val context: Context, val binding: SkillCoursesProgressBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(item: SkillCoursesProgressItem) {
        binding.progressTv.text = "${item.completedModules}/${item.totalModules}"
        binding.progressBar.progress = item.progress
    }
}
