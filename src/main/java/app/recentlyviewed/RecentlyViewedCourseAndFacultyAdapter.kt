/*
 * Feeds a RecyclerView with a mixed list of recently viewed courses and faculty members, choosing
 * a row type for each item. getItemViewType maps the item's class to the matching view holder's
 * layout resource id, and onCreateViewHolder inflates a holder for that id. onBindViewHolder then
 * casts the item back and binds it together with the shared click listener. SyriLinDiffCallback
 * compares old and new lists.
 */
package app.recentlyviewed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.listeners.RecentlyViewedClickListener
import app.obredex.landing.SyriLinDiffCallback
import com.dornerio.tbapp.models.tb_super.recentlyViewed.RecentlyViewedCourseData
import com.dornerio.tbapp.models.tb_super.recentlyViewed.RecentlyViewedFacultyData

class RecentlyViewedCourseAndFacultyAdapter(
    private val listener:RecentlyViewedClickListener?
) : androidx.recyclerview.widget.ListAdapter<Any, RecyclerView.ViewHolder>(
    SyriLinDiffCallback()
) {
    /**
     * Made public so code that holds the adapter can read items by position.
     */
    public override fun getItem(position: Int): Any {
        return super.getItem(position)
    }

    override fun getItemViewType(position: Int): Int {
        super.getItemViewType(position)
        val item = getItem(position)

        // The layout resource id doubles as the view type, so this mapping and the checks in
        // onCreateViewHolder must use the same ids.
        return if (item is RecentlyViewedCourseData) {
            RecentlyViewedCourseViewHolder.layoutRes
        } else if (item is RecentlyViewedFacultyData) {
            RecentlyViewedFacultyViewHolder.layoutRes
        }
        else {
            0
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        return if (viewType == RecentlyViewedCourseViewHolder.layoutRes) {
            RecentlyViewedCourseViewHolder.create(inflater, parent)
        } else if (viewType == RecentlyViewedFacultyViewHolder.layoutRes) {
            RecentlyViewedFacultyViewHolder.create(inflater, parent)
        }
        else {
            null!!
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)

        // The holder type decides the cast. It holds as long as getItemViewType gave the item the
        // view type of that holder.
        if (holder is RecentlyViewedCourseViewHolder) {
            val courseItem = item as RecentlyViewedCourseData
            holder.bind(courseItem, listener)
        } else if (holder is RecentlyViewedFacultyViewHolder) {
            val facultyItem = item as RecentlyViewedFacultyData
            holder.bind(facultyItem, listener)
        }
    }
}
