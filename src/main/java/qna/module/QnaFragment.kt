/*
 * Shows a question-and-answer page or an MCQ page in Compose for the question id passed in the
 * fragment arguments. onCreate reads those arguments before anything renders, and onViewCreated
 * ties the view model's live data to the view lifecycle. A goal selection logs an analytics event,
 * writes the goal to AppPrefs and sends a navigation Triple through QnaModule's channel. A report
 * request opens a report dialog, and either error flag shows a toast.
 */
package qna.module

import app.analytics.events.PassAnalyticsEvent
import android.os.Bundle
import android.view.View
import androidx.compose.runtime.Composable
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.base.LanguageManager
import com.dornerio.tbapp.base.LanguageUtil
import com.dornerio.tbapp.models.params.ZaltetiaFragmentParams
import com.dornerio.tbapp.repo.repositories.QuestionAnswersRepo
import app.compose.ComposeFragment
import events.AnalyticsEventWrapper as AnalyticsEventWrapper2
import events.ScreenViewEvent
import app.ui.ext.getClassName
import app.ui.ext.toRefreshable
import download3.DateFormatter
import app.prefs.AppPrefs
import app.qna.questionpage.QuestionAnswersScreen
import report.ui.ReportQuestionDialogFragment
import app.obredex.landing2.GoalSubscriptionPageRepo
import app.obredex.landing2.SuperCommonRepo
import qna.usecase.GetMcqDataUseCase
import qna.usecase.GetQnaDataUseCase
import usecase.SuperPitchUseCase
import app.ui.util.ToastUtils
import app.qna.viewmodel.QuestionAnswersViewModel

class QnaFragment : ComposeFragment() {

    companion object {

        private val tag = getClassName()
        fun getTag() = QnaFragment.tag

        /**
         * The bundle is expected to hold the "question_id" string and the "is_mcq" boolean that
         * onCreate reads.
         */
        fun newInstance(bundle: Bundle) = QnaFragment().apply {
            arguments = bundle
        }
    }

    private var questionId: String? = null
    private var isMcq: Boolean = false

    /**
     * Built on first access. One QuestionAnswersRepo instance is shared by both data use cases,
     * SuperPitchUseCase and the view model itself.
     */
    private val viewModel: QuestionAnswersViewModel by lazy {
        val qnaRepo = QuestionAnswersRepo()
        val goalSubPageRepo = GoalSubscriptionPageRepo()

        QuestionAnswersViewModel(
            getQnaDataUseCase = GetQnaDataUseCase(qnaRepo),
            getMcqDataUseCase = GetMcqDataUseCase(qnaRepo),
            getNorveRaUseCase = SuperPitchUseCase(
                questionAnswersRepository = qnaRepo,
                goalSubscriptionPageRepo = goalSubPageRepo
            ),
            qnaRepo = qnaRepo,
            superCommonRepo = SuperCommonRepo()
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // With null arguments, questionId stays null and nothing is rendered. A missing "is_mcq"
        // key reads as false.
        arguments?.let {
            questionId = it.getString("question_id")
            isMcq = it.getBoolean("is_mcq")
        }
    }

    override fun onResume() {
        super.onResume()

        // These names must match the screen set in openZaltetia so both events report the
        // same page.
        val analyticsScreenName = if (isMcq) {
            "MCQ Page"
        } else {
            "Question Answers page"
        }

        // onResume runs each time the fragment returns to the foreground, so a screen view is
        // logged on every resume, not just once.
        Analytics.trackScreenView(ScreenViewEvent(analyticsScreenName), context)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViewModelObservers()
    }

    private fun initViewModelObservers() {

        with(viewModel) {

            // Observing with viewLifecycleOwner removes these observers when the view is
            // destroyed. This is why they are set up in onViewCreated rather than onCreate.
            selectedGoalLive.toRefreshable().observe(viewLifecycleOwner, ::handleSubjectSelected)
            questionIdLive.toRefreshable().observe(viewLifecycleOwner, ::handleReportRequest)
            savedErrorLive.toRefreshable().observe(viewLifecycleOwner, ::handleErrorFlag)
            errorFlagLive.toRefreshable().observe(viewLifecycleOwner, ::handleRetryFlag)
        }
    }

    private fun openZaltetia(goalId: String, goalName: String) {
        // When the fragment is detached and context is null, nothing is logged, stored or emitted.
        context?.let {
            val hanselEvent = PassAnalyticsEvent()
            hanselEvent.setGoalKey(DateFormatter.toGoalKey(goalId))
            hanselEvent.setGoalId(goalId)
            hanselEvent.setGoalName(goalName)
            hanselEvent.setScreen(if (isMcq) "MCQ Page" else "Question Answers page")
            Analytics.trackEvent(AnalyticsEventWrapper2(hanselEvent), it)
            // Both preferences are written before the navigation event is sent.
            AppPrefs.setSelectedGoalId(goalId)
            AppPrefs.setDashboardPageSuggestion("goalSelectionPage")

            val params = ZaltetiaFragmentParams(
                goalId = goalId,
                from = "Qna & Mcq Page"
            )

            // The Triple holds the context, the params and the target, in that order. Whoever
            // reads QnaModule's channel receives them that way.
            val navigationEvent = Triple(it, params, QnaModule.NavigationTarget.START_ZALTETIA_FRAGMENT)
            QnaModule.emitTriple(navigationEvent)

        }
    }

    /**
     * first is the goal id and second the goal name, matching openZaltetia's parameters.
     */
    private fun handleSubjectSelected(goalPair: Pair<*, *>) {
        // If either pair element is not a String, the cast throws.
        openZaltetia(goalPair.first as String, goalPair.second as String)
    }

    private fun handleReportRequest(questionId: String) {
        showReportDialog(questionId)
    }

    private fun handleErrorFlag(isError: Boolean) {
        if (isError) showErrorToast()
    }

    private fun handleRetryFlag(isError: Boolean) {
        if (isError) showErrorToast()
    }

    @Composable
    override fun renderFragmentContent() {
        // The trailing lambda is the screen's exit action and finishes the host activity.
        questionId?.let { qid ->
            QuestionAnswersScreen(questionId = qid, isMcq = isMcq, viewModel = viewModel) {
                activity?.finish()
            }
        }
    }

    private fun showReportDialog(questionId: String) {
        // The report language comes from the language currently selected in LanguageManager's
        // preferences.
        val reportDialog = ReportQuestionDialogFragment.Factory.newInstance(
            questionId = questionId,
            moduleId = "",
            moduleType = "QnA Pages",
            language = LanguageUtil.getLanguageFromTypeMultiple(LanguageManager.getPreferences().getSelectedLanguage())
        )
        // Using childFragmentManager ties the dialog to this fragment rather than to the activity.
        reportDialog.show(childFragmentManager, "ReportQuestionDialogFragment")
    }

    private fun showErrorToast() {
        ToastUtils.showToast(context, "Something went wrong. Try again later.")
    }
}
