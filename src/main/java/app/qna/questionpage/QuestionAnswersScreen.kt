/*
 * Drives a question-answers screen from a view model by observing its LiveData streams as Compose
 * state. The screen shows a shimmer while loading, a snackbar on error, or the page for the
 * currently selected answer. Loading happens in a chain of effects: the first one requests the UI
 * state, a target id then triggers the related tests and quizzes, loaded content then triggers the
 * NorveRa fetch, and five seconds after NorveRa data arrives a popup is drawn over the scaffold.
 * The banner and the pagination bar both write the selected index back to the view model, and each
 * popup view, close or click is reported through sendEvent.
 */
package app.qna.questionpage

import android.content.Context
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.res.stringResource
import androidx.compose.runtime.livedata.observeAsState
import app.analytics.events.PassAnalyticsEvent
import app.analytics.norvera.NorveRaPopupEvent
import app.ui2.TopBar
import app.pager.ShowSnackBar
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.models.questionAnswersPage.QAUIState
import com.dornerio.tbapp.models.questionAnswersPage.NorveRaPopupData
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.qna_module.R
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.qna.viewmodel.QuestionAnswersViewModel
import app.landing.cgentry.NorveRaPopup

@Composable
fun QuestionAnswersScreen(
    questionId: String,
    isMcq: Boolean,
    viewModel: QuestionAnswersViewModel,
    onBackPress: () -> Unit
) {
    val context = LocalContext.current
    val snackbarHostState = remember { SnackbarHostState() }

    // These initial values apply until each LiveData emits, so the first frame uses index 0 and
    // the Loading state, which renders the shimmer.
    val selectedIndexLive = viewModel.selectedIndexLive.observeAsState(0)
    val uiStateLive = viewModel.uiStateLive.observeAsState(QAUIState.Loading)
    val savedFlagLive = viewModel.savedFlagLive.observeAsState(false)
    val targetIdLive = viewModel.targetIdLive.observeAsState()
    val relatedTestsLive = viewModel.relatedTestsLive.observeAsState()
    val relatedQuizzesLive = viewModel.quizzesLive.observeAsState()
    val norveRaLive = viewModel.norveRaLive.observeAsState()
    val titleLive = viewModel.questionTitleLive.observeAsState("Question")
    val relatedMcqsLive = viewModel.relatedMcqsLive.observeAsState(emptyList())
    val contentLoadedLive = viewModel.contentLoadedLive.observeAsState(false)

    var popupDisplaying by remember { mutableStateOf(false) }

    // Despite the name, this is a count: the number of answers in a Success state, or 0 for any
    // other state or null data. With 3 answers both the number banner and the pagination bar
    // appear; with 1 answer neither does.
    val answerList = when (val state = uiStateLive.value) {
        is QAUIState.Success -> state.uiModel?.questionData?.size ?: 0
        else -> 0
    }
    // Keyed on Unit, so the load runs once when the screen enters composition and does not run
    // again if questionId changes later.
    LaunchedEffect(Unit) {
        viewModel.getUiState(questionId, isMcq)
    }

    // At first the target id is null, so only the MCQ fetch can run. When the id changes, Compose
    // cancels the previous run and its child launches, then starts the parallel fetches again for
    // the new id.
    LaunchedEffect(targetIdLive.value) {
        if (isMcq){
            launch { viewModel.getMoreRelatedMcq() }
        }
        targetIdLive.value?.let { targetId ->
            launch { viewModel.getFreeTests(targetId) }
            launch { viewModel.getLatestQuizzes(targetId) }
        }
    }

    // The effect re-runs on every change of the flag but fetches only when it is true, passing the
    // target id as it is at that moment, which may still be null.
    LaunchedEffect(contentLoadedLive.value) {
        if (contentLoadedLive.value) {
            launch { viewModel.getNorveRa(targetIdLive.value) }
        }
    }
    // Show the super pitch popup five seconds after it becomes available
    LaunchedEffect(norveRaLive.value){
        // If the data changes before the delay ends, the effect restarts and the five-second wait
        // begins again. Nothing here resets popupDisplaying when the data becomes null.
        if(norveRaLive.value != null){
            delay(5000)
            popupDisplaying = true
        }
    }

    // The popup is declared after the Scaffold inside this Box, so it is drawn on top of the whole
    // screen.
    Box(modifier = Modifier.fillMaxWidth()) {
        Scaffold(
            topBar = {
                Column {
                    TopBar(
                        title = titleLive.value,
                        navIconClick = { onBackPress() }
                    )
                    if (answerList > 1) {
                        QuestionNumberBanner(selectedIndexLive.value, answerList) { index ->
                            viewModel.setSelectedIndex(index)
                        }
                    }
                }
            },
            bottomBar ={
                if(answerList > 1){
                    PaginationBar(
                        selectedIndexLive.value, answerList,
                        onClick = { questionnumberind->
                            viewModel.setSelectedIndex(questionnumberind)

                        }
                    )
                } else{
                    // The bottom bar always receives content, with zero height when there is
                    // nothing to page through.
                    Spacer(modifier = Modifier.height(0.dp))
                }
            },
            modifier = Modifier.fillMaxWidth(),
            content = { paddingValues ->
                when (val state = uiStateLive.value) {
                    is QAUIState.Error -> {
                        // An error shows only the snackbar, with a message from NetworkUtils and a
                        // retry label; the content area is otherwise left empty.
                        ShowSnackBar(
                            NetworkUtils.getErrorMessage(context, state.error),
                            stringResource(R.string.retry_caps),
                            snackbarHostState
                        )
                    }

                    is QAUIState.Success -> {
                        val uiModel = state.uiModel

                        // When the answer list is null or empty, the content stays blank even in
                        // the Success state.
                        if (!uiModel.questionData.isNullOrEmpty()) {
                            Box(
                                modifier = Modifier.fillMaxWidth(),
                            ) {
                                // The selected index is used directly as a list index, so the view
                                // model must keep it within 0 until answerList or this call
                                // throws.
                                QuestionAnswersPage(
                                    uiModel.questionData!![selectedIndexLive.value],
                                    Modifier.padding(bottom = paddingValues.calculateBottomPadding()),
                                    selectedIndexLive.value,
                                    savedFlagLive.value,
                                    answerList,
                                    relatedTestsLive.value,
                                    relatedQuizzesLive.value,
                                    relatedMcqsLive.value,
                                    norveRaLive.value,
                                    isMcq,
                                    titleLive.value,
                                    { goalId, title -> viewModel.selectGoal(goalId, title) },
                                    { viewModel.selectQuestion(it) },
                                    { viewModel.setQuestionSaved(it) }
                                )
                            }
                        }

                    }
                    else -> {
                        // The Loading state and any other non-error, non-success state fall
                        // through to the shimmer.
                        ShimmerPlaceholders()
                    }
                }
            },
        )
        // The popup needs both the flag and non-null data. The close and click handlers clear the
        // flag, which removes the popup from composition.
        if (popupDisplaying) {
           norveRaLive.value?.let {temp ->
               val goal = temp.goalProperties
               // Keyed on the data object, so POPUP_VIEWED is logged once each time the popup
               // enters composition with that value, including when it is shown again later.
               LaunchedEffect(temp) {
                   sendEvent(
                       context=context,
                       goalId=temp.goalId,
                       title=goal?.title,
                       isFree = temp.isPaid,
                       isMcq=isMcq,
                       event = NorveRaPopupEvent.Popup.Action.POPUP_VIEWED
                   )
               }
               // Both callbacks hide the popup before logging. A click then navigates through
               // selectGoal with the ids passed in by the popup, not the ones held in temp.
               NorveRaPopup(
                   NorveRaPopupData(
                       goalId = temp.goalId,
                       goalProperties = temp.goalProperties,
                       isPaid = temp.isPaid,
                       costToDisplay = temp.costToDisplay

                   ),
                   onClose = {
                       popupDisplaying = false
                       sendEvent(
                           context=context,
                           goalId=temp.goalId,
                           title=temp.goalProperties?.title,
                           isFree = temp.isPaid,
                           isMcq=isMcq,
                           event = NorveRaPopupEvent.Popup.Action.POPUP_CLOSED
                       )
                   },
                   onClick = { goaId: String, goalName: String ->
                       popupDisplaying = false
                       sendEvent(
                           context=context,
                           goalId=temp.goalId,
                           title=temp.goalProperties?.title,
                           isFree = temp.isPaid,
                           isMcq=isMcq,
                           event = NorveRaPopupEvent.Popup.Action.POPUP_CLICKED
                       )
                       viewModel.selectGoal(goaId,goalName)
                   }

               )
           }
        }
    }

}

/**
 * Fills a PassAnalyticsEvent with the goal and screen details, wraps it in a NorveRaPopupEvent
 * with the given action and sends it through Analytics.track.
 */
private fun sendEvent(
    context: Context,
    goalId: String,
    title: String?,
    isFree: Boolean,
    isMcq: Boolean,
    event: NorveRaPopupEvent.Popup.Action
) {
    val norveRaEvent= PassAnalyticsEvent()
    // The caller passes the data's isPaid value here, and it goes straight to setPaid.
    norveRaEvent.setPaid(isFree)
    norveRaEvent.setGoalId(goalId)
    // A missing goal title is sent as an empty string.
    norveRaEvent.setGoalTitle(title ?: "")
    // The screen label depends only on isMcq: true gives "MCQ Page" and false gives "Question
    // Answers page".
    norveRaEvent.setScreen(
        when(isMcq){
            true -> "MCQ Page"
            false -> "Question Answers page"
        }
    )
    Analytics.track(
        NorveRaPopupEvent(
            norveRaEvent,
            event
        ),
        context
    )
}
