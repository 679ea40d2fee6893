/*
 * Shows the saved lessons that the activity's search puts into the shared view model, using the
 * same list layout and rendering as the other saved-lessons pages. onViewCreated connects the
 * adapter to the list and then observes questionListState, passing each result to
 * showSavedLessons. The page starts no load of its own, so it stays empty until the search fills
 * that state.
 */
package zalsatix.viewmodel

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.ui.util.KeyboardHelper
import com.dornerio.tbapp.saved_module.R
import saved.viewholders.SavedViewModelFactory
import videolist.SavedVideosAdapter
import zalsatix.setUpSavedLessons
import zalsatix.showSavedLessons

/**
 * The search page over all saved lessons: the lessons that the activity's search finds
 * (ZalsaTixSharedViewModel.searchZalsaTix). It is handed an empty Bundle.
 */
class SavedLessonSearchFragment : Fragment() {

    private var searchEnabled = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_saved_lesson_list, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Scoped to requireActivity, so the activity and the other saved-lessons pages share this
        // one ZalsaTixSharedViewModel with the search; SavedViewModelFactory builds it only on the
        // first request.
        val viewModel = ViewModelProvider(requireActivity(), SavedViewModelFactory(resources))[ZalsaTixSharedViewModel::class.java]
        val adapter = SavedVideosAdapter(viewModel, childFragmentManager)
        view.setUpSavedLessons(adapter)
        // showSavedLessons returns at once on a null value, so clearing questionListState leaves
        // the last rows on screen.
        viewModel.questionListState.observe(viewLifecycleOwner) { view.showSavedLessons(adapter, it) }
    }

    fun setSearchEnabled(enabled: Boolean) {
        searchEnabled = enabled
    }

    fun hideKeyboard() {
        KeyboardHelper.hideKeyboard(this)
    }

    companion object {
        /**
         * args becomes the fragment's arguments, which the FragmentManager keeps across
         * recreation.
         */
        fun newInstance(args: Bundle) = SavedLessonSearchFragment().apply { arguments = args }
    }
}
