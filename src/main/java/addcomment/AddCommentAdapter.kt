/*
 * Builds its three row types in code rather than from layouts: an EditText for the description, a
 * horizontal LinearLayout of image cells, and a TextView for the doubt. Edits and deletions leave
 * only as ImageDeleteEvent posts on the default EventBus, told apart by their first argument. An
 * attachment's image list is changed in place. The diff matches rows by class alone, so two rows
 * of one class in a list would be treated as the same row.
 */
package addcomment

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ui.util.ImageUtils
import com.dornerio.tbapp.models.dnd.DoubtDescription
import com.dornerio.tbapp.models.misc.DoubtsItem
import de.greenrobot.event.EventBus
import doubt.addcomment.ImageDeleteEvent
import doubt.attachments.DoubtAttachments

/**
 * The rows of the comment screen: the doubt answered (its text), the comment's text box and its
 * images. Typing posts "on_text_change" with the text; tapping an image removes it and posts
 * "on_img_delete".
 */
class AddCommentAdapter(private val fragmentManager: FragmentManager) :
    ListAdapter<Any, RecyclerView.ViewHolder>(RowDiff) {

    /** The screen hands its rows under its own list type; they are shown as a new list. */
    @JvmName("submitRows")
    fun submitList(rows: MutableList<out Any>) = super.submitList(ArrayList<Any>(rows))

    /**
     * Any item that is neither a description nor attachments, including DoubtsItem, uses the plain
     * text row.
     */
    override fun getItemViewType(position: Int): Int = when (getItem(position)) {
        is DoubtDescription -> DESCRIPTION
        is DoubtAttachments -> ATTACHMENTS
        else -> DOUBT
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val context = parent.context
        val view = when (viewType) {
            DESCRIPTION -> EditText(context)
            ATTACHMENTS -> LinearLayout(context).apply { orientation = LinearLayout.HORIZONTAL }
            else -> TextView(context)
        }
        view.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // An anonymous holder is enough, because binding reaches each view through itemView with a
        // cast per view type.
        return object : RecyclerView.ViewHolder(view) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Only the three known types are bound; an item of any other type gets a TextView row that
        // binding leaves unchanged.
        when (val item = getItem(position)) {
            is DoubtDescription -> bindDescription(holder.itemView as EditText, item)
            is DoubtAttachments -> bindAttachments(holder.itemView as LinearLayout, item)
            is DoubtsItem -> (holder.itemView as TextView).text = item.details?.text
        }
    }

    private fun bindDescription(editText: EditText, item: DoubtDescription) {
        (editText.tag as? TextWatcher)?.let { editText.removeTextChangedListener(it) }
        editText.setHint(item.hint)
        // setText runs after the old watcher is removed and before the new one is added, so
        // rebinding posts no on_text_change for the preset text.
        editText.setText(item.description)
        val watcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // The whole current text is sent on each change, not just the part that changed.
                EventBus.getDefault().post(ImageDeleteEvent("on_text_change", s.toString()))
            }
        }
        editText.addTextChangedListener(watcher)
        // The tag holds the watcher so the next bind of this view can remove it; without that
        // step, a recycled box would pile up watchers and post once for each of them.
        editText.tag = watcher
    }

    private fun bindAttachments(row: LinearLayout, item: DoubtAttachments) {
        // The row is rebuilt from scratch on every bind and after each delete.
        row.removeAllViews()
        // Each cell is 72dp square; for example, at density 3.0 that is 216 px.
        val size = (row.resources.displayMetrics.density * 72).toInt()
        item.images.forEach { url ->
            val cell: View = if (url == "loading") {
                ProgressBar(row.context)
            } else {
                ImageView(row.context).apply {
                    scaleType = ImageView.ScaleType.CENTER_CROP
                    ImageUtils.ImageLoader.load(context, this, url)
                    setOnClickListener {
                        // The URL is removed from the item's own list, so anyone holding that list
                        // sees the change. The row is redrawn from it before the event is posted.
                        // remove drops only the first equal URL.
                        item.images.remove(url)
                        bindAttachments(row, item)
                        EventBus.getDefault().post(ImageDeleteEvent("on_img_delete", url))
                    }
                }
            }
            row.addView(cell, LinearLayout.LayoutParams(size, size))
        }
        // When no images are left, the row collapses to GONE.
        row.visibility = if (item.images.isEmpty()) View.GONE else View.VISIBLE
    }

    private object RowDiff : DiffUtil.ItemCallback<Any>() {
        /**
         * Rows are matched by class alone; equals then decides whether their contents changed.
         */
        override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem.javaClass == newItem.javaClass

        @Suppress("DiffUtilEquals")
        override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem == newItem
    }

    companion object {
        private const val DOUBT = 0
        private const val DESCRIPTION = 1
        private const val ATTACHMENTS = 2
    }
}
