package postpurchase.roundedtabs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.models.exam.examScreen.ViewAllModel
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.tb_super.R
import com.dornerio.tbapp.ui.R.id as UiIds
import app.databinding.ExamLoaderBaseBinding
import com.dornerio.tbapp.repo.repositories.ResourceProvider
import repository.LandingRepository
import sections.ComponentSection
import de.greenrobot.event.EventBus
import viewmodel.TestSeriesViewModel
import app.viewmodelfactory.ViewModelProviderFactory

class TestSeriesFragment : BaseFragment() {

    private var _binding: ExamLoaderBaseBinding? = null
    /**
     * Throws if read before onCreateView has set _binding or after onDestroyView has cleared it.
     */
    private val binding get() = _binding!!
    private var adapter: TestSeriesAdapter? = null
    /**
     * Shared with the activity, so sibling tabs see one result; the factory runs only when no
     * instance exists yet.
     */
    val viewModel: TestSeriesViewModel by activityViewModels {
        ViewModelProviderFactory(
            TestSeriesViewModel::class,
        ) {
            val resourceProvider =
                ResourceProvider(requireContext().resources)
            return@ViewModelProviderFactory TestSeriesViewModel(
                LandingRepository(resourceProvider),
            )
        }
    }
    private var pypOrTest = 0
    private var isSuper = false
    private var goalId: String? = null
    private var goalTitle: String? = null

    companion object {
        val pypOrTestKey = "pypOrTest"
        val isSuperKey = "isSuper"
        val goalIdKey = "goal_id"
        val goalTitleKey = "goal_title"

        fun newInstance(bundle: Bundle): TestSeriesFragment {
            val fragment = TestSeriesFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    private fun init() {
        readArguments()
        // readArguments runs first, so the adapter is built with the argument values.
        setupRecycler()
        loadItemsFromViewModel()
        // Needs the view to exist; init is called from onViewCreated and retry.
        initNetworkContainer()
    }

    private fun initNetworkContainer() {
        view?.findViewById<View>(UiIds.empty_state_no_network_container)
            ?.findViewById<TextView>(R.id.retry)?.setOnClickListener(::onNetworkRetryClick)

        view?.findViewById<View>(UiIds.empty_state_error_container)
            ?.findViewById<TextView>(R.id.retry)?.setOnClickListener(::onErrorRetryClick)
    }

    /**
     * true hides the list and all three state containers; false shows only the list.
     */
    private fun setLoadingState(loading: Boolean) {
        binding.recycler.visibility = if (loading) View.GONE else View.VISIBLE
        view?.findViewById<View>(UiIds.empty_state_error_container)?.visibility =
            View.GONE
        view?.findViewById<View>(UiIds.empty_state_no_network_container)?.visibility =
            View.GONE
        view?.findViewById<View>(UiIds.progress_bar_container)?.visibility =
            View.GONE
    }

    /**
     * Missing arguments leave the defaults 0, false and null.
     */
    private fun readArguments() = arguments?.run {
        pypOrTest = getInt(pypOrTestKey)
        isSuper = getBoolean(isSuperKey)
        goalId = getString(goalIdKey)
        goalTitle = getString(goalTitleKey)
    }

    private fun onNetworkRetryClick(v: View) = retry()

    private fun onErrorRetryClick(v: View) = retry()

    private fun setupRecycler() {
        binding.recycler.layoutManager = LinearLayoutManager(requireContext())
        binding.recycler.itemAnimator = null
        adapter = TestSeriesAdapter(isSuper, goalId, goalTitle)
        binding.recycler.adapter = adapter
    }

    /**
     * Loads the goal's test series once for the activity and shows the shared result as it comes;
     * nothing is shown unless it is Success with a ComponentSection whose map has a list for
     * pypOrTest.
     */
    private fun loadItemsFromViewModel() {
        if (viewModel.result.value == null) goalId?.let(viewModel::loadGoalTestSeries)
        viewModel.result.observe(viewLifecycleOwner) { result -> (result as? RequestResult.Success<List<Any>>)
            ?.data
            ?.filterIsInstance<ComponentSection>()
            ?.firstOrNull()
            ?.map?.get(pypOrTest)?.let(::submitItems) }
    }

    private fun submitItems(data: List<Any>?) {
        if (adapter == null) setupRecycler()

        // Only the positions the adapter already holds are notified while the new list is diffed.
        val earlyItemCount = adapter?.itemCount
        adapter?.submitList(data)
        adapter?.notifyItemRangeChanged(0, earlyItemCount ?: 0)
        // Scroll state is restored only once the adapter holds items.
        adapter?.stateRestorationPolicy = RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
        // An empty list passes true, hiding the list and all containers.
        setLoadingState(adapter?.itemCount == 0)
    }

    private fun retry() {
        // Requests the goal's test series again, then rebuilds the adapter and rebinds the retry
        // listeners.
        goalId?.let(viewModel::loadGoalTestSeries)
        init()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View =
        DataBindingUtil.inflate<ExamLoaderBaseBinding>(
            inflater,
            R.layout.test_series_tab_fragment,
            container,
            false,
        ).apply {
            _binding = this
        }.root

    override fun onStop() {
        EventBus.getDefault().unregister(this)
        super.onStop()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Appends more PYP or test series items when a `View all` event for this tab arrives.
     */
    fun onEventMainThread(model: ViewAllModel) {
        // model.type must equal both the string resource id and this tab's pypOrTest, so only tabs
        // created with that id react.
        if (model.type == R.string.pyp && model.type == pypOrTest)
            viewModel.loadPypItems(30).let { adapter?.addItemsBeforeViewAll(it) }

        if (model.type == R.string.test_series && model.type == pypOrTest)
            viewModel.loadTestSeriesItems(30).let { adapter?.addItemsBeforeViewAll(it) }
    }

    override fun onStart() {
        super.onStart()
        // h is checked first so repeated onStart calls do not call o again.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }
}
