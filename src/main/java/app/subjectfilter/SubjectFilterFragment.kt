/*
 * Shows a bottom sheet listing the subject filters of one course and closes it when a subject is
 * picked. onViewCreated calls init, which registers on the default EventBus, reads the
 * SubjectFilterBundle argument, builds the view model, observes its result and sets up the list
 * before requesting filters by course name and id. Success results go to the adapter, while
 * Loading and Error results change nothing. A row click posts an APPLY_FILTER event that
 * onEventMainThread answers by dismissing the dialog, and onDestroyView unregisters from the bus.
 */
package app.subjectfilter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.dornerio.tbapp.doubt.subjectFilter.SubjectFilterBundle
import com.dornerio.tbapp.models.selvoLia.subjectFilter.SubjectFilter
import com.dornerio.tbapp.network.RequestResult
import databinding.SubjectFilterFragmentBinding
import app.ui.util.ViewUtils

class SubjectFilterFragment: BottomSheetDialogFragment() {

    /**
     * Set in onCreateView; initViews reads it, so init has to run after the view is inflated.
     */
    private lateinit var binding: SubjectFilterFragmentBinding

    /**
     * Created once per fragment instance in initViews, guarded by isInitialized.
     */
    private lateinit var layoutManager: LinearLayoutManager
    private lateinit var adapter: SubjectFilterAdapter

    private lateinit var viewModel: SubjectFilterViewModel
    /**
     * Assigned only in alignBottomSheet on a global layout pass; onEventMainThread reads it, so an
     * APPLY_FILTER event must arrive after the first layout.
     */
    private lateinit var subjectFilterDialog: BottomSheetDialog

    /**
     * Assigned only when the argument is present; init reads courseName right after readArguments,
     * so a fragment built without newInstance throws UninitializedPropertyAccessException there.
     */
    private lateinit var subjectFilterBundle: SubjectFilterBundle

    companion object {
        fun newInstance(subjectFilterBundle: SubjectFilterBundle): SubjectFilterFragment {
            val bundle = Bundle()
            // The key matches the one readArguments reads; fragment arguments are kept when the
            // system recreates the fragment.
            bundle.putParcelable("subject_filter_bundle", subjectFilterBundle)
            val fragment = SubjectFilterFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    private fun readArguments() {
        arguments?.apply {
            getParcelable<SubjectFilterBundle>("subject_filter_bundle")?.let {
                subjectFilterBundle = it
            }
        }
    }

    private fun init() {
        // Paired with unregister in onDestroyView.
        de.greenrobot.event.EventBus.getDefault().register(this)
        readArguments()
        initViewModel()
        initViewModelObservers()
        initViews()

        val courseName = subjectFilterBundle.courseName
        // The observer is registered above before this request, so the first result posted for it
        // is handled.
        viewModel.getSubjectFilter(courseName, subjectFilterBundle.courseId)
    }

    private fun initViewModel() {
        // With this fragment as owner the same view model is returned across configuration
        // changes.
        viewModel = ViewModelProvider(this, SubjectFilterViewModelFactory()).get(SubjectFilterViewModel::class.java)
    }

    private fun initViewModelObservers() {
        // Uses the fragment itself as lifecycle owner, so results are delivered while the fragment
        // is at least started.
        viewModel.subjectFilterResult.observe(this) {
            handleRequestResult(it)
        }
    }

    private fun initViews() {

        if (!::layoutManager.isInitialized) {
            layoutManager =
                LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
            binding.subjectFilterRv.layoutManager = layoutManager
        }
        if (!::adapter.isInitialized) {
            adapter = SubjectFilterAdapter()
            binding.subjectFilterRv.adapter = adapter
            ViewUtils.setupRecyclerView(binding.subjectFilterRv)
        }

        // The listener stays attached, so alignBottomSheet runs on every global layout pass of the
        // view.
        view?.viewTreeObserver?.addOnGlobalLayoutListener {
            alignBottomSheet()
        }
    }

    private fun alignBottomSheet() {
        // BottomSheetDialogFragment creates a BottomSheetDialog, which makes this cast hold.
        subjectFilterDialog = dialog as BottomSheetDialog
        val bottomSheet =
            subjectFilterDialog.findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)
        val behavior = BottomSheetBehavior.from(bottomSheet!!)
        behavior.setState(com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_EXPANDED)
        // Making the peek height equal to the sheet's current height means even the collapsed
        // state shows the whole sheet.
        behavior.setPeekHeight(bottomSheet.height)
        bottomSheet.setBackgroundResource(android.R.color.transparent)
    }

    private fun handleRequestResult(result: RequestResult<*>) {
        when (result) {
            is RequestResult.Loading -> handleLoading()
            is RequestResult.Success -> handleSuccess(result)
            is RequestResult.Error -> handleError(result)
        }
    }

    private fun handleLoading() {
    }

    private fun handleSuccess(result: RequestResult.Success<*>) {
        // Null data leaves the list as it was; data of a type other than ArrayList makes the cast
        // throw ClassCastException.
        result.data?.let {
            adapter.submitList(it as ArrayList<SubjectFilter>)
        }
    }

    private fun handleError(result: RequestResult.Error<*>) {
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater, com.dornerio.tbapp.doubt.R.layout.subject_filter_fragment, container, false
        )
        return binding.root
    }

    /**
     * The unregister runs before super.onDestroyView and undoes the register from init, which
     * runs with each new view.
     */
    override fun onDestroyView() {
        de.greenrobot.event.EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    /**
     * EventBus calls this by its method name on the main thread for each posted
     * SubjectFilterEvent; any APPLY_FILTER event dismisses the sheet and its value is not read
     * here.
     */
    fun onEventMainThread(subjectFilterEventBus: SubjectFilterEvent) {
        if (subjectFilterEventBus.key == SubjectFilterEvent.APPLY_FILTER) {
            subjectFilterDialog.dismiss()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after super so the view exists and view?.viewTreeObserver in initViews is not null.
        init()
    }
}
