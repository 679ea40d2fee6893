/*
 * Holds the data-bound title row of the course list. An adapter builds it through factory.create
 * and fills it with either bind, from a title item or from a plain string.
 */
package app.dashboard.livecoaching

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import binding.CategoryTitleBinding
import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.viewType.TBSelectCourseCategoryTitle

/** The title row over a group of courses: a string resource or a text. */
class CategoryTitleViewHolder(private val binding: CategoryTitleBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: TBSelectCourseCategoryTitle) {
        binding.categoryTitleTv.setText(item.title)
    }

    fun bind(title: String) {
        binding.categoryTitleTv.text = title
    }

    companion object factory {
        /**
         * The layout id doubles as the view type, so an adapter can return viewType from
         * getItemViewType and create this holder for it.
         */
        val layoutId: Int = R.layout.tb_select_course_category_title
        val viewType get() = layoutId

        /**
         * attachToRoot is false because RecyclerView attaches the row itself.
         */
        fun create(inflater: LayoutInflater, parent: ViewGroup): CategoryTitleViewHolder =
            CategoryTitleViewHolder(DataBindingUtil.inflate(inflater, layoutId, parent, false))
    }
}
