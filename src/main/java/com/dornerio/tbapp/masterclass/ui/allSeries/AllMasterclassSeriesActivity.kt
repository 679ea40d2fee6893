/*
 * Shows masterclass series grouped by super-group, with a horizontal category strip above a lesson
 * list, both fed from AllMasterclassSeriesViewModel LiveData. onCreate builds the toolbar, lesson
 * list and retry button, then loadData requests categories and attaches the observers. A category
 * response selects a default group, and that selection triggers loading of its series into the
 * lesson adapter. Launch options are read from intent extras through getters. EventBus
 * registration spans onStart to onStop for view-more events, and a refresh event is posted in
 * onDestroy when a reminder or a child result set needsRefresh.
 */
package com.dornerio.tbapp.masterclass.ui.allSeries

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.paging.PagingData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import bindings.ActivityAllSeriesBinding
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.base.ui.activities.BaseActivity
import com.dornerio.tbapp.masterclass.R
import com.dornerio.tbapp.models.exam.examScreen.ClassToReload
import com.dornerio.tbapp.models.exam.examScreen.RefreshFragment
import com.dornerio.tbapp.models.masterclassmodule.mcCategory.MCSuperGroup
import com.dornerio.tbapp.models.masterclassmodule.mcLessons.Lesson
import com.dornerio.tbapp.models.weldeZo.OptInConfirmationFragmentBundle
import com.dornerio.tbapp.models.weldeZo.WhatsappTextTriple
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.network.RequestResult
import de.greenrobot.event.EventBus
import eventinfo.CategoryEvent
import eventinfo.HomeEvent
import events.CategoryViewedEvent
import events.HomeViewedEvent
import dispatch.AnalyticsDispatcher
import helpers.SpacingItemDecoration
import app.masterclass.adapter.AllMasterclassSeriesViewModel
import series.AnalyticsHelper
import app.masterclass.adapter.CategoryAdapter
import app.masterclass.adapter.MasterclassAdapter
import app.masterclass.adapter.ViewMoreFlag
import app.ui.util.ThemeUtils
import app.ui.util.ViewUtils
import viewutils.setNavigationIcon

class AllMasterclassSeriesActivity : BaseActivity() {
    /**
     * Assigned by setContentView in onCreate; every setup method reads it, so they must run
     * afterwards.
     */
    lateinit var binding: ActivityAllSeriesBinding
    /**
     * Created only in setupCategoryList, once a non-empty super-group list has arrived.
     */
    lateinit var adapterCategory: CategoryAdapter
    lateinit var adapter: MasterclassAdapter
    /**
     * Mirrors viewModel.selectedSuperGroup through its observer and is handed to CategoryAdapter.
     */
    private var selectedSuperGroup: MCSuperGroup? = null
    /**
     * Set by a successful reminder lesson result or a RESULT_OK child result; read in onDestroy.
     */
    private var needsRefresh = false
    private var superGroups: List<MCSuperGroup>? = null

    /**
     * Lazy, so the intent is available when the factory is built with isSkillCourse.
     */
    val viewModel by lazy {
        ViewModelProvider(
            this,
            AnalyticsHelper(isSkillCourse)
        )[AllMasterclassSeriesViewModel::class.java]
    }

    companion object Launcher {
        /**
         * context is cast to Activity below, so any other Context throws; a null supergroupId
         * makes selectDefaultGroup fall back to the first group.
         */
        fun start(
            context: Context,
            supergroupId: String? = null,
            isSkillCourse: Boolean = false,
            isPaidCourse: Boolean = false
        ) {
            val intent = Intent(context, AllMasterclassSeriesActivity::class.java)
            // These keys must match the ones read by the isPaidCourse, isSkillCourse and
            // supergroupId getters.
            intent.putExtra("supergroupID", supergroupId)
            intent.putExtra("isSkillCourse", isSkillCourse)
            intent.putExtra("isPaidCourse", isPaidCourse)
            // Request code 110 is handled in onActivityResult.
            (context as Activity).startActivityForResult(intent, 110)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding =
            DataBindingUtil.setContentView(this, R.layout.activity_all_series_actitivty_2)
        setupToolbar()
        setupLessonList()
        setupRetry()
        loadData()
        trackHomeView()
    }

    private fun setupToolbar() {
        val toolbar: Toolbar = binding.toolbarLayout.findViewById(R.id.toolbar)
        val title: TextView = binding.toolbarLayout.findViewById(R.id.title_text)
        title.visibility = View.VISIBLE
        // Only non-skill courses get this title; skill courses keep the layout's text.
        if (!this.isSkillCourse) {
            title.text = getString(com.dornerio.tbapp.resource_module.R.string.live_classes_title)
        }
        // Skill courses use a fixed drawable, and the others resolve the icon from a theme
        // attribute.
        val icon = if (this.isSkillCourse) com.dornerio.tbapp.resource_module.R.drawable.ic_tb_skill_mc_for_dark else ThemeUtils.getResourceId(
            this,
            com.dornerio.tbapp.resource_module.R.attr.ic_free_tag
        )
        setNavigationIcon(toolbar, icon)
            .setOnClickListener { onBackPressed() }
    }

    fun setupCategoryList() {
        binding.recyclerCategory.apply {
            // A new adapter is built on each non-empty category result with whatever
            // selectedSuperGroup holds at that moment.
            adapterCategory = CategoryAdapter(this@AllMasterclassSeriesActivity, viewModel, selectedSuperGroup)
            layoutManager = LinearLayoutManager(this@AllMasterclassSeriesActivity, RecyclerView.HORIZONTAL, false)
            adapter = adapterCategory
            addItemDecoration(SpacingItemDecoration(this@AllMasterclassSeriesActivity))
        }
    }

    private fun setupRetry() {
        binding.noNetwork.retryButton.setOnClickListener {
            // Retry reruns the whole loadData, including a fresh observeViewModel call.
            loadData()
        }
    }

    private fun showEmptyState(isEmpty: Boolean) {
        // The no-data layout and the lesson list are shown one at a time, never both.
        binding.layoutNoData.root.visibility = if (isEmpty) View.VISIBLE else View.GONE
        binding.recyclerLesson.visibility = if (isEmpty) View.GONE else View.VISIBLE
    }

    private fun loadData() {
        // Resets the no-data text and hides its action before each load attempt.
        setNoDataCard()
        binding.shimmer.setShimmer(ViewUtils.createShimmer())
        if (NetworkUtils.isConnected(this)) {
            // showNoNetwork inverts its argument, so the connected path passes true and the
            // offline path passes false.
            showNoNetwork(true)

            // The paid-course extra picks "paid" or "free" for the category request.
            val s = if (this.isPaidCourse) "paid" else "free"
            viewModel.getCategories(this.isSkillCourse, s)
            // Observers attach after the request; LiveData hands each new observer its latest
            // value.
            observeViewModel()
        } else {
            showNoNetwork(false)
        }
    }

    private fun observeViewModel() {
        viewModel.superGroupsLiveData
            .observe(this) { onCategorySelected(it) }

        viewModel.selectedSuperGroup
            .observe(this) {
                selectedSuperGroup = it
                // Clearing first keeps the previous group's lessons from showing while the new
                // group's series load.
                adapter.submitList(null)
                viewModel.getAllSeriesList(selectedSuperGroup?.id)
                trackEvent(it.name, "CategoryChanged")
            }

        viewModel.listLiveData
            .observe(this) { onLessonsReceived(it) }

        viewModel.lessonLiveData
            .observe(this) { result ->
                if (result is RequestResult.Success) {
                    (result.data as Lesson?)?.let {
                        viewModel.trackReminderAnalytics(this, it)
                        needsRefresh = true
                    }
                }
            }

        viewModel.showPopUp
            .observe(this) {
                showOptInPopUp(it)
            }
    }

    private fun showOptInPopUp(whatsappTextTriple: WhatsappTextTriple?) {
        // Dispatches when either flag is true, passing this activity and the opt-in bundle as a
        // pair.
        if (whatsappTextTriple != null && (whatsappTextTriple.shouldShowPopUp || whatsappTextTriple.directlySendText)) {
            AnalyticsDispatcher.dispatch(
                Pair(
                    this,
                    OptInConfirmationFragmentBundle(
                        "AllMasterclassSeriesActivity",
                        "master_class",
                        whatsappTextTriple.assetName,
                        whatsappTextTriple.directlySendText
                    )
                )
            )
            // Resetting to null means a later delivery, such as to an observer added on retry,
            // fails the check above.
            viewModel.showPopUp.value = null
        }
    }

    private fun onLessonsReceived(it: RequestResult<List<@JvmSuppressWildcards Any?>?>?) {
        // The shimmer runs only while Loading; Success and Error both stop it, but only Success
        // submits lessons.
        val isLoading = it is RequestResult.Loading
        showShimmer(isLoading)
        if (it is RequestResult.Success) {
            submitLessons(it.data)
        }
    }

    private fun setupLessonList() {
        adapter = MasterclassAdapter(this, viewModel, lifecycle)
        binding.recyclerLesson.apply {
            layoutManager = LinearLayoutManager(this@AllMasterclassSeriesActivity)
            adapter = this@AllMasterclassSeriesActivity.adapter
            itemAnimator = null
            addItemDecoration(SpacingItemDecoration(this@AllMasterclassSeriesActivity))
        }
    }

    private fun showShimmer(shouldShow: Boolean) {
        // The shimmer and the lesson list swap visibility.
        binding.recyclerLesson.visibility = if (shouldShow) View.GONE else View.VISIBLE
        ViewUtils.visible(binding.shimmer, shouldShow)
        if (shouldShow)
            binding.shimmer.startShimmer()
        else binding.shimmer.stopShimmer()
    }

    private fun submitLessons(data: List<Any?>?) {
        // An empty or null list shows the no-data layout and is still submitted, so a null clears
        // the adapter.
        val shouldShowEmptyState = data.isNullOrEmpty()
        showEmptyState(shouldShowEmptyState)
        adapter.submitList(data)
    }

    private fun showNoNetwork(show: Boolean) {
        ViewUtils.visible(binding.noNetwork.root, !show)
    }

    private fun setNoDataCard() {
        binding.layoutNoData.noDataText.text =
            getString(com.dornerio.tbapp.resource_module.R.string.no_data_found)
        binding.layoutNoData.noDataAction.visibility = View.GONE
    }

    private fun trackEvent(categoryName: String, action: String) {
        Analytics.track(CategoryViewedEvent(createCategoryEvent(categoryName, action)), this)
    }

    private fun createCategoryEvent(categoryName: String, action: String) =
        CategoryEvent().apply {
            this.action = action
            category = categoryName
        }

    private fun trackHomeView() {
        Analytics.track(HomeViewedEvent(createHomeEvent()), this)
    }

    private fun createHomeEvent() =
        HomeEvent().apply { screen = "Home" }

    private val isPaidCourse: Boolean
        get() = if (intent.hasExtra("isPaidCourse")) {
            intent.getBooleanExtra("isPaidCourse", false)
        } else false

    private val isSkillCourse: Boolean
        get() = if (intent.hasExtra("isSkillCourse")) {
            intent.getBooleanExtra("isSkillCourse", false)
        } else false

    private val supergroupId: String?
        get() = if (intent.hasExtra("supergroupID")) {
            intent.getStringExtra("supergroupID")
        } else null

    private fun onCategorySelected(it: RequestResult<List<MCSuperGroup>?>) {
        // Loading and Error are ignored. A non-empty Success stores the list, selects the default
        // group, builds the category strip and submits the list as one PagingData.
        when (it) {
            is RequestResult.Loading -> {
            }
            is RequestResult.Success -> {
                try {
                    // A null data or any other exception in this block is caught below, and no
                    // categories are shown for that result.
                    val list = it.data as MutableList<MCSuperGroup>
                    if (list.isNotEmpty()) {
                        superGroups = list

                        selectDefaultGroup()
                        setupCategoryList()
                        adapterCategory.submitData(lifecycle, PagingData.from(list))
                    }
                } catch (e: Exception) {
                }
            }
            is RequestResult.Error -> {
            }
        }
    }

    /**
     * Groups [a, b, c] with id "b" select b, an unknown id "z" falls back to a, and a null or
     * empty id selects a. The caller only runs this on a non-empty list, so get(0) has an element.
     */
    private fun selectDefaultGroup() {
        val id = supergroupId
        if (id.isNullOrEmpty()) {
            viewModel.selectedSuperGroup.value = superGroups?.get(0)
        } else {
            viewModel.selectedSuperGroup.value =
                superGroups?.firstOrNull { it.id == id } ?: superGroups?.get(0)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 110 with RESULT_OK reloads the series list with a null group id and
        // marks the refresh.
        if (requestCode == 110 && resultCode == RESULT_OK) {
            viewModel.getAllSeriesList(null)
            needsRefresh = true
        }
    }

    override fun onBackPressed() {
        // The observers exist only after an online loadData, so an offline session returns
        // RESULT_CANCELED.
        if (viewModel.lessonLiveData.hasActiveObservers())
            setResult(RESULT_OK)
        else setResult(RESULT_CANCELED)
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        if (needsRefresh) {
            // Tells other EventBus subscribers to reload SELECT_FRAGMENT once this screen is gone.
            EventBus.getDefault().post(RefreshFragment(ClassToReload.SELECT_FRAGMENT))
        }
    }

    /**
     * greenrobot EventBus calls this on the main thread while this activity is registered, from
     * onStart to onStop. Only loadMore true inserts categories and tracks ViewMore.
     */
    fun onEventMainThread(viewMoreFlag: ViewMoreFlag) {
        if (viewMoreFlag.loadMore) {
            viewModel.insertCategories()
            trackEvent(getString(com.dornerio.tbapp.resource_module.R.string.view_more), "ViewMore")
        }
    }

    override fun onStart() {
        super.onStart()
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        // Unregisters only when registered, so a stop without a matching registration does nothing
        // here.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }
}
