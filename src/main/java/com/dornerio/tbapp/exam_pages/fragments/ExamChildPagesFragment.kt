/*
 * Shows one child page of an exam target as a Compose screen. The body is the child page's HTML
 * description in a WebView, and the screen also has a top bar with a share action and a floating
 * button that opens a bottom sheet of important links. newInstance writes targetSlug, childSlug
 * and title into the arguments, and setupFragment reads them back. renderFragmentContent asks the
 * activity-scoped ExamInfoViewModel for the page only when both slugs are set, and RenderUI draws
 * whatever its LiveData emit. A non-empty targetId triggers loading of NorveRaPopup details, and
 * the popup appears five seconds after they arrive; clicking it hands a goal to the view model,
 * whose exploredGoal emission the observer from onViewCreated turns into an analytics event and
 * navigation.
 */
package com.dornerio.tbapp.exam_pages.fragments

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Share
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.fragment.app.viewModels
import attributes.GoalEventAttributes
import app.compose.ComposeFragment
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.models.params.ZaltetiaFragmentParams
import com.dornerio.tbapp.repo.repositories.ExamInfoAndUpdatesRepo
import com.dornerio.tbapp.resource_module.R
import components.IconTextFab
import app.ui2.TopBar as TbAppTopAppBar
import events.GoalCtaClickedEvent
import events.SuperPitchPopupEvent
import app.viewmodelfactory.ViewModelProviderFactory
import goal.GoalUtils
import kotlinx.coroutines.delay
import app.ui.ext.toRefreshable
import exampagesmodule.RalneRaValtaRa as ActivityNavigator
import app.landing.cgentry.NorveRaPopup
import html.HtmlUtils
import utils.ShareUtils
import ralnera.viewmodels.ExamInfoViewModel

class ExamChildPagesFragment : ComposeFragment() {
    /**
     * ownerProducer scopes this to the activity, so every fragment of that activity shares one
     * ExamInfoViewModel and its LiveData; the factory builds it with a new ExamInfoAndUpdatesRepo
     * only when no instance exists yet.
     */
    val viewModel: ExamInfoViewModel by viewModels(
        factoryProducer = { ViewModelProviderFactory(ExamInfoViewModel::class) { ExamInfoViewModel(ExamInfoAndUpdatesRepo()) } },
        ownerProducer = { requireActivity() }
    )

    /**
     * Set from the TARGET_SLUG argument; when it is null, both the page load and
     * openImportantLinks are skipped.
     */
    private var targetSlug: String? = null
    /**
     * Readable from outside but assigned only in setupFragment; it is the second part of both the
     * load request and the share link path.
     */
    var childSlug: String? = null
        private set
    /**
     * Starts as an empty string and is replaced in setupFragment by the TITLE argument, which is
     * null when that key is absent; openImportantLinks returns early on null.
     */
    var title: String? = ""
        private set

    /**
     * subHeading becomes an h1 above description, and HtmlUtils.getStyledHtml wraps the result
     * with the given body tag. The factory lambda runs only when the WebView is first created, and
     * there is no update block, so later values of description or subHeading are not loaded into
     * an existing WebView.
     */
    @Composable
    private fun renderDescription(description: String, subHeading: String) {
        AndroidView(
            factory = { context ->
                WebView(context).apply {
                    layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
                    settings.javaScriptEnabled = true

                    val htmlContent = "<h1>$subHeading</h1><br>$description"

                    // Assigned before loading so that any link tapped inside the page goes to
                    // ExternalLinkWebViewClient rather than navigating this WebView.
                    webViewClient = ExternalLinkWebViewClient()
                    // The page comes from the string with an empty base URL and no history URL, so
                    // nothing is fetched for the document itself.
                    loadDataWithBaseURL(
                        "",
                        HtmlUtils.getStyledHtml(context, htmlContent, "<body style=\"margin: 0; padding: 10\">"),
                        "text/html",
                        "utf-8",
                        null
                    )
                }
            },
            modifier = Modifier.fillMaxHeight().fillMaxWidth()
        )
    }

    /**
     * The load is a plain call in a composable body, not an effect, so it is issued each time this
     * body runs; it is skipped unless both targetSlug and childSlug are non-null.
     */
    @Composable
    override fun renderFragmentContent() {
        targetSlug?.let { slug ->
            childSlug?.let { child ->
                viewModel.loadImportantLinksDescription(slug, child)
            }
        }
        RenderUI()
    }

    /**
     * Called from onViewCreated because viewLifecycleOwner cannot be read before the fragment's
     * view exists.
     */
    private fun initViewModelObservers() {
        // Each emission opens the zaltetia page, with first as the goal id and second as the
        // goal title. The observer is tied to the view lifecycle, so it stops when the view is
        // destroyed.
        viewModel.exploredGoal
            .toRefreshable()
            .observe(viewLifecycleOwner, {
                openZaltetiaPage(it.first, it.second)
            })
    }

    /**
     * Does nothing while the fragment has no context. For goalId "g1", isPaid is whatever
     * GoalUtils reports for "g1". The event is logged before ActivityNavigator receives the Triple
     * of context, params and START_ZALTETIA_FRAGMENT.
     */
    private fun openZaltetiaPage(goalId: String, goalTitle: String) {
        context?.let {
            val eventAttributes = GoalEventAttributes()
                .apply {
                    this.isPaid = GoalUtils.isGoalPurchased(goalId)
                    this.goalId = goalId
                    this.goalTitle = goalTitle
                    this.screen = "TargetChildPages"
                }
            Analytics.logEvent(GoalCtaClickedEvent(eventAttributes), it)
            val params = ZaltetiaFragmentParams(
                goalId = goalId,
                from = "TargetChildPages"
            )
            ActivityNavigator.start(
                Triple(it, params, ActivityNavigator.Action.START_ZALTETIA_FRAGMENT)
            )
        }
    }

    @Composable
    private fun RenderUI() {
        // Local Compose state: heading starts empty and parentPageUrl starts as targetSlug, and
        // both are overwritten when childPage emits, which changes the top bar text and the share
        // link.
        var heading by remember { mutableStateOf("") }
        var parentPageUrl by remember { mutableStateOf(targetSlug ?: "") }
        val targetSlugLiveData by viewModel.targetId.observeAsState(null)
        val norveRaPopup by viewModel.norveRaPopup.observeAsState(null)
        var showNorveRaPopup by remember { mutableStateOf(false) }

        // Keyed on targetId, so popup details are requested once per distinct value; null and
        // empty values are ignored.
        LaunchedEffect(targetSlugLiveData) {
            targetSlugLiveData?.let {
                if (it.isNotEmpty()) {
                    viewModel.loadNorveRaPopupDetails(it)
                }
            }
        }

        // The popup is shown five seconds after its data arrives.
        LaunchedEffect(norveRaPopup) {
            // A new popup value restarts this effect and cancels any pending delay, so the five
            // seconds count from the latest value.
            norveRaPopup?.let {
                delay(5000)
                showNorveRaPopup = true
            }
        }

        // appBarTitle is title and heading joined by a space, for example "Exam A" and "Syllabus"
        // give "Exam A Syllabus"; until childPage arrives, heading is empty and the text ends with
        // a space.
        Scaffold(
            topBar = {
                val appBarTitle = "$title $heading"
                TbAppTopAppBar(
                    appBarTitle,
                    actions = {
                        IconButton(onClick = {
                            context?.let {
                                // parentPageUrl is read when the button is clicked, so before
                                // childPage loads, the link path is targetSlug/childSlug.
                                val shareText = "$appBarTitle : Stay updated with latest exam notifications and Prepare with Free Lessons, Tests and Quizzes on PrepHub\nClick the link below to get started!\n\nhttps://prephub.example/$parentPageUrl/$childSlug"
                                ShareUtils.shareText(it, "", shareText)
                            }
                        }) {
                            Icon(imageVector = Icons.Default.Share, contentDescription = null)
                        }
                    }
                ) {
                    // The top bar's back action pops the parent fragment manager's back stack.
                    parentFragmentManager.popBackStack()
                }
            }
        ) {
            Box(modifier = Modifier.fillMaxSize()) {
                Column(
                    modifier = Modifier
                        .verticalScroll(rememberScrollState())
                        .fillMaxSize()
                ) {
                    // Each emission copies heading and parentPageUrl into the state above, which
                    // recomposes the top bar with the new title and link path.
                    val childPageData by viewModel.childPage.observeAsState()
                    childPageData?.let { child ->
                        heading = child.heading
                        parentPageUrl = child.parentPageUrl
                        renderDescription(child.description.value, child.subHeading)
                    }
                }

                // Overlaid on the scrolling column at the bottom center of the Box, 20dp above the
                // edge.
                IconTextFab(
                    "Important Links",
                    R.drawable.ic_menu_black_svg,
                    MaterialTheme.colors.surface,
                    MaterialTheme.colors.onSurface,
                    Modifier
                        .align(Alignment.BottomCenter)
                        .padding(bottom = 20.dp)
                ) {
                    openImportantLinks()
                }

                // The viewed event is logged once each time the popup is shown.
                if (showNorveRaPopup) {
                    // The viewed effect is keyed on data, so a new popup value arriving while the
                    // popup is shown logs another view.
                    norveRaPopup?.let { data ->
                        LaunchedEffect(data) {
                            logChildPageEvent(
                                data.goalId,
                                data.goalProperties?.title,
                                isPaid = data.isPaid,
                                eventType = SuperPitchPopupEvent.Companion.PopupEventType.POPUP_VIEWED
                            )
                        }
                        // Close and click both hide the popup through showNorveRaPopup but keep
                        // its data, so it appears again only when norveRaPopup changes and the
                        // five-second effect reruns.
                        NorveRaPopup(
                            data,
                            onClose = {
                                logChildPageEvent(
                                    data.goalId,
                                    data.goalProperties?.title,
                                    isPaid = data.isPaid,
                                    eventType = SuperPitchPopupEvent.Companion.PopupEventType.POPUP_CLOSED
                                )
                                showNorveRaPopup = false
                            }
                        ) { goalId, goalTitle ->
                            logChildPageEvent(
                                data.goalId,
                                data.goalProperties?.title,
                                isPaid = data.isPaid,
                                eventType = SuperPitchPopupEvent.Companion.PopupEventType.POPUP_CLICKED
                            )
                            showNorveRaPopup = false
                            // Navigation is not started here; it happens in openZaltetiaPage when
                            // the view model's exploredGoal emits.
                            viewModel.setExploredGoalData(goalId, goalTitle)
                        }
                    }
                }
            }
        }
    }

    /**
     * Fills the same attributes as openZaltetiaPage, but isPaid comes from the caller and a null
     * title becomes an empty string; nothing is logged while the fragment has no context.
     */
    private fun logChildPageEvent(
        goalId: String,
        goalTitle: String?,
        isPaid: Boolean,
        eventType: SuperPitchPopupEvent.Companion.PopupEventType
    ) {
        val eventAttributes = GoalEventAttributes()
        eventAttributes.apply {
            this.isPaid = isPaid
            this.goalId = goalId
            this.goalTitle = goalTitle ?: ""
            this.screen = "TargetChildPages"
        }
        context?.let {
            Analytics.logEvent(SuperPitchPopupEvent(eventAttributes, eventType), it)
        }
    }

    /**
     * Shows nothing if targetSlug or title is null; the tag lets the fragment manager find the
     * dialog later.
     */
    private fun openImportantLinks() {
        val targetSlug1 = targetSlug ?: return
        val title1 = title ?: return

        ImportantLinksBottomSheetDialogFragment
            .create(targetSlug1, title1)
            .show(parentFragmentManager, "ImportantLinksBottomSheetDialogFragment")
    }

    /**
     * Reads the keys that newInstance writes; a key that is absent, or arguments that are null,
     * leave the field null.
     */
    override fun setupFragment() {
        targetSlug = arguments?.getString("TARGET_SLUG")
        childSlug = arguments?.getString("CHILD_SLUG")
        title = arguments?.getString("TITLE")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after super so that the view and its lifecycle owner exist when the observer is
        // attached.
        initViewModelObservers()
    }

    /**
     * An inner class so that it can reach the fragment's activity. Every URL load request is sent
     * out as an ACTION_VIEW intent and true is returned, so the WebView never navigates itself,
     * even when neither intent starts.
     */
    inner class ExternalLinkWebViewClient : WebViewClient() {
        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            try {
                // The first attempt limits the intent to this app's own package; if that throws,
                // for example because no activity in the app matches, the second attempt lets any
                // app handle the link.
                val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse(request?.url.toString()))
                browserIntent.setPackage(activity?.packageName)
                activity?.startActivity(browserIntent)
            } catch (e: Exception) {
                try {
                    activity?.startActivity(
                        Intent(Intent.ACTION_VIEW, Uri.parse(request?.url.toString()))
                    )
                } catch (e: ActivityNotFoundException) {
                    // No installed app can open this link.
                }
            }

            return true
        }
    }

    companion object {
        /**
         * Note the parameter order: the child slug comes first. The values are stored in the
         * arguments bundle, so they are still there when the fragment is recreated.
         */
        fun newInstance(childSlugId: String, targetSlug: String, examTitle: String) =
            ExamChildPagesFragment().apply {
                arguments = Bundle().apply {
                    putString("TARGET_SLUG", targetSlug)
                    putString("CHILD_SLUG", childSlugId)
                    putString("TITLE", examTitle)
                }
            }
    }
}
