/*
 * Shows a list of goals in a RecyclerView, fed by a view model shared across the host activity,
 * and reports screen views and events to Analytics. When the view is created, init picks the view
 * model first, then reads the goalIds and categoryIds arguments and starts loading either a
 * filtered or a full goal list. Results come back through LiveData to handleRequestResult, which
 * appends a CantFindGoal entry and hands the list to the adapter. While started, the fragment is
 * registered on EventBus so a SearchFragNumEvent with fragNum 4 opens search; a scroll listener
 * hides and restores the prompt header.
 */
package app.jalvoza

import android.animation.AnimatorInflater
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.base.ui.activities.BaseActivity
import com.dornerio.tbapp.models.dashboard.SearchFragNumEvent
import com.dornerio.tbapp.models.tb_super.search.CantFindGoal
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.tb_super.R
import com.dornerio.tbapp.tb_super.goalsearch.SearchGoalActivity
import databinding.MockTestViewHolder
import decorations.ItemSpacingDecoration
import de.greenrobot.event.EventBus
import events.CourseDemoService
import app.analytics.events.Setting
import tellaNia.TellaNiaViewModel
import app.prefs.AppPrefs
import tracking.CourseDemoEvent
import events.ScreenViewEvent
import analyticsevents.SettingEvent

/**
 * Each field below except binding is set inside init, so none of them can be read before
 * onViewCreated has run.
 */
class TellaNiaFragment : BaseFragment() {
    lateinit var binding: MockTestViewHolder
    /**
     * When both this and categoryIds are null or empty, loadGoals asks for every goal instead of a
     * filtered list.
     */
    private var goalIds: String? = null
    private var categoryIds: String? = null
    private lateinit var linearLayoutManager: LinearLayoutManager
    private lateinit var adapter: GoalSelectionAdapter
    private lateinit var viewModel: TellaNiaViewModel

    /**
     * EventBus delivers events here on the main thread, and only between onStart and onStop. Any
     * fragNum other than 4 is ignored.
     */
    fun onEventMainThread(searchFragNumEvent: SearchFragNumEvent) {
        if (searchFragNumEvent.fragNum == 4) {
            openSearch()
        }
    }

    companion object {
        // Shows the prompt once the list is back at the top and hides it while dragging further down.
        private fun attachScrollListener(fragment: TellaNiaFragment) {
            fragment.binding.goalsRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                // Holds the dy of the previous onScrolled call, so dyDelta measures how much the
                // step size changed between two callbacks, not the total distance scrolled.
                private var lastDy = 0

                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    // Runs on every scroll-state change. canScrollVertically(-1) is false only
                    // when the list can't move further up, which means it is at the top.
                    if (!recyclerView.canScrollVertically(-1)) {
                        if (fragment.binding.promptTv.visibility != View.VISIBLE) {
                            fragment.updatePromptVisibility(true)
                        }
                    }
                }

                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    val dyDelta = dy - lastDy
                    lastDy = dy
                    val layoutManager = recyclerView.layoutManager as? LinearLayoutManager
                    // If the layout manager is not a LinearLayoutManager, this compares null with
                    // 0 and gives false, so the list is treated as not at the top.
                    val atTop = layoutManager?.findFirstCompletelyVisibleItemPosition() == 0
                    // For example, dy values of 5 and then 20 give dyDelta 15, which hides the
                    // prompt only while the user is dragging and the first item is not fully
                    // visible.
                    if (recyclerView.scrollState == RecyclerView.SCROLL_STATE_DRAGGING && dyDelta > 10 && !atTop) {
                        if (fragment.binding.promptTv.visibility == View.VISIBLE) {
                            fragment.updatePromptVisibility(false)
                        }
                    }
                }
            })
        }
    }

    private fun updatePromptVisibility(visible: Boolean) {
        val promptVisible = binding.promptTv.visibility == View.VISIBLE
        // Returning when nothing changes keeps the visibility writes and the animator check from
        // running on every scroll callback.
        if (promptVisible == visible) return

        binding.promptTv.visibility = if (visible) View.VISIBLE else View.GONE
        binding.goalTv.visibility = if (visible) View.VISIBLE else View.GONE

        // The elevation animator is loaded the first time the prompt hides and is then kept.
        // Showing the prompt again never removes it.
        if (!visible && binding.bottomBar.stateListAnimator == null) {
            binding.bottomBar.stateListAnimator = AnimatorInflater.loadStateListAnimator(
                requireContext(),
                R.animator.bg_elevation_12dp
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_pre_super_landing,
            container,
            false
        )
        setHasOptionsMenu(true)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    private fun init() {
        initViewModel()
        readArguments()
        loadGoals()
        observeResult()
        initAdapter()
        setupToolbar()
        trackGoalSelectionScreen()
        trackGlobalAnalytics()
        setupListeners()
    }

    private fun initAdapter() {
        linearLayoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        // The adapter survives a view rebuild because it lives in the fragment. The layout manager
        // is created fresh because each new RecyclerView needs its own.
        if (!::adapter.isInitialized) adapter = GoalSelectionAdapter(context!!, viewModel)
        binding.goalsRecyclerView.layoutManager = linearLayoutManager
        binding.goalsRecyclerView.adapter = adapter
        binding.goalsRecyclerView.addItemDecoration(
            ItemSpacingDecoration()
        )
    }

    private fun initViewModel() {
        // Scoping to the activity lets other fragments in the same activity share this view model,
        // and it outlives this fragment's view.
        viewModel = ViewModelProvider(requireActivity()).get(TellaNiaViewModel::class.java)
    }

    private fun readArguments() {
        goalIds = arguments?.getString("goalIds")
        categoryIds = arguments?.getString("categoryIds")
    }

    private fun loadGoals() {
        if (goalIds.isNullOrEmpty() && categoryIds.isNullOrEmpty()) {
            viewModel.getAllGoals()
        } else {
            // If only one id string is present, the other is passed as an empty string.
            viewModel.getGoals(goalIds ?: "", categoryIds ?: "")
        }
    }

    private fun setupToolbar() {
        (activity as BaseActivity).setToolBarTitle(context?.getString(R.string.app_name_tb), "")
    }

    private fun observeResult() {
        // Observing with viewLifecycleOwner drops the observer when the view is destroyed.
        // LiveData delivers only once the view is started, and by then initAdapter has run.
        viewModel.goalsLiveData.observe(viewLifecycleOwner, Observer { result -> handleRequestResult(result) })
    }

    private fun setupListeners() {
        binding.searchView.setOnClickListener { context?.let { SearchGoalActivity.launch(it) } }
        attachScrollListener(this)
    }

    private fun handleRequestResult(result: RequestResult<*>) {
        when (result) {
            is RequestResult.Loading -> showLoading()
            is RequestResult.Success -> submitGoals(result.data)
            is RequestResult.Error -> showError(result.error)
        }
    }

    private fun showLoading() {
    }

    private fun submitGoals(data: Any?) {
        // If data is not a List, goals becomes null and submitList(null) empties the list.
        // Otherwise CantFindGoal is always the last row.
        val goals = (data as? List<Any>)?.toMutableList()
        goals?.add(CantFindGoal())
        adapter.submitList(goals)
    }

    private fun showError(error: Throwable?) {

    }

    private fun openSearch() {
        // This guard skips the launch when the fragment is detached, where requireContext would
        // throw.
        if (context == null) return
        SearchGoalActivity.launch(requireContext())
        (context as? AppCompatActivity)?.overridePendingTransition(
            com.dornerio.tbapp.resource_module.R.anim.fade_in,
            com.dornerio.tbapp.resource_module.R.anim.fade_out
        )
    }

    override fun onResume() {
        super.onResume()
        Analytics.trackScreen(ScreenViewEvent("JalvoZaSelectionExplore"), activity)
    }

    override fun onStart() {
        super.onStart()
        // The check keeps the fragment from registering twice, which EventBus rejects.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    private fun trackGlobalAnalytics() {
        Analytics.trackEvent(
            SettingEvent(
                Setting().apply {
                    key = "ZalteTiaGlobal"
                    value = "ZalteTiaGlobal"
                }
            ),
            context
        )
    }

    private fun trackGoalSelectionScreen() {
        Analytics.trackEvent(
            CourseDemoEvent(
                CourseDemoService().apply {
                    // Set to true only when the stored goal subscriptions are non-null and
                    // non-empty.
                    hasGoalSubs = !AppPrefs.getGoalSubs().isNullOrEmpty()
                    screenName = "zaltetiaGoalSelectionScreen"
                }
            ),
            context
        )
    }
}
