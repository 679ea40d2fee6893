/*
 * Shows one text item in a data-bound row. bind copies the item's notes into noteText, and the
 * factory companion inflates the layout through DataBindingUtil.
 */
package app.testanalysis.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ListItemAnalysisEditorsNoteBinding
import com.dornerio.tbapp.models.tests.analysis2.TestAnalysis2EditorNotesItem
import com.dornerio.tbapp.test.R

/** The exam expert's note on the test. */
class EditorNotesViewHolder(private val binding: ListItemAnalysisEditorsNoteBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(item: TestAnalysis2EditorNotesItem) {
        // The text is set on every bind, so a recycled row never keeps an earlier item's note.
        binding.noteText.text = item.notes
    }

    companion object factory {
        fun getLayoutId(): Int = R.layout.list_item_analysis_editors_note

        fun create(inflater: LayoutInflater, parent: ViewGroup): EditorNotesViewHolder =
            EditorNotesViewHolder(DataBindingUtil.inflate(inflater, getLayoutId(), parent, false))
    }
}
