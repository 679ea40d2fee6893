package zalsatix

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.dornerio.tbapp.saved_module.R
import saved.viewholders.SavedViewModelFactory
import videolist.SavedVideosAdapter
import zalsatix.viewmodel.ZalsaTixSharedViewModel

/**
 * The first page of the saved lessons screen: the subjects with saved lessons (a tap opens the
 * subject's lessons through the activity) and the recently saved lessons, from the activity's
 * ZalsaTixSharedViewModel landing page. It is handed no arguments.
 */
class SavedLessonSubjectFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_saved_item_subjects, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val viewModel = ViewModelProvider(requireActivity(), SavedViewModelFactory(resources))[ZalsaTixSharedViewModel::class.java]
        val adapter = SavedVideosAdapter(viewModel, childFragmentManager)
        view.setUpSavedLessons(adapter)
        viewModel.landingPageState.observe(viewLifecycleOwner) { view.showSavedLessons(adapter, it) }
        viewModel.loadLandingPageData()
    }

    companion object {
        fun newInstance() = SavedLessonSubjectFragment()
    }
}
