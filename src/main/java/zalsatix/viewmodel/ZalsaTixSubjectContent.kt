package zalsatix.viewmodel

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.dornerio.tbapp.saved_module.R
import saved.viewholders.SavedViewModelFactory
import videolist.SavedVideosAdapter
import zalsatix.setUpSavedLessons
import zalsatix.showSavedLessons

/**
 * The saved lessons of one subject (arguments subject_id, subject_name), month by month, from the
 * activity's ZalsaTixSharedViewModel; the activity's search over the subject shows its results here.
 */
class ZalsaTixSubjectContent : Fragment() {

    private var searchEnabled = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_saved_lesson_list, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val viewModel = ViewModelProvider(requireActivity(), SavedViewModelFactory(resources))[ZalsaTixSharedViewModel::class.java]
        val adapter = SavedVideosAdapter(viewModel, childFragmentManager)
        view.setUpSavedLessons(adapter)
        if (savedInstanceState == null) {
            // A new subject's list starts from its first page, without an earlier search's results.
            viewModel.resetState()
            viewModel.questionListState.value = null
            viewModel.loadSavedLessonList("", arguments?.getString("subject_id").orEmpty(), emptyList(), arguments?.getString("subject_name").orEmpty())
        }
        viewModel.savedItemsState.observe(viewLifecycleOwner) { view.showSavedLessons(adapter, it) }
        viewModel.questionListState.observe(viewLifecycleOwner) { view.showSavedLessons(adapter, it) }
    }

    fun setSearchEnabled(enabled: Boolean) {
        searchEnabled = enabled
    }

    fun showSubjectList() {
        view?.visibility = View.VISIBLE
    }

    /** Ends an open search; false when there was none to end. */
    fun collapseSearch(): Boolean {
        if (!searchEnabled) return false
        setSearchEnabled(false)
        showSubjectList()
        return true
    }
}
