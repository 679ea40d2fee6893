/*
 * Shows a list of Lang items in a RecyclerView and diffs updates with CoursePracticeDiffCallback.
 * getItemViewType maps each Lang to the layout id of LanguageViewHolder. onCreateViewHolder turns
 * that id back into a holder. onBindViewHolder then passes the item and the shared view model to
 * the holder.
 */
package course.practice.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.mcq.html.CytaNoSharedViewModel
import com.dornerio.tbapp.models.course.cytaNoInfo.Lang
import diff.CoursePracticeDiffCallback

class LanguageAdapter(private val model: CytaNoSharedViewModel) : ListAdapter<Any, RecyclerView.ViewHolder>(CoursePracticeDiffCallback()) {

    override fun getItem(position: Int): Any {
        return super.getItem(position)
    }

    override fun getItemViewType(position: Int): Int {
        super.getItemViewType(position)
        // The layout resource id doubles as the view type, so the type and the inflation stay in
        // step. Any item that is not a Lang gets 0, which onCreateViewHolder does not map to a
        // holder.
        return when (getItem(position)) {
            is Lang -> LanguageViewHolder.getLayoutResId()
            else -> 0
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val any = getItem(position)
        when (holder) {
            is LanguageViewHolder -> holder.bind(any as Lang, model)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            LanguageViewHolder.getLayoutResId() -> LanguageViewHolder.create(inflater, parent)
            else -> null
        }!!
    }
}
