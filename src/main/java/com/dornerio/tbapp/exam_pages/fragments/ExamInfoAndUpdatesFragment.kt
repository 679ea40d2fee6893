/*
 * Shows one exam target's updates-and-info screen in Compose and opens its child pages.
 * setupFragment reads the slug from the arguments. renderFragmentContent then asks the
 * activity-scoped ExamInfoViewModel to load, and renderContent draws whatever RequestResult its
 * LiveData holds. A success hands the data to the shared view model and builds a list of
 * description, notification, latest updates and important links. A tap in any of these, or a child
 * page chosen through the shared view model, adds an ExamChildPagesFragment and logs an analytics
 * event. Loading and tap navigation both depend on targetSlug; while it is null, no request is
 * made and taps do nothing.
 */
package com.dornerio.tbapp.exam_pages.fragments

import android.os.Bundle
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Divider
import androidx.compose.material.Scaffold
import androidx.compose.material.ScaffoldState
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.fragment.app.viewModels
import app.compose.ComposeFragment
import composeui.SectionHeaderWithCount
import app.ui2.TopBar
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.analytics_events.attributes.ExamScreenEventAttributes
import com.dornerio.tbapp.exam_pages.R
import com.dornerio.tbapp.libs.DateUtils3
import com.dornerio.tbapp.models.ralneRa.info.ExamUpdateAndInfoData
import com.dornerio.tbapp.models.ralneRa.info.Target
import com.dornerio.tbapp.models.ralneRa.info.TargetInfo
import com.dornerio.tbapp.network.NetworkUtils.NetworkErrorHandler
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.repo.repositories.ExamInfoAndUpdatesRepo
import events.ExamScreenEvent
import examinfo.ImportantLinksHeader
import exam.overview.ui.ShareDownloadSection as ExamInfoAndUpdatesFragmentNotification
import exam.overview.ui.ExamOverviewClickListener
import exam.overview.ui.ExamOverviewContent
import exam.overview.ui.ExamOverviewItemData
import exam.overview.ui.ExamOverviewView
import exam.overview.ui.ChildPageTitleRow as ImportantLinkItem
import exam.overview.ui.ChildPageSummaryCard as LatestExamUpdateCard
import exam.overview.ui.ShowLoadingSkeleton
import ralnera.viewmodels.ExamInfoViewModel
import ralnera.viewmodels.SharedExamInfoViewModel
import app.pager.SnackBarHost as RetrySnackbarHost
import app.pager.ShowSnackBarWithScaffold
import app.viewmodelfactory.ViewModelProviderFactory

/**
 * Host fragment whose state is split between plain fields, Compose state (title) and two view
 * models owned by the activity.
 */
class ExamInfoAndUpdatesFragment : ComposeFragment() {

    // Holds the overview view once it has been created by the AndroidView factory
    private var overviewViewState: MutableState<ExamOverviewView>? = null

    // The child page selection that has already been opened
    private var openedChildPage: Any? = null

    /**
     * Slug read from the "target_slug" argument; every load request and every navigation from a
     * tap is keyed by it.
     */
    var targetSlug: String? = null
        private set

    /**
     * Compose state so the top bar recomposes once a successful load sets it; it starts empty, so
     * the bar first reads " Updates & Info".
     */
    var title = mutableStateOf("")
        private set

    /**
     * Scoped to the activity, so other fragments in the same activity share it; it receives the
     * loaded data and supplies the childPage selection.
     */
    val sharedViewModel: SharedExamInfoViewModel by viewModels(
        ownerProducer = { requireActivity() }
    )

    /**
     * Also scoped to the activity; the factory runs only when the activity has no
     * ExamInfoViewModel yet, building it over a new ExamInfoAndUpdatesRepo.
     */
    val examInfoViewModel: ExamInfoViewModel by viewModels(
        ownerProducer = { requireActivity() },
        factoryProducer = {
            ViewModelProviderFactory(ExamInfoViewModel::class) { ExamInfoViewModel(ExamInfoAndUpdatesRepo()) }
        }
    )

    companion object {
        // Stores the id under "target_slug", the key setupFragment reads back, so the two strings
        // must stay identical.
        fun newInstance(targetId: String): ExamInfoAndUpdatesFragment {
            val args = Bundle().apply {
                putString("target_slug", targetId)
            }

            val fragment = ExamInfoAndUpdatesFragment()
            fragment.arguments = args
            return fragment
        }

    }

    @Composable
    override fun renderFragmentContent() {
        // Runs from composition, so a load is requested each time this function composes.
        fetchInfoAndUpdates()
        val scaffoldState = rememberScaffoldState()
        val onRetry = { retryLoad() }

        Scaffold(
            scaffoldState = scaffoldState,
            topBar = { TopBar(title = "${title.value} Updates & Info", navIconClick = { requireActivity().finish() }) },
            snackbarHost = { scaffoldState.snackbarHostState },
            content = {
                Box(Modifier.fillMaxSize()) {
                    renderContent(scaffoldState)
                    // Overlays the snackbar at the bottom of the content; its action runs onRetry,
                    // which reloads with the same slug.
                    RetrySnackbarHost(
                        scaffoldState.snackbarHostState,
                        Modifier.align(Alignment.BottomCenter),
                        onRetry
                    )
                }
            }
        )
    }

    @Composable
    private fun renderContent(scaffoldState: ScaffoldState) {

        // observeAsState starts at null before the LiveData emits, and null falls to the else
        // branch, which draws nothing.
        when (val dataState = examInfoViewModel.infoAndUpdates.observeAsState().value) {
            is RequestResult.Loading -> {
                ShowLoadingSkeleton()
            }

            is RequestResult.Success -> {

                // Unchecked cast; a Success holding another type throws ClassCastException here.
                val data = dataState.data as ExamUpdateAndInfoData
                val fetchedTitle = data.target.properties.title
                // Written during composition, so the title and the shared view model's data are
                // refreshed each time this branch recomposes.
                title.value = fetchedTitle
                sharedViewModel.setInfoUpdateData(data)

                // Navigates as a side effect when the shared selection changes to a page with a
                // slug, before the list is drawn.
                renderImportantLinks()
                LazyColumn(contentPadding = PaddingValues(vertical = 26.dp)) {
                    // The overview block appears only when hasUnfilledDates is false.
                    if (!hasUnfilledDates(data.targetInfo)) {
                        item {
                            renderDescription(data.targetInfo, data.target, fetchedTitle, data.target.slug)
                        }
                    }
                    data.targetInfo.notificationPdf?.let { notificationPdf ->
                        item {
                            Spacer(Modifier.fillMaxWidth().height(16.dp))
                            // The download callback only logs an analytics event under the exam
                            // title.
                            ExamInfoAndUpdatesFragmentNotification(
                                "Official Notification for $fetchedTitle has been released",
                                fetchedTitle,
                                notificationPdf
                            ) { logPopupEvent(fetchedTitle, "Download Notification") }
                        }
                    }
                    data.latestExamUpdates?.let { latestExamUpdates ->
                        item {
                            Spacer(Modifier.fillMaxWidth().height(48.dp))
                            // The count is the list size as text, so three updates show "3".
                            SectionHeaderWithCount(
                                "Latest Exam Updates",
                                latestExamUpdates.size.toString(),
                                Modifier.padding(start = 16.dp, end = 16.dp)
                            )
                            Spacer(Modifier.fillMaxWidth().height(12.dp))
                            LazyRow(Modifier.fillMaxWidth().wrapContentHeight().padding(start = 12.dp)) {
                                items(latestExamUpdates) { update ->
                                    LatestExamUpdateCard(update) {
                                        // When targetSlug is null the card tap is ignored and
                                        // nothing is logged.
                                        targetSlug?.let {
                                            openZaltetiaPage(it, update.url, fetchedTitle)
                                            logPopupEvent("Latest Exam Updates", update.url)
                                        }
                                    }
                                }
                            }
                        }
                    }
                    if (!data.childPages.isNullOrEmpty()) {
                        item { ImportantLinksHeader() }
                        // Each link row is followed by a divider, including the last one.
                        items(data.childPages) { childPage ->
                            ImportantLinkItem(childPage) { page ->
                                targetSlug?.let {
                                    openZaltetiaPage(it, page.slug, fetchedTitle)
                                    logPopupEvent("Important Links", page.slug)
                                }
                            }
                            Divider(Modifier.padding(start = 16.dp, end = 16.dp), thickness = 0.5.dp)
                        }
                    }
                }
            }

            is RequestResult.Error -> {
                // The skeleton stays on screen behind the snackbar, so a failed load looks like
                // loading until Retry succeeds.
                ShowLoadingSkeleton()
                renderError(dataState.error, scaffoldState)
            }

            else -> Unit
        }
    }

    @Composable
    private fun renderDescription(targetInfo: TargetInfo, target: Target, targetTitle: String, slug: String) {

        val ctx = LocalContext.current
        // A placeholder view built with the composition context, so ExamOverviewContent has a view
        // before the AndroidView factory has run.
        val viewState = remember { mutableStateOf(ExamOverviewView(ctx)) }
        // Kept in a field so the factory's posted callback can swap in the real view.
        overviewViewState = viewState

        ExamOverviewContent(examOverVIewItemView = overviewViewState!!.value, targetSlug = slug, examName = targetTitle)

        Spacer(modifier = Modifier.heightIn(min = 14.dp))
        // With no update lambda, the view keeps the targetInfo and target captured when the
        // factory first ran.
        AndroidView(modifier = Modifier.wrapContentSize().padding(start = 16.dp, end = 16.dp),
            factory = { context ->
                ExamOverviewView(context).apply {
                    data.value = ExamOverviewItemData(targetInfo, target)
                    listener = object : ExamOverviewClickListener {
                        override fun onItemClick(item: String?, section: String) {

                            // A null or empty item is ignored, so no page opens and no event is
                            // logged.
                            if (!item.isNullOrEmpty()) {
                                targetSlug?.let {
                                    openZaltetiaPage(it, item, targetTitle)
                                    logPopupEvent("Exam Overview", section)
                                }
                            }
                        }
                    }
                    // Deferred to the view's message queue. The state changes after the factory
                    // returns, which makes ExamOverviewContent recompose with the view that is
                    // actually shown.
                    post {
                        overviewViewState!!.value = this
                    }
                }
            })
    }

    /**
     * True when both application dates are null, or when neither is a valid date and either a
     * stage lacks a date or there are no stages, vacancies (null or 0), salary or qualification.
     * `stages` holds only the stages without a date, so a stage list counts only when it is not
     * empty.
     */
    private fun hasUnfilledDates(targetInfo: TargetInfo): Boolean {
        val stages = targetInfo.stages?.filter { it.dateToShow == null }
        // Example: if both dates are non-null but isValidDate rejects them, and every stage has a
        // dateToShow, then the filtered stages are empty. stages.size is also non-null, so the
        // result is false and the description is shown. If both dates are null, the result is true
        // at once.
        return (targetInfo.lastDateToApply == null && targetInfo.registrationStart == null) ||
                (!DateUtils3.isValidDate(targetInfo.lastDateToApply) &&
                        !DateUtils3.isValidDate(targetInfo.registrationStart) &&
                        (!stages.isNullOrEmpty() ||
                                (targetInfo.stages?.size == null &&
                                        (targetInfo.noOfVacancies == null || targetInfo.noOfVacancies == 0) &&
                                        targetInfo.salary == null && targetInfo.qualification == null)))
    }

    @Composable
    private fun renderError(throwable: Throwable, scaffoldState: ScaffoldState) {
        val context = LocalContext.current
        // The action label is "Retry", and the message comes from NetworkErrorHandler for the
        // given throwable.
        ShowSnackBarWithScaffold(NetworkErrorHandler.getMessage(context, throwable), "Retry", scaffoldState)
    }

    private fun fetchInfoAndUpdates() {
        // Does nothing while targetSlug is null.
        targetSlug?.let { examInfoViewModel.loadInfoAndUpdates(it) }
    }

    private fun retryLoad() {
        fetchInfoAndUpdates()
    }

    override fun setupFragment() {
        // A missing bundle or key leaves targetSlug null.
        targetSlug = arguments?.getString("target_slug")
    }

    // Opens the child page currently selected in the shared view model
    @Composable
    fun renderImportantLinks() {
        // Null until the shared view model has a selection.
        val selectedChildPage = sharedViewModel.childPage.observeAsState().value
        targetSlug?.let { targetId ->
            selectedChildPage?.slug?.let { childSlug ->
                if (selectedChildPage !== openedChildPage) {
                    openedChildPage = selectedChildPage
                    openZaltetiaPage(targetId, childSlug, title.value)
                    logPopupEvent("Important Links", childSlug)
                }
            }
        }
    }

    fun openZaltetiaPage(targetId: String, childSlug: String, examTitle: String) {
        // Arguments go in the order child slug, target id, title.
        val fragment = ExamChildPagesFragment.newInstance(childSlug, targetId, examTitle)
        // Uses add rather than replace, so this fragment stays underneath; the back-stack entry
        // lets Back remove the child page.
        parentFragmentManager.beginTransaction()
            .add(R.id.fragmentContainer, fragment, ExamChildPagesFragment::class.java.simpleName)
            .addToBackStack(ExamChildPagesFragment::class.java.simpleName)
            .commit()
    }

    fun logPopupEvent(category: String, clickText: String) {
        val activity = activity
        // For an exam titled "Exam A" the screen name is "Specific Exam Screen ~ Exam A"; before a
        // load succeeds the title part is empty.
        val extraScreenName = "Specific Exam Screen ~ " + title.value
        val examViewProperties = ExamScreenEventAttributes(
            extraScreenName,
            clickText,
            category,
            "specific_exam_screen_explored"
        )

        // The activity may be null if the fragment is detached; it is passed on as it is.
        Analytics.log(ExamScreenEvent(examViewProperties), activity)
    }
}
