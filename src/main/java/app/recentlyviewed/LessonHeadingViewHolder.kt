/*
 * Renders one heading row in the nested lesson list as two colored phrases joined into HTML. The
 * create factory inflates the row's data-binding layout. bind builds the markup from the heading
 * item and sets it on the title view, and firstToShow decides which phrase comes first.
 */
package app.recentlyviewed

import android.text.Html
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.base_tb_super.R
import com.dornerio.tbapp.models.tb_super.recentlyViewed.LessonTypeHeadingItem
import ui.binding.LessonHeadingBinding
import app.ui.util.ThemeUtils

class LessonHeadingViewHolder(
    private val binding: LessonHeadingBinding
) : RecyclerView.ViewHolder(binding.root) {
    companion object {
        val layoutRes = R.layout.layout_super_recently_viewed_lesson_heading

        fun create(inflater: LayoutInflater, parent: ViewGroup): LessonHeadingViewHolder {
            val binding = DataBindingUtil.inflate<LessonHeadingBinding>(
                inflater,
                layoutRes,
                parent,
                false
            )

            return LessonHeadingViewHolder(binding)
        }
    }

    fun bind(headingItem: LessonTypeHeadingItem) {
        // The theme color is resolved from the item view's context on every bind, so it follows
        // the current theme.
        val color = ThemeUtils.resolveColor(itemView.context, com.dornerio.tbapp.resource_module.R.attr.color_landing_page_components)
        // firstToShow equal to 1 puts the theme-colored nonColoredHeading first; any other value
        // puts the fixed-color coloredHeading first. For example, nonColored "Recent" and colored
        // "Lessons" with firstToShow 2 render as "Lessons Recent".
        val text = if (headingItem.firstToShow == 1)
            """<font color=${color}>${headingItem.nonColoredHeading}</font> <font color=#12B870>${headingItem.coloredHeading}</font>"""
        else
            """<font color=#12B870>${headingItem.coloredHeading}</font> <font color=${color}>${headingItem.nonColoredHeading}</font>"""

        binding.titleTv.text = Html.fromHtml(text)
    }
}
