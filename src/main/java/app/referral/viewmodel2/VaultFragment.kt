/*
 * Shows the saved-content vault as two RecyclerViews filled from a VaultViewModel, and routes taps
 * on vault entries to the matching screens. Setup runs in onViewCreated in this order: view model,
 * observers, then adapters, with a shimmer shown until the bottom list arrives. Every onResume
 * asks the view model to reload, and the LiveData observers push the top and bottom lists into
 * separate VaultAdapter instances. Clicks and removals arrive as EventBus events, which are
 * received only between onStart and onStop, and several of them trigger another reload.
 */
package app.referral.viewmodel2

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import analyticsevents.ItemClickEvent
import events.ScreenViewEvent
import analyticsevents.SettingEvent
import app.analytics.events.Setting
import app.databinding2.ShimmerListBaseBinding
import app.valtara.AppContextProvider
import app.valtara.LegacyModule
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.dornerio.tbapp.R
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.android.downloads.DownloadCourseActivity
import com.dornerio.tbapp.android.navdrawer.vault.search.UserLibrarySearchActivity
import com.dornerio.tbapp.android.navdrawer.vault.videos.CyroLiaActivity
import com.dornerio.tbapp.android.savedArticles.SavedArticlesActivity
import com.dornerio.tbapp.android.vault.reported_questions.ReportedQuestionsActivity
import com.dornerio.tbapp.android.vault.saved_tests.SavedTestsActivity
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.base.SmoothScrollLayoutManager
import com.dornerio.tbapp.models.events.EventLessonExplore
import com.dornerio.tbapp.models.events.vault.EventSavedSavedItem
import com.dornerio.tbapp.models.events.vault.EventVaultItem
import com.dornerio.tbapp.models.savedItems.vault.ItemType
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.saved_module.saved_notes.zalsaTix.ZalsaTixActivity
import com.dornerio.tbapp.saved_module.saved_notes.savedNotes.activity.SavedNotesActivity
import com.dornerio.tbapp.saved_module.saved_notes.norraRio.NorraRioActivity
import de.greenrobot.event.EventBus
import de.greenrobot.event.SubscriberExceptionEvent
import dialogs.RemoveSavedItemDialog
import vaultgrid.GridSpacingDecoration

class VaultFragment : BaseFragment() {

    companion object {
        private val className = VaultFragment::class.java.name
        fun newInstance(): VaultFragment = VaultFragment()
    }

    /**
     * Nullable, so every call through it does nothing until initViewModel has run.
     */
    private var viewModel: VaultViewModel? = null
    lateinit var binding: ShimmerListBaseBinding
    /**
     * The top and bottom lists each get their own adapter, so each receives its own submitList and
     * diff.
     */
    private lateinit var mAdapter: VaultAdapter
    private lateinit var mBottomAdapter: VaultAdapter

    private fun fetchVaultPage() {
        // Passes the connectivity at call time, so going online later is picked up only on the
        // next reload.
        viewModel?.loadVaultPage(NetworkUtils.isOnline(context))
    }

    private fun setShimmerVisible(visible: Boolean) {
        if (visible) {
            binding.shimmerLayout.visibility = View.VISIBLE
            binding.shimmerLayout.startShimmer()
        } else {
            binding.shimmerLayout.visibility = View.GONE
            binding.shimmerLayout.stopShimmer()
        }
    }

    private fun setupRecyclerViews() {
        // Both adapters share this fragment's child fragment manager and the hosting activity;
        // requireActivity throws if the fragment is detached.
        mAdapter = VaultAdapter(childFragmentManager, requireActivity())
        mBottomAdapter = VaultAdapter(childFragmentManager, requireActivity())

        val firstGridLayoutManager = SmoothScrollLayoutManager(activity).apply {
            orientation = LinearLayoutManager.VERTICAL
        }

        binding.firstListRv.apply {
            addItemDecoration(GridSpacingDecoration(requireContext()))
            setLayoutManager(firstGridLayoutManager)
            adapter = mAdapter
            // With no item animator, reloads on every resume swap rows without change animations.
            setItemAnimator(null)
        }

        binding.secondListRv.apply {
            addItemDecoration(GridSpacingDecoration(requireContext()))
            // Unlike the first list, no orientation is set here, so this list keeps the layout
            // manager's default.
            layoutManager = SmoothScrollLayoutManager(activity)
            adapter = mBottomAdapter
            setItemAnimator(null)
        }
    }

    private fun initViewModel() {
        // Scoped to this fragment, so the same VaultViewModel instance is returned after a
        // configuration change for as long as the fragment's ViewModelStore lives.
        ViewModelProviders.of(
            this,
            ReferralViewModelFactory(
                AppContextProvider.getInstance(),
                resources
            )
        )[VaultViewModel::class.java].apply {
            viewModel = this
        }
    }

    private fun initViewModelObservers() {
        // Bound to viewLifecycleOwner, so values arrive only while the view is at least started
        // and stop once the view is destroyed. Because delivery waits for onStart, the adapters
        // created after this call already exist by the first callback.
        viewModel?.topItems?.observe(viewLifecycleOwner, ::submitTopItems)
        viewModel?.bottomItems?.observe(viewLifecycleOwner, ::submitBottomItems)
    }

    private fun submitTopItems(list: List<Any>) {
        mAdapter.submitList(list)
    }

    private fun submitBottomItems(list: List<Any>) {
        mBottomAdapter.submitList(list)
        // Only the bottom list reveals the content and stops the shimmer; a top list alone leaves
        // the placeholder showing.
        binding.scrollView.visibility = View.VISIBLE
        setShimmerVisible(false)
    }

    private fun trackScreenView() {
        // Key and value are the same fixed label, and this is sent once per view creation from
        // onViewCreated.
        val setting = Setting()
        setting.key = "SavedGlobal"
        setting.value = "SavedGlobal"
        Analytics.trackEvent(SettingEvent(setting), context)
    }

    private fun retry() {
        fetchVaultPage()
    }

    /*region Life cycle overrides ....*/
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setHasOptionsMenu(true)
    }

    override fun onCreateView(
        layoutInflater: LayoutInflater,
        viewGroup: ViewGroup?,
        bundle: Bundle?
    ): View {
        // attachToParent is false because the fragment machinery adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(
            layoutInflater,
            R.layout.fragment_new_vault,
            viewGroup,
            false
        )
        return binding.root
    }

    /**
     * EventBus posts SubscriberExceptionEvent on the posting thread when one of its subscribers
     * throws. The throwable is logged and recorded in Crashlytics, not rethrown.
     */
    fun onEvent(event: SubscriberExceptionEvent) {
        Log.e(TAG, "onEvent: EventBus exception - " + event.throwable)
        FirebaseCrashlytics.getInstance().recordException(event.throwable)
    }

    fun onEventMainThread(event: EventVaultItem.OnClick) {
        // Returns early when the fragment is no longer attached, since the intents below need an
        // activity.
        val activity = activity ?: return
        // Each item type opens one screen. The four types with analytics send an ItemClickEvent,
        // named after the tapped section, before starting the screen. Other types open nothing.
        when (event.data.itemType) {
            ItemType.SAVED_VIDEOS -> {
                activity.startActivity(Intent(activity, CyroLiaActivity::class.java))
            }
            ItemType.DOWNLOADED_VIDEOS -> {
                activity.startActivity(Intent(activity, DownloadCourseActivity::class.java))
            }
            ItemType.SAVED_LESSONS -> {
                activity.startActivity(Intent(activity, ZalsaTixActivity::class.java))
            }
            ItemType.SAVED_QUESTIONS -> {
                Analytics.trackEvent(ItemClickEvent("Saved", "", "Saved Questions", ""), activity)
                activity.startActivity(Intent(activity, NorraRioActivity::class.java))
            }
            ItemType.SAVED_NOTES -> {
                activity.startActivity(Intent(activity, SavedNotesActivity::class.java))
            }
            ItemType.TESTS -> {
                Analytics.trackEvent(ItemClickEvent("Saved", "", "Saved Tests", ""), activity)
                activity.startActivity(Intent(activity, SavedTestsActivity::class.java))
            }
            ItemType.BLOG_ARTICLES -> {
                Analytics.trackEvent(ItemClickEvent("Saved", "", "Saved Articles", ""), activity)
                activity.startActivity(Intent(activity, SavedArticlesActivity::class.java))
            }
            ItemType.SAVED_NEWS -> {
                // Saved news opens through LegacyModule rather than an intent, and only while a
                // context is attached.
                context?.let {
                    LegacyModule.sendLegacyPair(
                        Triple(it, "", LegacyModule.NavigationDestination.START_SAVED_NEW_ACTIVITY)
                    )
                }
            }
            ItemType.REPORTED_QUESTIONS -> {
                Analytics.trackEvent(ItemClickEvent("Saved", "", "Reported Questions", ""), activity)
                activity.startActivity(Intent(activity, ReportedQuestionsActivity::class.java))
            }
            else -> {
            }
        }
        // Runs after every branch, including saved news and unmatched types, so the slide
        // animation is set even when no activity was started here.
        activity.overridePendingTransition(
            com.dornerio.tbapp.resource_module.R.anim.slide_in_right,
            com.dornerio.tbapp.resource_module.R.anim.slide_out_left
        )
    }

    override fun onResume() {
        super.onResume()
        // Reloads on every return to this screen, so both lists refresh after coming back from any
        // screen opened above it.
        Analytics.trackScreen(ScreenViewEvent("Saved"), requireContext())
        fetchVaultPage()
    }

    override fun onStart() {
        super.onStart()
        // Registered only while started, so this fragment gets no events while stopped.
        EventBus.getDefault().register(this)
        Analytics.trackScreen(ScreenViewEvent("Saved", "", false), activity)
    }

    override fun onStop() {
        // Mirrors the registration in onStart. Without it, the next onStart would register again
        // and EventBus would throw.
        EventBus.getDefault().unregister(this)
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // initViewModel must run before initViewModelObservers; otherwise viewModel is still null
        // and nothing is observed.
        initViewModel()
        initViewModelObservers()
        setupRecyclerViews()

        // Content stays hidden behind the shimmer until submitBottomItems reveals it.
        binding.scrollView.visibility = View.GONE
        setShimmerVisible(true)
        trackScreenView()
    }

    fun onEventMainThread(event: EventVaultItem.OnSearchBarClick) {
        // Opens search with a fade instead of the slide used for vault items, and does nothing
        // when detached.
        context?.let {
            UserLibrarySearchActivity.start(it)
            activity?.overridePendingTransition(
                com.dornerio.tbapp.resource_module.R.anim.fade_in,
                com.dornerio.tbapp.resource_module.R.anim.fade_out
            )
        }
    }

    /** A recently saved lesson's or video's Remove item: asks, then the server removes it. */
    fun onEventMainThread(event: EventSavedSavedItem.OnDeleteClick) {
        // Shown on the activity's fragment manager under a fixed tag. The id, subject ids and
        // event type come straight from the tapped item.
        RemoveSavedItemDialog.newInstance(event.data.id, event.data.subjectIdsList, event.data.eventType, true)
            .show(requireActivity().supportFragmentManager, "RemoveSavedItemDialogFragment")
    }

    fun onEventMainThread(event: EventLessonExplore.OnClose) {
        retry()
    }

    fun onEventMainThread(event: EventSavedSavedItem.OnBackPageRefresh) {
        // Reloads first, then shows a confirmation toast chosen by an exact, case-sensitive match
        // on event.type; any other type reloads without a toast.
        retry()
        when (event.type) {
            "Lesson" -> {
                Toast.makeText(
                    context,
                    getString(com.dornerio.tbapp.resource_module.R.string.you_removed_saved_lesson),
                    Toast.LENGTH_SHORT
                ).show()
            }
            "savedQuestion" -> {
                Toast.makeText(
                    context,
                    getString(com.dornerio.tbapp.resource_module.R.string.you_removed_saved_question),
                    Toast.LENGTH_SHORT
                ).show()
            }
            "blogPost" -> {
                Toast.makeText(
                    context,
                    getString(com.dornerio.tbapp.resource_module.R.string.article_removed),
                    Toast.LENGTH_SHORT
                ).show()
            }
            "Video" -> {
                Toast.makeText(
                    context,
                    getString(com.dornerio.tbapp.resource_module.R.string.you_removed_saved_video),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }
}
