/*
 * Holds one title row: the companion's create inflates the data-bound layout without attaching it
 * to the parent, and bind writes the text that the TitleItem resolves against a context.
 */
package course.viewholders

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.base_course.R
import com.dornerio.tbapp.models.viewType.TitleItem
import course.databinding.AboutCourseTitleBinding

class CourseTitleViewHolder(private val binding: AboutCourseTitleBinding, private val context: Context) : RecyclerView.ViewHolder(binding.root) {


    fun bind(title: TitleItem) {
        // Uses the item view's context rather than the constructor's, so the string resolves with
        // the inflated view's resources and theme.
        binding.title.text = title.getTitleString(itemView.context)
    }


    companion object {

        private val LAYOUT_ID: Int = R.layout.about_the_course_title_item

        fun getLayoutId(): Int {
            return LAYOUT_ID
        }

        fun create(context: Context, inflater: LayoutInflater, parent: ViewGroup): CourseTitleViewHolder {
            val binding = DataBindingUtil.inflate<AboutCourseTitleBinding>(inflater, getLayoutId(), parent, false)
            return CourseTitleViewHolder(binding, context)
        }

    }

}
