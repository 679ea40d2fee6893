/*
 * Shows a mixed list of course-animation items with one layout per item class. The layout resource
 * id doubles as the view type, so onCreateViewHolder inflates it directly. Every one of these
 * layouts must hold a row_text TextView, which onBindViewHolder fills with the item's text.
 */
package sollalor

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.coursescreenanimation.CourseContent
import com.dornerio.tbapp.models.coursescreenanimation.CourseFeature
import com.dornerio.tbapp.models.coursescreenanimation.CourseName
import com.dornerio.tbapp.models.coursescreenanimation.PremiumFeatureForFree

/** The rows of the course screen's opening animation: name, content, feature heading and features. */
class CourseScreenAnimationAdapter : ListAdapter<Any, CourseScreenAnimationAdapter.RowHolder>(Diff) {

    class RowHolder(view: View) : RecyclerView.ViewHolder(view) {
        val text: TextView = view.findViewById(R.id.row_text)
    }

    /**
     * Items of any other class, CourseFeature included, use the feature layout.
     */
    override fun getItemViewType(position: Int): Int = when (getItem(position)) {
        is CourseName -> R.layout.course_name_item
        is CourseContent -> R.layout.free_course_content_item
        is PremiumFeatureForFree -> R.layout.premium_feature_free_course
        else -> R.layout.free_course_feature_item
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RowHolder =
        RowHolder(LayoutInflater.from(parent.context).inflate(viewType, parent, false))

    override fun onBindViewHolder(holder: RowHolder, position: Int) {
        val context = holder.itemView.context
        holder.text.text = when (val item = getItem(position)) {
            is CourseName -> item.name
            is CourseContent -> context.getString(
                R.string.free_course_content, item.videoCount, item.pdfCount, item.quizCount
            )
            is PremiumFeatureForFree -> item.text
            is CourseFeature -> item.text
            else -> ""
        }
    }

    /**
     * Both checks use equals, so a changed item counts as a different item and is removed and
     * inserted rather than updated in place.
     */
    private object Diff : DiffUtil.ItemCallback<Any>() {
        override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem == newItem

        @SuppressLint("DiffUtilEquals")
        override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem == newItem
    }
}
