/*
 * Shows a paged list of live and upcoming lessons for a series, backed by a SeriesViewModel shared
 * with the host activity, plus an enroll bar below the list. onViewCreated binds the view and
 * builds the LessonAdapter with retry header and footer. It then subscribes to the view model's
 * LiveData, whose results feed the adapter, the enroll bar, reminder updates and a popup dispatch.
 * Load states switch between a shimmer placeholder, the list and a no-data layout. EventBus
 * registration starts in onStart and ends in onDestroy, where a set needsReload flag posts a
 * RefreshFragment for SELECT_FRAGMENT.
 */
package valrino

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.recyclerview.widget.LinearLayoutManager
import app.masterclass.adapter.LessonAdapter
import bindings.UpcomingClassesBinding
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.masterclass.R
import com.dornerio.tbapp.models.exam.examScreen.ClassToReload
import com.dornerio.tbapp.models.exam.examScreen.RefreshFragment
import com.dornerio.tbapp.models.masterclassmodule.mcLessons.Lesson
import com.dornerio.tbapp.models.weldeZo.OptInConfirmationFragmentBundle
import com.dornerio.tbapp.models.weldeZo.WhatsappTextTriple
import com.dornerio.tbapp.network.RequestResult
import de.greenrobot.event.EventBus
import app.pyp.loadstate.RetryLoadStateAdapter
import dispatch.AnalyticsDispatcher as OptInConfirmationNavigator
import snackbar.SnackbarHelper
import app.ui.util.CommonUtils.Helpers.setVisible
import masterclass.diff.SeriesViewModel
import masterclass.diff.ViewModelFactory
import viewtypes.LessonViewTypes

class ValriNoFragment : BaseFragment() {

    /**
     * Set from the view model's enrollment LiveData; while true, the enroll bar stays hidden
     * whatever the list size.
     */
    private var enrolled: Boolean = false

    /**
     * Set by reminder updates or a SELECT_FRAGMENT event, so onDestroy knows to broadcast a
     * refresh.
     */
    private var needsReload: Boolean = false

    /**
     * Scoped to the activity, so fragments that obtain it this way share one instance and its
     * LiveData; it is created on first use, in setupRecycler.
     */
    private val viewModel: SeriesViewModel by lazy {
        ViewModelProvider(requireActivity(), ViewModelFactory()).get(SeriesViewModel::class.java)
    }

    /**
     * Assigned in onViewCreated; reading it earlier throws.
     */
    lateinit var binding: UpcomingClassesBinding

    lateinit var adapter1: LessonAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // The inflated root must be a data-binding layout, because onViewCreated binds it and
        // asserts the result is non-null.
        return inflater.inflate(R.layout.fragment_series_details_tab, container, false)
    }

    override fun onDestroy() {
        // The check keeps unregister from running when this fragment was never registered.
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this)
        // The post comes after unregistering, so this fragment does not receive its own event.
        if (needsReload)
            EventBus.getDefault().post(
                RefreshFragment(
                    ClassToReload.SELECT_FRAGMENT
                )
            )
        super.onDestroy()
    }

    /**
     * EventBus calls this on the main thread because of the method name. The list is re-fetched
     * only while a view exists, since adapter1 is set up with the view.
     */
    fun onEventMainThread(refreshFragment: RefreshFragment) {
        // Events for any other enum value are ignored.
        if (refreshFragment.getEnum() == ClassToReload.SELECT_FRAGMENT) {
            // Setting the flag means onDestroy later posts the same event again.
            needsReload = true
            if (view != null)
                adapter1.refresh()
        }
    }

    override fun onStart() {
        super.onStart()
        // onStart can run several times in one fragment life; the check prevents a second
        // registration.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The !! fails at once if the layout has no generated binding.
        binding = DataBindingUtil.bind(view)!!

        // The adapter must exist before observeViewModel, whose observers call adapter1 directly.
        setupRecycler()
        observeViewModel()

        binding.layoutNoData.run {
            title.text = getString(com.dornerio.tbapp.resource_module.R.string.no_upcoming_title)
            subtitle.text = getString(com.dornerio.tbapp.resource_module.R.string.no_upcoming_subtitle)
        }
    }

    private fun setupRecycler() {
        binding.recycler.layoutManager = LinearLayoutManager(requireContext())
        adapter1 = LessonAdapter(
            requireContext(),
            LessonViewTypes.viewType(),
            viewModel,
            isDalteVia(),
            getGoalId(),
            getGoalTitle(),
            getMasterclassId(),
            getSeriesTitle()
        )
        // Every load-state change, including the first, goes through handleListState.
        adapter1.addLoadStateListener { state -> handleListState(state) }
        // The combined adapter, not adapter1 itself, is attached; header and footer both retry the
        // failed load through adapter1.retry.
        adapter1.withLoadStateHeaderAndFooter(
            header = RetryLoadStateAdapter { adapter1.retry() },
            footer = RetryLoadStateAdapter { adapter1.retry() }
        ).let {
            binding.recycler.adapter = it
        }
    }

    private fun handleListState(state: CombinedLoadStates) {
        // Only the refresh state is examined, so append loading or failures appear in the footer
        // instead of toggling these views.
        when (state.refresh) {
            is LoadState.Error -> {
                // A failed first load hides the list and shimmer and shows the no-data texts set
                // in onViewCreated.
                binding.run {
                    setVisible(layoutNoData.root, true)
                    shimmerLesson.stopShimmer()
                    setVisible(shimmerLesson, false)
                    setVisible(recycler, false)
                }
            }

            is LoadState.Loading -> {
                // During a reload the list stays visible under the running shimmer.
                binding.run {
                    setVisible(layoutNoData.root, false)
                    shimmerLesson.startShimmer()
                    setVisible(shimmerLesson, true)
                    setVisible(recycler, true)
                }
            }

            is LoadState.NotLoading -> {
                binding.shimmerLesson.stopShimmer()
                setVisible(binding.shimmerLesson, false)
                // After each settled load, series name and id are written onto the loaded lessons,
                // and the enroll bar is recomputed against the new item count.
                applySeriesInfoToLessons()
                updateEnrollVisibility()
            }
        }
    }

    private fun updateEnrollVisibility() {
        // With enrolled false and 3 loaded items the bar shows; with enrolled true or 0 items it
        // hides. The snapshot counts only pages loaded so far.
        setVisible(
            binding.linearEnroll,
            !enrolled && adapter1.snapshot().items.size > 0
        )
    }

    private fun observeViewModel() {

        // The paging data is submitted with the fragment's lifecycle, while the observer itself
        // follows the view lifecycle.
        viewModel.fetchSeriesItems(
            "live,upcoming",
            isSkillCourse()
        ).observe(viewLifecycleOwner) {
            adapter1.submitData(lifecycle, it)
        }

        binding.tvEnroll.setOnClickListener {
            // Each tap calls enrollUser again and observes whatever LiveData it returns.
            viewModel.enrollUser(true).observe(viewLifecycleOwner) {
                handleEnrollResult(it)
            }
        }

        viewModel.getWeldeZoLiveData().observe(viewLifecycleOwner) {
            enrolled = it
            updateEnrollVisibility()
        }

        viewModel.getLessonResult().observe(viewLifecycleOwner) {
            handleLessonResult(it)
        }

        viewModel.getShowPopUp().observe(viewLifecycleOwner) {
            showWeldeZoPopUp(it)
        }
    }

    private fun showWeldeZoPopUp(data: WhatsappTextTriple?) {
        data?.let {
            // The popup is dispatched if either flag is set. Clearing the value afterwards stops
            // the activity-scoped LiveData from replaying it to a later observer, such as after
            // the view is recreated.
            if (data.shouldShowPopUp || data.directlySendText) {
                val bundle = OptInConfirmationFragmentBundle(
                    "ValriNoFragment", "master_class",
                    data.assetName, data.directlySendText
                )
                // Without a context nothing is dispatched, but the value is still cleared.
                context?.let { mContext ->
                    OptInConfirmationNavigator.dispatch(mContext to bundle)
                }

                viewModel.getShowPopUp().value = null
            }
        }
    }

    private fun handleLessonResult(result: RequestResult<Lesson>) {
        when (result) {
            is RequestResult.Loading -> {

            }

            is RequestResult.Success -> {
                // A success carrying null data is ignored.
                result.data?.let { onLessonUpdated(it) }
            }

            is RequestResult.Error -> {
                Toast.makeText(
                    requireContext(),
                    getString(com.dornerio.tbapp.resource_module.R.string.server_error),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }


    //On Reminder Set/Removed
    private fun onLessonUpdated(lesson: Any?) {
        // Any successful update marks needsReload, even when the lesson is not among the loaded
        // items.
        needsReload = true
        if (adapter1.snapshot().items.isNotEmpty()) {
            // The cast throws if anything other than a Lesson arrives.
            lesson as Lesson
            // indexOf matches by Lesson equality; with no match the index is -1 and the list is
            // left unchanged.
            val index = adapter1.snapshot().items.indexOf(lesson)
            if (index >= 0) {
                (adapter1.snapshot().items[index] as Lesson).reminderFlag = lesson.reminderFlag
                adapter1.notifyItemChanged(index)
                if (lesson.reminderFlag) {
                    // If the popup value is null, for example after showWeldeZoPopUp cleared it,
                    // then null == false is false and no snackbar is shown.
                    if (viewModel.getShowPopUp().value?.shouldShowPopUp == false)
                        SnackbarHelper().show(
                            requireContext(),
                            getString(com.dornerio.tbapp.resource_module.R.string.masterclass_join_toast_msg)
                        )

                }
                viewModel.logLessonUpdated(requireContext(), lesson)
            }
        }
    }

    private fun handleEnrollResult(result: RequestResult<Boolean>) {
        when (result) {
            is RequestResult.Loading -> {
                // While the request is pending, the button is swapped for a progress bar.
                setVisible(binding.enrollProgress, true)
                setVisible(binding.tvEnroll, false)
            }

            is RequestResult.Success -> {
                setVisible(binding.enrollProgress, false)
                // Success hides the whole enroll bar and then marks every loaded lesson as
                // reminded.
                setVisible(binding.linearEnroll, false)
                SnackbarHelper().show(
                    requireContext(),
                    "We will notify you once classes goes online"
                )

                markAllReminders()
                viewModel.logSeriesJoined(context)
            }

            is RequestResult.Error -> {
                Toast.makeText(
                    requireContext(),
                    getString(com.dornerio.tbapp.resource_module.R.string.server_error),
                    Toast.LENGTH_SHORT
                ).show()
                // An error restores the button so the user can tap it again.
                setVisible(binding.enrollProgress, false)
                setVisible(binding.tvEnroll, true)
            }
        }
    }

    private fun markAllReminders() {
        if (adapter1.snapshot().items.isNotEmpty()) {
            // toMutableList copies the list but not the Lesson objects, so the flags change on the
            // items the adapter holds.
            adapter1.snapshot().items.toMutableList().forEach {
                it as Lesson
                it.reminderFlag = true
            }
            // Only pages already loaded are touched; later pages arrive as delivered.
            adapter1.notifyDataSetChanged()
        }
    }

    /**
     * Each argument getter returns an empty string or false when the arguments are null or lack
     * the key.
     */
    private fun getGoalId() = arguments?.getString("goalId", "") ?: ""

    private fun getGoalTitle() = arguments?.getString("goalTitle", "") ?: ""

    private fun applySeriesInfoToLessons() {
        val lessons = adapter1.snapshot().items
        if (lessons.isNotEmpty()) {
            lessons.forEach {
                it as Lesson
                // A missing title becomes "NA" and a missing series id becomes an empty string.
                it.mcSeriesName = viewModel.getTitleLiveData().value ?: "NA"
                it.mcSeriesId = viewModel.getSeriesIdLiveData().value ?: ""
            }
            adapter1.notifyDataSetChanged()
        }
    }

    private fun getMasterclassId() = arguments?.getString("masterclassID", "") ?: ""

    private fun getSeriesTitle() = arguments?.getString("seriesTitle", "") ?: ""

    private fun isSkillCourse() = arguments?.getBoolean("isSkillCourse", false) ?: false

    private fun isDalteVia() = arguments?.getBoolean("isDalteVia", false) ?: false

    companion object {

        private val TAG: String = ValriNoFragment::class.java.simpleName

        /**
         * A null bundle is allowed; the argument getters then fall back to their defaults.
         */
        fun newInstance(bundle: Bundle?): ValriNoFragment {
            val fragment = ValriNoFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
}
