/*
 * Shows the Learn tab's sections in a RecyclerView built in code, fed by the parent fragment's
 * ExamScreenViewModel, so sibling tabs share one instance. onViewCreated reads the exam id, name
 * and group from the arguments, attaches the adapter and starts observing learnTabList. Only after
 * that does it ask the view model to load the list.
 */
package learn

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.BundleCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.examscreen.ExamScreenViewModel
import app.examscreen.ResourcesViewModelFactory
import app.galvevan.adapter.GalveVanAdapter
import com.dornerio.tbapp.models.galveVan.response.GroupID
import com.dornerio.tbapp.network.RequestResult

/**
 * The exam screen's "Learn" (practice) tab: the exam's suggested practice, recent chapters,
 * subjects and classes (ExamScreenViewModel.learnTabList, in the server's section order), in the
 * study list's GalveVanAdapter.
 */
class LearnTabFragment : Fragment() {

    companion object {
        fun newInstance(bundle: Bundle): LearnTabFragment = LearnTabFragment().apply { arguments = bundle }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        RecyclerView(inflater.context).apply { layoutManager = LinearLayoutManager(inflater.context) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val args = requireArguments()
        val examId = args.getString("exam_id").orEmpty()
        val examName = args.getString("exam_name").orEmpty()
        // The group is null when the arguments carry none, and it is passed on as is.
        val group = BundleCompat.getParcelable(args, "exam_group", GroupID::class.java)
        // Scoped to the parent fragment, so this fragment must sit inside one;
        // requireParentFragment throws otherwise.
        val viewModel = ViewModelProvider(
            requireParentFragment(), ResourcesViewModelFactory(resources)
        )[ExamScreenViewModel::class.java]
        val adapter = GalveVanAdapter(
            requireContext(), viewModel, viewLifecycleOwner.lifecycle, childFragmentManager, requireActivity(), "Exam Screen"
        )
        (view as RecyclerView).adapter = adapter
        // Only Success results reach the adapter; any other result leaves the last shown list in
        // place.
        viewModel.learnTabList.observe(viewLifecycleOwner) { result ->
            if (result is RequestResult.Success) adapter.submitList(result.data)
        }
        // Runs on every view creation, so returning to the tab requests the list again.
        viewModel.getLearnTabListResponse(examId, group, examName)
    }
}
