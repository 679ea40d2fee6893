/*
 * Binds a doubt's text to an EditText row and keeps one TextWatcher per holder. A recycled holder
 * can be bound to another row, so each bind removes the previous watcher before attaching a new
 * one tied to the new row's model. Edits therefore reach only the row currently shown.
 */
package viewholders

import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.doubt.R
import com.dornerio.tbapp.models.dnd.DoubtDescription
import doubt.fragment.AddDoubtViewModel

/** The text box of the doubt being written: what is typed goes to the row and to the view model. */
class DoubtDescriptionViewHolder(private val editText: EditText) : RecyclerView.ViewHolder(editText) {

    /**
     * Holds the watcher added by the last bind; it is null until the first bind.
     */
    private var watcher: TextWatcher? = null

    fun bind(description: DoubtDescription, viewModel: AddDoubtViewModel) {
        // Without this removal, watchers would pile up on reuse and each edit would also write
        // into the models of earlier rows.
        watcher?.let { editText.removeTextChangedListener(it) }
        editText.setHint(description.hint)
        // The text is set only when it differs, so rebinding the same text leaves the field
        // untouched. No watcher is attached at this point, so this write is not sent back to the
        // view model.
        if (editText.text.toString() != description.description) editText.setText(description.description)
        watcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                description.description = s.toString()
                viewModel.setDoubtText(s.toString())
            }
        }.also { editText.addTextChangedListener(it) }
    }

    companion object {
        fun create(inflater: LayoutInflater, parent: ViewGroup) =
            DoubtDescriptionViewHolder(inflater.inflate(R.layout.item_doubt_description, parent, false) as EditText)
    }
}
