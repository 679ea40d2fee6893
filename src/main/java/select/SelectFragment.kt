package select

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.examscreen.ExamScreenViewModel
import app.examscreen.ResourcesViewModelFactory
import app.galvevan.adapter.GalveVanAdapter
import com.dornerio.tbapp.network.RequestResult

/**
 * The exam screen's "Select" (courses) tab: the exam's classes, the student's courses and the
 * courses on offer (ExamScreenViewModel.selectTabList; skill courses list as programs), in the
 * study list's GalveVanAdapter.
 */
class SelectFragment : Fragment() {

    companion object {
        fun newInstance(bundle: Bundle): SelectFragment = SelectFragment().apply { arguments = bundle }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        RecyclerView(inflater.context).apply { layoutManager = LinearLayoutManager(inflater.context) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val args = requireArguments()
        val examId = args.getString("exam_id").orEmpty()
        val viewModel = ViewModelProvider(
            requireParentFragment(), ResourcesViewModelFactory(resources)
        )[ExamScreenViewModel::class.java]
        val adapter = GalveVanAdapter(
            requireContext(), viewModel, viewLifecycleOwner.lifecycle, childFragmentManager, requireActivity(), "Exam Screen"
        )
        (view as RecyclerView).adapter = adapter
        viewModel.selectTabList.observe(viewLifecycleOwner) { result ->
            if (result is RequestResult.Success) adapter.submitList(result.data?.toList())
        }
        viewModel.getSelectTabListResponse(
            examId, false, args.getString("exam_name"), args.getBoolean("is_skill_course")
        )
    }
}
