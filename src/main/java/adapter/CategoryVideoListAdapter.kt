package adapter

import android.content.Context
import android.graphics.Typeface
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.models.ixbeVex.model.Entity
import filter.FilterListener

/**
 * A video list in sections: each title of categories heads the videos of data at the same index.
 * A tap on a video tells the listener which video, its place in its section and the section.
 */
class CategoryVideoListAdapter(
    private val context: Context,
    private val categories: List<String>,
    private val data: List<List<Entity>>,
    private val curTime: String,
    private val listener: FilterListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /** A row: a section's title (index -1) or one of its videos. */
    private class Row(val section: Int, val index: Int)

    private val rows: List<Row> = data.indices.flatMap { section ->
        listOf(Row(section, -1)) + data[section].indices.map { Row(section, it) }
    }

    private class RowHolder(val text: TextView) : RecyclerView.ViewHolder(text)

    override fun getItemCount(): Int = rows.size

    override fun getItemViewType(position: Int): Int = if (rows[position].index < 0) HEADER else VIDEO

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val padding = (16 * context.resources.displayMetrics.density).toInt()
        val text = TextView(context).apply {
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setPadding(padding, padding / 2, padding, padding / 2)
            if (viewType == HEADER) setTypeface(typeface, Typeface.BOLD)
        }
        return RowHolder(text)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val row = rows[position]
        val text = (holder as RowHolder).text
        if (row.index < 0) {
            text.text = categories.getOrElse(row.section) { "" }
            text.setOnClickListener(null)
        } else {
            val video = data[row.section][row.index]
            text.text = video.name.orEmpty()
            text.setOnClickListener {
                listener.onVideoSelected(video.id.orEmpty(), video.videoId.orEmpty(), row.index, categories.getOrElse(row.section) { "" })
            }
        }
    }

    private companion object {
        const val HEADER = 0
        const val VIDEO = 1
    }
}
