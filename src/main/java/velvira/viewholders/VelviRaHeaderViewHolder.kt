/*
 * Shows a section header on a course selling page: a title from a string resource and a background
 * that depends on page and course kind. bind resolves the title, then chooses one of two theme
 * attributes and sets the drawable it names.
 */
package velvira.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.databinding.DataBindingUtil
import app.databinding3.VelviRaPageHeaderBgBinding
import app.ui.util.ThemeUtils
import com.dornerio.tbapp.models.course.VelviRaPageComponentTitleInfo
import com.dornerio.tbapp.select.R

class VelviRaHeaderViewHolder(private val binding: VelviRaPageHeaderBgBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(titleData: VelviRaPageComponentTitleInfo) {
        // titleData.title is a string resource id, resolved with the row's context.
        binding.title.text = itemView.context.getString(titleData.title)
        // Green only for a skill course off the select page. For example, isForSelectPage true
        // with isSkillCourse true still gives pink, as does any non-skill course.
        if (!titleData.isForSelectPage && titleData.isSkillCourse) {
            binding.background.background = ContextCompat.getDrawable(
                itemView.context,
                ThemeUtils.getThemeColor(
                    itemView.context,
                    com.dornerio.tbapp.resource_module.R.attr.skill_academy_component_header_title_green
                )
            )
        } else {
            binding.background.background = ContextCompat.getDrawable(
                itemView.context,
                ThemeUtils.getThemeColor(
                    itemView.context,
                    com.dornerio.tbapp.resource_module.R.attr.select_component_header_title_pink
                )
            )
        }
    }

    companion object {
        fun create(inflater: LayoutInflater, parent: ViewGroup): VelviRaHeaderViewHolder {
            val binding: VelviRaPageHeaderBgBinding =
                DataBindingUtil.inflate(inflater, layoutRes, parent, false)
            return VelviRaHeaderViewHolder(binding)
        }

        val layoutRes: Int
            get() = R.layout.course_selling_page_header_bg_layout
    }
}
