/*
 * Two view models drive this screen. The activity-scoped OnboardingSharedViewModel holds the exam
 * selection, which outlives this page, and the fragment-scoped ExamCategoriesViewModel loads the
 * header and the exam lists. Data moves from the header load into the category row, from a chosen
 * category into one of two exam loads, and from either load into the exam list. A tap on proceed
 * hands the selection to the shared view model, and the button's state then follows that model's
 * targetsResult.
 */
package app.onboarding.examcategories

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.onboarding2.OnboardingSharedViewModel
import app.viewmodelfactory.ViewModelProviderFactory
import com.dornerio.tbapp.models.onboarding.Target
import com.dornerio.tbapp.models.onboarding.models.OnboardingCategoryClickedEvent
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.onboarding.R
import databinding.FragmentExamCategoriesBinding
import models.SelectedRvExam

/**
 * The exams of the exam category (super group) tapped on the onboarding lists: its title and
 * category row (ExamCategoriesViewModel's header; a picked category narrows the list to its exams),
 * its exams, each ticked into or out of the onboarding's shared selection, and the proceed button,
 * which saves the selection as the student's exams (OnboardingSharedViewModel.postTargetsAddDelete;
 * the activity follows its targetsResult).
 */
class ExamCategoriesFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The binding only inflates the layout; onViewCreated finds its views by id.
        val binding: FragmentExamCategoriesBinding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_exam_categories, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Scoped to the activity, so the other onboarding pages read and change the same
        // selectedExamList.
        val sharedViewModel = ViewModelProvider(
            requireActivity(),
            ViewModelProviderFactory(OnboardingSharedViewModel::class, { OnboardingSharedViewModel(resources) })
        ).get(OnboardingSharedViewModel::class.java)
        // Scoped to this fragment, so its loaded results survive a rebuilt view but not leaving
        // the page.
        val viewModel = ViewModelProvider(
            this,
            ViewModelProviderFactory(ExamCategoriesViewModel::class, { ExamCategoriesViewModel(resources) })
        ).get(ExamCategoriesViewModel::class.java)
        // A missing argument gives an empty super group id, which is still passed to every load.
        val event = OnboardingCategoryClickedEvent(requireArguments().getString(SUPER_GROUP_ID).orEmpty())
        val title = view.findViewById<TextView>(R.id.super_group_title_tv)
        val proceed = view.findViewById<Button>(R.id.proceed_btn)

        val groupAdapter = TargetGroupAdapter(requireContext(), viewModel)
        view.findViewById<RecyclerView>(R.id.target_groups_rv).apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = groupAdapter
        }
        val targetAdapter = OnboardingAdapter(requireContext(), sharedViewModel, EXAM_TYPE, false)
        view.findViewById<RecyclerView>(R.id.targets_rv).apply {
            layoutManager = LinearLayoutManager(requireContext())
            addItemDecoration(OnboardingItemDecoration(requireContext()))
            adapter = targetAdapter
        }

        viewModel.headerResult.observe(viewLifecycleOwner) { result ->
            if (result is RequestResult.Success) {
                title.text = viewModel.superGroupCategory?.properties?.title
                groupAdapter.submitList(result.data as List<Any>)
            }
        }
        // The exams already picked (on this or another category's page) show ticked.
        val showTargets = { result: RequestResult<Any> ->
            if (result is RequestResult.Success) {
                val items = result.data as List<Any>
                // Membership is tested with a SelectedRvExam built from the exam's id, so each
                // load re-marks the ticks from the shared selection before the list is shown.
                items.filterIsInstance<Target>().forEach { it.isSelected = SelectedRvExam(it.id) in sharedViewModel.selectedExamList }
                targetAdapter.submitList(items)
            }
        }
        // Both loads end in the same exam list, so one handler serves the whole super group and a
        // single category alike.
        viewModel.allTargetsResult.observe(viewLifecycleOwner, showTargets)
        viewModel.targetsByGroupResult.observe(viewLifecycleOwner, showTargets)
        // A category without an id stands for the whole super group. Any other category loads only
        // its own exams, headed by the title on screen at that moment, which is still empty if the
        // header has not arrived.
        viewModel.selectedCategory.observe(viewLifecycleOwner) { category ->
            if (category.id == null) {
                viewModel.loadAllTargets(event)
            } else {
                viewModel.loadTargetsByGroup(category, event.superGroupId, title.text.toString(), EXAM_TYPE)
            }
        }
        // The header is loaded only on the first view; after the view is rebuilt, the kept result
        // is delivered again to the observer above.
        if (viewModel.headerResult.value == null) {
            viewModel.loadHeaderData(event.superGroupId, EXAM_TYPE)
        }

        sharedViewModel.selectedExams.observe(viewLifecycleOwner) { proceed.isEnabled = it.isNotEmpty() }
        proceed.setOnClickListener {
            // Disabled at once so a second tap cannot post the selection twice. Only a failed
            // request turns it back on, and only while something is still selected.
            proceed.isEnabled = false
            sharedViewModel.postTargetsAddDelete(ArrayList(sharedViewModel.selectedExamList.map { (it as SelectedRvExam).id }))
        }
        sharedViewModel.targetsResult.observe(viewLifecycleOwner) { result ->
            if (result is RequestResult.Error) proceed.isEnabled = sharedViewModel.selectedExamList.isNotEmpty()
        }
    }

    companion object {
        private const val SUPER_GROUP_ID = "super_group_id"
        private val EXAM_TYPE = OnboardingCategoryClickedEvent.Companion.ExamType.TYPE_SEARCH

        /**
         * The super group id travels in the arguments, so it is restored when the fragment is
         * recreated.
         */
        fun newInstance(superGroupId: String): ExamCategoriesFragment =
            ExamCategoriesFragment().also { it.arguments = Bundle().apply { putString(SUPER_GROUP_ID, superGroupId) } }
    }
}
