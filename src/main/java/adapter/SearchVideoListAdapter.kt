package adapter

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.models.ixbeVex.model.Entity
import com.dornerio.tbapp.models.misc.SearchVideoData
import filter.FilterListener

/**
 * The videos found for a search: first a line with how many were found for the query, then the
 * videos, page after page as updateResults adds them. A tap on a video tells the listener.
 */
class SearchVideoListAdapter(
    private val context: Context,
    data: SearchVideoData,
    private val curTime: String,
    private val searchQuery: String,
    private val listener: FilterListener
) : RecyclerView.Adapter<SearchVideoListAdapter.RowHolder>() {

    private val videos: MutableList<Entity> = ArrayList(data.videos)
    private var count: Int = data.count

    class RowHolder(val text: TextView) : RecyclerView.ViewHolder(text)

    /** Adds the next page of results; count is the total found. */
    fun updateResults(moreVideos: List<Entity>, count: Int) {
        val start = videos.size + 1
        videos.addAll(moreVideos)
        this.count = count
        notifyItemChanged(0)
        notifyItemRangeInserted(start, moreVideos.size)
    }

    override fun getItemCount(): Int = videos.size + 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RowHolder {
        val padding = (16 * context.resources.displayMetrics.density).toInt()
        return RowHolder(TextView(context).apply {
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setPadding(padding, padding / 2, padding, padding / 2)
        })
    }

    override fun onBindViewHolder(holder: RowHolder, position: Int) {
        if (position == 0) {
            holder.text.text = "$count \u00b7 \"$searchQuery\""
            holder.text.setOnClickListener(null)
            return
        }
        val index = position - 1
        val video = videos[index]
        holder.text.text = video.name.orEmpty()
        holder.text.setOnClickListener {
            listener.onVideoSelected(video.id.orEmpty(), video.videoId.orEmpty(), index, searchQuery)
        }
    }
}
