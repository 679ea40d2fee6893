/*
 * Feeds the nested lesson list inside each course or faculty row, mixing heading rows with lesson
 * rows. Each item's class picks a view type equal to the matching holder's layout resource id, and
 * onCreateViewHolder inflates that holder. onBindViewHolder casts the item back and binds it, and
 * SyriLinDiffCallback compares successive lists.
 */
package app.recentlyviewed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.obredex.landing.SyriLinDiffCallback
import com.dornerio.tbapp.models.tb_super.recentlyViewed.LessonTypeHeadingItem
import com.dornerio.tbapp.models.tb_super.recentlyViewed.RecentlyViewedLessonData

class RecentlyViewedLessonAdapter : androidx.recyclerview.widget.ListAdapter<Any, RecyclerView.ViewHolder>(
    SyriLinDiffCallback()
) {
    /**
     * Public so callers outside the adapter can read items by position.
     */
    public override fun getItem(position: Int): Any {
        return super.getItem(position)
    }

    override fun getItemViewType(position: Int): Int {
        super.getItemViewType(position)
        val item = getItem(position)

        // RecentlyViewedLessonData maps to lesson rows and LessonTypeHeadingItem to heading rows.
        // These ids must match the checks in onCreateViewHolder.
        return if (item is RecentlyViewedLessonData) {
            RecentlyViewedLessonViewHolder.layoutRes
        } else if (item is LessonTypeHeadingItem) {
            LessonHeadingViewHolder.layoutRes
        }
        else {
            0
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        return if (viewType == RecentlyViewedLessonViewHolder.layoutRes) {
            RecentlyViewedLessonViewHolder.create(inflater, parent)
        } else if (viewType == LessonHeadingViewHolder.layoutRes) {
            LessonHeadingViewHolder.create(inflater, parent)
        }
        else {
            null!!
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)

        // Lesson rows bind without a click listener, because their clicks are handled inside the
        // lesson holder itself.
        if (holder is RecentlyViewedLessonViewHolder) {
            val lessonItem = item as RecentlyViewedLessonData
            holder.bind(lessonItem)
        } else if (holder is LessonHeadingViewHolder) {
            val lessonTypeHeadingItem = item as LessonTypeHeadingItem
            holder.bind(lessonTypeHeadingItem)
        }
    }
}
