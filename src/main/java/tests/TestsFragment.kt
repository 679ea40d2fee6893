package tests

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.exam.ExamAdapter
import app.examscreen.ExamScreenViewModel
import app.examscreen.ResourcesViewModelFactory
import com.dornerio.tbapp.network.RequestResult

/**
 * The exam screen's "Tests" tab: the exam's free tests, its test series and the student's recently
 * attempted tests (ExamScreenViewModel.testTabList), in ExamAdapter. The view model is the exam
 * screen's (the parent fragment's), so its view-all rows expand this list.
 */
class TestsFragment : Fragment() {

    companion object {
        fun newInstance(bundle: Bundle): TestsFragment = TestsFragment().apply { arguments = bundle }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        RecyclerView(inflater.context).apply { layoutManager = LinearLayoutManager(inflater.context) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val examId = requireArguments().getString("exam_id").orEmpty()
        val examName = requireArguments().getString("exam_name").orEmpty()
        val viewModel = ViewModelProvider(
            requireParentFragment(), ResourcesViewModelFactory(resources)
        )[ExamScreenViewModel::class.java]
        val adapter = ExamAdapter(requireContext(), viewModel, childFragmentManager, examId, "Exam Screen", examName)
        (view as RecyclerView).adapter = adapter
        viewModel.testTabList.observe(viewLifecycleOwner) { result ->
            if (result is RequestResult.Success) adapter.submitList(result.data?.toList())
        }
        viewModel.getTestTabListResponse(examId, examName)
    }
}
