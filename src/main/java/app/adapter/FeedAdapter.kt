/*
 * Shows a mixed list of Course and Program entries, diffed by FeedItemDiffCallback.
 * getItemViewType maps each entry to its holder's layout id. onCreateViewHolder uses that id to
 * choose which holder to inflate. onBindViewHolder then binds by holder type, casting the entry to
 * match. The layout id therefore serves as the view type, and all three methods must agree on it.
 * fragmentManager and screenName go to the holders when they are created, and
 * includeProgramDetails goes to each Program bind.
 */
package app.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.dornerio.tbapp.models.coursesCategory.Course
import com.dornerio.tbapp.models.coursesCategory.Program

import app.select.holders.ProgramViewHolder
import app.select.holders.SuggestedCourseViewHolder

class FeedAdapter(
    private var context: Context,
    private val fragmentManager: FragmentManager,
    private val screenName: String,
    private val includeProgramDetails: Boolean
) : ListAdapter<Any, RecyclerView.ViewHolder>(FeedItemDiffCallback()) {

    override fun getItemViewType(position: Int): Int {
        super.getItemViewType(position)
        return if (position >= 0) {
            getItem(position).let {
                when (it) {
                    is Course -> {
                        SuggestedCourseViewHolder.factory.layoutId
                    }
                    is Program -> {
                        ProgramViewHolder.Companion.getLayoutId()
                    }
                    else -> {
                        0
                    }
                }
            }
        } else {
            0
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val data : Any = getItem(position)
        if (holder is SuggestedCourseViewHolder) {
            // The cast relies on getItemViewType having given this holder's layout id for a Course
            // entry.
            holder.bind(data as Course)
        } else if (holder is ProgramViewHolder) {
            holder.bind(data as Program, includeProgramDetails)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            SuggestedCourseViewHolder.factory.layoutId -> {
                SuggestedCourseViewHolder.factory.inflate(inflater, parent, fragmentManager, screenName)
            }
            ProgramViewHolder.Companion.getLayoutId() -> {
                ProgramViewHolder.Companion.create(inflater, parent, screenName)
            }
            else -> {
                // Any view type other than the two layout ids reaches this branch, and the !! then
                // throws NullPointerException.
                null
            }
        }!!
    }
}
