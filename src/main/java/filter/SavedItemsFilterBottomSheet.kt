/*
 * Inflates a data-bound layout and takes the activity's view model. It fills a list of checkboxes
 * from the chapters result. The selection lives only in the view model: rows read the selected ids
 * when bound, a tick toggles one id, and every change of the ids redraws the count and all rows.
 * Loading starts last, after both observers are attached.
 */
package filter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.saved.binding.FilterSheetBinding
import app.saved.viewmodel.SavedItemsViewModel
import com.dornerio.tbapp.models.savedItems.SavedItemChapter
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.saved_module.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * The chapter filter of a saved list: the subject's chapters (of the saved item type, e.g. "Video") from the
 * activity's SavedItemsViewModel; a tick toggles a chapter, "clear all" clears them, and apply marks the selection
 * active so the list reloads with the ticked chapters.
 */
class SavedItemsFilterBottomSheet : BottomSheetDialogFragment() {

    private lateinit var binding: FilterSheetBinding
    private lateinit var viewModel: SavedItemsViewModel
    private val adapter = ChapterAdapter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_saved_items_filter, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Scoped to the activity, so the ticked ids and the active flag are the same objects the
        // saved list reads after this sheet closes.
        viewModel = ViewModelProvider(requireActivity()).get(SavedItemsViewModel::class.java)
        binding.filtersRv.layoutManager = LinearLayoutManager(requireContext())
        binding.filtersRv.adapter = adapter
        // Only a success fills the list. Loading and error keep the chapters already shown.
        // Entries that are not SavedItemChapter are dropped.
        viewModel.getChaptersResult().observe(viewLifecycleOwner) { result ->
            if (result is RequestResult.Success) adapter.submit((result.data as List<*>).filterIsInstance<SavedItemChapter>())
        }
        // Any change of the set, including one from a tick, rebinds every row so each box matches
        // it. Two ids give "Filters (2 Selected)".
        viewModel.getSelectedChapterIds().observe(viewLifecycleOwner) { ids ->
            binding.filterTv.text = "Filters (${ids.size} Selected)"
            adapter.notifyDataSetChanged()
        }
        binding.crossIv.setOnClickListener { dismiss() }
        binding.clearAll.setOnClickListener { viewModel.clearSelection() }
        binding.applyFiltersMb.setOnClickListener {
            // Only apply sets the flag. Closing with the cross keeps the toggled ids but does not
            // mark them active.
            viewModel.getSelectionActive().value = true
            dismiss()
        }
        // Called after the observers are in place, so the result cannot arrive unseen. A missing
        // argument is sent as an empty string.
        viewModel.loadSubjectChapters(
            requireArguments().getString(ARG_SUBJECT_ID, ""),
            requireArguments().getString(ARG_TYPE, "")
        )
    }

    private inner class ChapterAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        private var chapters: List<SavedItemChapter> = emptyList()

        fun submit(list: List<SavedItemChapter>) {
            chapters = list
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            object : RecyclerView.ViewHolder(CheckBox(parent.context)) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val chapter = chapters[position]
            (holder.itemView as CheckBox).apply {
                // The old listener is removed before isChecked is set, so restoring a recycled
                // box's state does not toggle a chapter.
                setOnCheckedChangeListener(null)
                text = chapter.title
                // While the selection has no value yet, every box is unchecked.
                isChecked = viewModel.getSelectedChapterIds().value?.contains(chapter.id) == true
                // A chapter with a null id changes nothing in the view model when ticked. A toggle
                // updates the ids, whose observer then rebinds this row.
                setOnCheckedChangeListener { _, _ -> chapter.id?.let { viewModel.toggleChapterSelection(it) } }
            }
        }

        override fun getItemCount() = chapters.size
    }

    companion object {
        private const val ARG_SUBJECT_ID = "subject_id"
        private const val ARG_TYPE = "saved_item_type"

        fun newInstance(subjectId: String, savedItemType: String) = SavedItemsFilterBottomSheet().apply {
            arguments = Bundle().apply {
                putString(ARG_SUBJECT_ID, subjectId)
                putString(ARG_TYPE, savedItemType)
            }
        }
    }
}
