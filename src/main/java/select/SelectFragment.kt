/*
 * A bare RecyclerView tab that shares ExamScreenViewModel with its parent fragment. It asks that
 * model for the select tab list of the exam named in its arguments and shows each successful
 * result through CourseListAdapter. While started, the tab is registered on the EventBus, where a
 * ViewMoreFlag with loadMore set makes the model merge its extra items.
 */
package select

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter3.CourseListAdapter
import app.examscreen.ExamScreenViewModel
import app.examscreen.ResourcesViewModelFactory
import app.masterclass.adapter.ViewMoreFlag
import com.dornerio.tbapp.network.RequestResult
import de.greenrobot.event.EventBus

/**
 * The exam screen's "Select" (courses) tab: the exam's classes, the student's courses and the
 * courses on offer (ExamScreenViewModel.selectTabList; skill courses list as programs), in the
 * exam screen's CourseListAdapter. A "view more" row's tap (ViewMoreFlag) shows the rest of the
 * past classes.
 */
class SelectFragment : Fragment() {

    companion object {
        /**
         * The bundle is used as given; onViewCreated reads exam_id, exam_name and is_skill_course
         * from it.
         */
        fun newInstance(bundle: Bundle): SelectFragment = SelectFragment().apply { arguments = bundle }
    }

    /**
     * Set in onViewCreated, which runs before onStart registers for events, so the event handler
     * finds it set.
     */
    private lateinit var viewModel: ExamScreenViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        RecyclerView(inflater.context).apply { layoutManager = LinearLayoutManager(inflater.context) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val args = requireArguments()
        // A missing exam id becomes an empty string.
        val examId = args.getString("exam_id").orEmpty()
        // Scoped to the parent fragment, so the tab and its parent share one instance;
        // requireParentFragment throws if this fragment is not nested.
        viewModel = ViewModelProvider(
            requireParentFragment(), ResourcesViewModelFactory(resources)
        )[ExamScreenViewModel::class.java]
        val adapter = CourseListAdapter(
            requireContext(), viewModel, viewLifecycleOwner.lifecycle, childFragmentManager, requireActivity(), true
        )
        (view as RecyclerView).adapter = adapter
        // Only Success results reach the list. toList hands ListAdapter a copy, and null data
        // submits null, which clears the list.
        viewModel.selectTabList.observe(viewLifecycleOwner) { result ->
            if (result is RequestResult.Success) adapter.submitList(result.data?.toList())
        }
        viewModel.getSelectTabListResponse(
            examId, false, args.getString("exam_name"), args.getBoolean("is_skill_course")
        )
    }

    /**
     * EventBus 2 finds this method by its name and calls it on the main thread.
     */
    fun onEventMainThread(viewMoreFlag: ViewMoreFlag) {
        if (viewMoreFlag.loadMore) viewModel.mergeViewMoreItems()
    }

    override fun onStart() {
        super.onStart()
        // The check avoids a second registration, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        // Unregistered on every stop, matching the registration in onStart.
        EventBus.getDefault().unregister(this)
    }
}
