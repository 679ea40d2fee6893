/*
 * Shows suggested Course items by inflating item_suggested_course through data binding and
 * wrapping it in a SuggestedCourseViewHolder with the FragmentManager and fromScreen.
 * CourseDiffCallback decides the updates. Course items report
 * SuggestedCourseViewHolder.factory.layoutId, the type that LastPositionItemDecoration spaces.
 */
package app.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import app.databinding3.SuggestedCourseBinding
import app.select.holders.SuggestedCourseViewHolder

import com.dornerio.tbapp.models.coursesCategory.Course
import com.dornerio.tbapp.select.R

class SuggestedCourseAdapter(
    private var context: Context,
    private val fragmentManager: FragmentManager,
    private val fromScreen: String
) : ListAdapter<Any, RecyclerView.ViewHolder>(CourseDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        var viewHolder: RecyclerView.ViewHolder? = null
        if (viewType == SuggestedCourseViewHolder.factory.layoutId) {
            val binding = DataBindingUtil.inflate<SuggestedCourseBinding>(
                inflater,
                R.layout.item_suggested_course,
                parent,
                false
            )
            viewHolder = SuggestedCourseViewHolder(binding, fragmentManager, fromScreen)
        }
        // Only that layoutId builds a holder. A non-Course item gets type 0, which leaves
        // viewHolder null, and !! throws NullPointerException.
        return viewHolder!!
    }

    override fun getItemViewType(position: Int): Int {
        super.getItemViewType(position)
        // The position check lets a caller pass RecyclerView.NO_POSITION (-1), as
        // LastPositionItemDecoration can, and get 0 back instead of an out-of-range getItem call.
        if (position >= 0 && getItem(position) is Course) {
            return SuggestedCourseViewHolder.factory.layoutId
        }
        return 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        when (holder) {
            is SuggestedCourseViewHolder -> holder.bind(item as Course)
        }
    }
}
