/*
 * Shows the saved notes in a RecyclerView fed from SavedNotesViewModel. Each time the view is
 * created, the fragment sets up the list, observes two LiveData values with the view's lifecycle,
 * and asks the view model to load. Successful results are filtered to StudentNote items and passed
 * to a ListAdapter, which diffs them against the rows already shown. A separate empty-state value
 * switches between the list and the empty text.
 */
package savednotes

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.savednotes.ui.SavedNoteViewHolder
import com.dornerio.tbapp.models.vault.savedNotes.StudentNote
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.saved_module.R
import saved.notes.SavedNotesViewModel

/**
 * The student's saved notes (SavedNotesActivity's page): SavedNotesViewModel loads them page by page
 * and each is a SavedNoteViewHolder row, which opens the lesson video of its note. With none saved,
 * the empty text shows instead.
 */
class SavedNotesFragments : Fragment() {

    /**
     * The viewModels delegate scopes the view model to this fragment and creates it on first
     * access, so it outlives view recreation.
     */
    private val viewModel by viewModels<SavedNotesViewModel>()
    /**
     * Created once per fragment, so it keeps its current list when the view is destroyed and
     * rebuilt. onViewCreated attaches it to the new RecyclerView each time.
     */
    private val adapter = NotesAdapter()

    companion object {
        // Takes no arguments, so the fragment needs no saved state to restore its page.
        fun newInstance() = SavedNotesFragments()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_saved_notes_list, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val list = view.findViewById<RecyclerView>(R.id.saved_notes_rv)
        val empty = view.findViewById<View>(R.id.saved_notes_empty_tv)
        list.layoutManager = LinearLayoutManager(requireContext())
        list.adapter = adapter
        // Observing with viewLifecycleOwner drops these observers when the view is destroyed, so a
        // recreated view never gets two of them.
        viewModel.notesResult.observe(viewLifecycleOwner) { result ->
            if (result is RequestResult.Success) adapter.submitList((result.data as List<*>).filterIsInstance<StudentNote>())
        }
        viewModel.emptyState.observe(viewLifecycleOwner) { none ->
            empty.isVisible = none
            list.isVisible = !none
        }
        // Runs on every view creation, so returning to this fragment from the back stack loads the
        // notes again.
        viewModel.getSavedNotes()
    }

    private class NotesAdapter : ListAdapter<StudentNote, SavedNoteViewHolder>(object : DiffUtil.ItemCallback<StudentNote>() {
        /**
         * Rows match by id, so a note whose text changes keeps its row and is only rebound.
         */
        override fun areItemsTheSame(oldItem: StudentNote, newItem: StudentNote) = oldItem.id == newItem.id
        /**
         * Contents compare with equals, so any field difference makes ListAdapter call
         * onBindViewHolder for that row again.
         */
        override fun areContentsTheSame(oldItem: StudentNote, newItem: StudentNote) = oldItem == newItem
    }) {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            SavedNoteViewHolder.create(LayoutInflater.from(parent.context), parent)

        // getItem reads from the list that submitList last applied, so position always refers to
        // the rows currently shown.
        override fun onBindViewHolder(holder: SavedNoteViewHolder, position: Int) = holder.bind(getItem(position))
    }
}
