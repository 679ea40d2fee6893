/*
 * Shows notes and two action rows with one ListAdapter. Each row's layout resource is used as its
 * view type, so onCreateViewHolder can inflate it directly. Binding only wires clicks: the add and
 * download rows post to the default EventBus, and every other row has its listener cleared. Notes
 * are diffed by noteId, and any other item by identity or equality.
 */
package adapter

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.courseVideo.notes.models.AddNotesClickedEvent
import com.dornerio.tbapp.models.courseVideo.notes.models.AddNotesItem
import com.dornerio.tbapp.models.courseVideo.notes.models.DownloadNotes
import com.dornerio.tbapp.models.courseVideo.notes.models.DownloadNotesEvent
import com.dornerio.tbapp.models.courseVideo.notes.models.entities.Note
import de.greenrobot.event.EventBus

/**
 * The notes page's list: text and screenshot notes, the "add a note" row and the "download notes"
 * row. The two rows post their events for the notes page (AddNotesClickedEvent carries the row's
 * position).
 */
class NotesAdapter(
    private val context: Context,
    private val activity: Activity,
    private val moduleId: String
) : ListAdapter<Any, NotesAdapter.RowHolder>(DIFF) {

    class RowHolder(view: View) : RecyclerView.ViewHolder(view)

    /**
     * The view type is the layout id itself. A Note whose type is "image" gets the screenshot
     * layout, and other notes and unknown items get the plain note layout.
     */
    override fun getItemViewType(position: Int): Int = when (val item = getItem(position)) {
        is Note -> if (item.type == "image") R.layout.video_notes_screenshot_item else R.layout.video_notes_item
        is AddNotesItem -> R.layout.video_notes_add_notes_item
        is DownloadNotes -> R.layout.video_notes_download_notes_item
        else -> R.layout.video_notes_item
    }

    /**
     * viewType is a layout resource from getItemViewType, so it is inflated as is.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RowHolder =
        RowHolder(LayoutInflater.from(context).inflate(viewType, parent, false))

    override fun onBindViewHolder(holder: RowHolder, position: Int) {
        // Recycled holders keep their last listener, so every branch either sets one or clears it.
        when (getItem(position)) {
            is AddNotesItem -> holder.itemView.setOnClickListener {
                // bindingAdapterPosition is read when the row is tapped, not when it is bound, so
                // the posted position follows later moves of the row.
                EventBus.getDefault().post(AddNotesClickedEvent(holder.bindingAdapterPosition))
            }
            is DownloadNotes -> holder.itemView.setOnClickListener {
                EventBus.getDefault().post(DownloadNotesEvent())
            }
            else -> holder.itemView.setOnClickListener(null)
        }
    }

    companion object {
        private val DIFF = object : DiffUtil.ItemCallback<Any>() {
            // Two notes with the same noteId are the same row even if their text changed, so
            // DiffUtil updates that row in place. Other items match only when they are the same
            // object or equal.
            override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean =
                if (oldItem is Note && newItem is Note) oldItem.noteId == newItem.noteId else oldItem === newItem || oldItem == newItem

            @android.annotation.SuppressLint("DiffUtilEquals")
            override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem == newItem
        }
    }
}
