/*
 * Renders one question as a vertical lazy list of sections, in the order given by
 * questionPageSections, one list item per section. Each item picks its branch by the section's
 * name and draws nothing when its data is missing. The Latest Quizzes, Free Tests and More Related
 * MCQs sections each keep a remembered count that their header's View all callback flips between a
 * short and a long length. On expanding, the callback also calls scrollOnViewAll with the item's
 * index, which doubles as the section's position in the list.
 */
package app.qna.questionpage

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.dornerio.tbapp.models.questionAnswersPage.QnaNorveRaTemp
import com.dornerio.tbapp.models.questionAnswersPage.QuestionSpecificDetails
import com.dornerio.tbapp.models.questionAnswersPage.RelatedMcq
import com.dornerio.tbapp.models.testSeriesSections.models.sections.models.TestSeriesSectionTest
import com.dornerio.tbapp.qna_module.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.prefs.ComponentStateHelper
import app.prefs.CouponStore
import app.zaltetia.EnrollSuperSection
import app.ui.components.SectionHeader
import app.ui.components.SectionText
import app.ui.theme.sectionTitleColor

/**
 * Entry point for a single question page. pos and count only shape the title and item keys.
 * isWebviewLoaded gates the options, the related MCQs and the download banner. The click lambdas
 * are invoked with ids taken from uiModel or norveRa.
 */
@Composable
fun QuestionAnswersPage(
    uiModel: QuestionSpecificDetails,
    modifier: Modifier = Modifier,
    pos: Int,
    isOptionsVisible: Boolean,
    count: Int,
    freeTests: List<TestSeriesSectionTest>?,
    latestQuizzes: List<TestSeriesSectionTest>?,
    moreRelatedMcq: List<RelatedMcq>,
    norveRa: QnaNorveRaTemp?,
    isWebviewLoaded: Boolean,
    toolbarTitle: String,
    onExploreGoalClicked: (goalId : String, goalTitle : String) -> Unit,
    onReportQuesClicked : (questionId : String) -> Unit,
    onSaveQuesClicked : (questionId : String) -> Unit
) {
    // Collapsed row counts are 2, 2 and 4; View all raises them to 5, 5 and 10. These values sit
    // in remembered state, so they survive recomposition but reset when the page leaves
    // composition.
    var freeTestCount by remember { mutableStateOf(2) }
    var latestQuizzesCount by remember { mutableStateOf(2) }
    var moreRelatedMcqCount by remember { mutableStateOf(4) }
    // The component state is read once and remembered without a key, so later changes in
    // ComponentStateHelper do not reach the urgency bar flag in the NorveRa section.
    var goalUrgencyStripComponentState = remember { mutableStateOf(ComponentStateHelper.getComponentState("goalPageUrgencyStrip")) }
    // Read only on first composition. remember has no key, so a later norveRa with another
    // goalId keeps the first coupon, and a norveRa that is null at first leaves it null.
    var coupon = remember { mutableStateOf(if (norveRa != null) CouponStore.getCoupon(norveRa.goalId) else null) }

    val listState: LazyListState = rememberLazyListState()
    val coroutineScope: CoroutineScope = rememberCoroutineScope()

    // Remembered without a key, so the section order is fixed at first composition.
    val sections = remember { questionPageSections }

    LazyColumn(modifier = modifier.fillMaxSize(), state = listState) {
        // The key joins pos and the section index, so pos 3 and index 2 give "3.2". contentType
        // null puts every section in the same content type.
        items(
            count = sections.size,
            key = { index -> "$pos.$index" },
            contentType = { null },
            itemContent = { index ->
                when(sections[index])
                {
                    "Question" ->
                    {
                        Row(
                            modifier = Modifier.fillMaxWidth().wrapContentHeight().padding(top = 20.dp, end = 16.dp),
                            horizontalArrangement = Arrangement.SpaceBetween,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // With count 1 the title is just "Question". With count 5 and pos 2 it
                            // reads "Question: 3". weight(1f, false) lets the text share the row
                            // with the icon without being forced to fill it.
                            SectionText(
                                text = if (count > 1) "Question: ${pos + 1}" else "Question",
                                modifier = Modifier.wrapContentWidth().weight(1f, false),
                                paddingTop = 0.dp,
                                color = sectionTitleColor,
                                paddingBottom = 0.dp
                            )
                            Row {
                                Icon(
                                    painter = painterResource(R.drawable.ic_report_blue_grey),
                                    contentDescription = stringResource(R.string.title_help_report),
                                    // clickable without ripple indication
                                    modifier = Modifier.composed {
                                        clickable(
                                            interactionSource = remember { MutableInteractionSource() },
                                            indication = null
                                        ) { onReportQuesClicked(uiModel.questionId) }
                                    }
                                )
                            }
                        }
                        // Whether the options are shown follows isWebviewLoaded.
                        PricingDetailsViewHolder(modelList = uiModel, showOptions = isWebviewLoaded)
                    }
                    "DetailedSolution" ->
                    {
                        val answers = uiModel.answers
                        val detailedAnswer = uiModel.detailedAnswer
                        // The whole solution section is skipped when detailedAnswer is null or
                        // empty, which is what lets the !! below pass.
                        if(!detailedAnswer.isNullOrEmpty()) {
                            SectionText(
                                text = stringResource(R.string.detailed_solution),
                                paddingTop = 10.dp,
                                color = sectionTitleColor,
                                paddingBottom = 0.dp
                            )

                            var correctOptionAnswer: String? = null
                            if(!answers.isNullOrEmpty()) {
                                // correctAnswerIndex must fall inside answers or the lookup
                                // throws. A prompt of "B" and a value of "42" give "B. 42". With
                                // null or empty answers, title1 stays null.
                                correctOptionAnswer = answers[uiModel.correctAnswerIndex].prompt + ". " +  answers[uiModel.correctAnswerIndex].value
                            }
                            ObreDexCta(
                                title1 = correctOptionAnswer,
                                questionPdf = uiModel.questionPdfDownload,
                                subject = toolbarTitle,
                                detailedAnswer = uiModel.detailedAnswer!!,
                                questionId = uiModel.questionId,
                                isWebviewLoaded = isWebviewLoaded
                            )
                        }
                    }
                    "LatestQuizzes" ->
                    {
                        if(!latestQuizzes.isNullOrEmpty())
                        {
                            // View all only appears when there are more quizzes than the collapsed
                            // two.
                            val showButton =  latestQuizzes.size > 2
                            // The callback toggles between 2 and 5. With 7 quizzes, the first tap
                            // shows 5 and scrolls, and the second tap shows 2 again without
                            // scrolling. With 3 quizzes, expanding shows all 3.
                            SectionHeader(
                                text = stringResource(R.string.latest_quizess),
                                showViewAll = showButton,
                                modifier = Modifier.padding(start = 16.dp, top = 20.dp, end = 16.dp, bottom = 0.dp),
                                color = sectionTitleColor,
                                onViewAllClick = {
                                    if (latestQuizzesCount == 2) {
                                        latestQuizzesCount = 5
                                        // Brings this section's header to the top, so the newly
                                        // revealed rows appear below it.
                                        scrollOnViewAll(listState, coroutineScope, index)
                                    } else {
                                        latestQuizzesCount = 2
                                    }
                                }
                            )
                            Column(modifier = Modifier.fillMaxWidth().padding(vertical = 4.dp))
                            {
                                // take never returns more than the list holds, so a count above
                                // the size is harmless.
                                latestQuizzes.take(latestQuizzesCount).forEach {
                                    TestsAndQuizzesHolder(it, true)
                                }
                            }
                        }
                    }

                    "MoreRelatedMcq" ->
                    {
                        // Related MCQs wait for the webview to load as well as for a non-empty
                        // list.
                        if(isWebviewLoaded && moreRelatedMcq.isNotEmpty())
                        {
                            // View all appears only above the collapsed count of 4.
                            val showButton =  moreRelatedMcq.size > 4
                            SectionHeader(
                                text = stringResource(R.string.more_related_mcqs),
                                showViewAll = showButton,
                                modifier = Modifier.padding(start = 16.dp, top = 20.dp, end = 16.dp, bottom = 0.dp),
                                color = sectionTitleColor,
                                onViewAllClick = {
                                    if (moreRelatedMcqCount == 4) {
                                        // The expanded count of 10 is handed to showRelatedMcqs
                                        // together with the full list.
                                        moreRelatedMcqCount = 10
                                        scrollOnViewAll(listState, coroutineScope, index)
                                    } else {
                                        moreRelatedMcqCount = 4
                                    }
                                }
                            )
                            // The full list and the current count are passed together, so the list
                            // is not trimmed here.
                            showRelatedMcqs(moreRelatedMcq, moreRelatedMcqCount, Modifier.padding(top = 16.dp))
                        }
                    }

                    "NorveRa" ->{
                        // The whole section, spacers included, is skipped when norveRa is null.
                        if(norveRa != null)
                        {
                            Spacer(modifier = Modifier.height(16.dp))
                            // The title falls back to an empty string whether the properties
                            // object is null or its title is null or empty. The ?: covers the
                            // nullable type left after the emptiness check.
                            val goalTitle = if (!norveRa.goalProperties?.title.isNullOrEmpty()) norveRa.goalProperties?.title ?: "" else ""
                            // The bar is enabled only when a component state exists and reports
                            // isVisible. A null state counts as disabled.
                            val isUrgencyBarEnabled = goalUrgencyStripComponentState.value != null && goalUrgencyStripComponentState.value!!.isVisible
                                // The coupon comes from the state remembered at first composition,
                                // not from the current norveRa.
                                EnrollSuperSection(
                                    title = goalTitle,
                                    showExploreGoal = true,
                                    faculties = norveRa.facultyData.faculties,
                                    showBack = true,
                                    showContainer = true,
                                    isUrgencyBarEnabled = isUrgencyBarEnabled,
                                    couponData = coupon.value,
                                    exploreGoalClicked = {
                                        onExploreGoalClicked.invoke(norveRa.goalId, goalTitle)
                                    },
                                    seeReviewsClicked = {},
                                    getFreemiumClicked = {}
                                )
                            Spacer(modifier = Modifier.height(16.dp))
                        }
                    }
                    "DownloadQuestionsBanner" ->
                    {
                        // The banner needs both a non-empty PDF link and a loaded webview. The !!
                        // on the next line relies on this check.
                        if(!uiModel.questionPdfDownload.isNullOrEmpty() && isWebviewLoaded )
                        DownloadActions(downloadLink = uiModel.questionPdfDownload!!, subject = toolbarTitle)
                    }

                    "FreeTests" ->
                    {
                        if(!freeTests.isNullOrEmpty() ) {
                            // Free tests use the same 2/5 toggle as the latest quizzes. The header
                            // shows View all only when there are more than 2.
                            val showButton = freeTests.size > 2
                            SectionHeader(
                                text = stringResource(R.string.free_tests),
                                showViewAll = showButton,
                                modifier = Modifier.padding(start = 16.dp, top = 20.dp, end = 16.dp, bottom = 0.dp),
                                color = sectionTitleColor,
                                onViewAllClick = {
                                    if (freeTestCount == 2) {
                                        freeTestCount = 5
                                        // As with the quizzes, only the expanding tap scrolls.
                                        // Collapsing leaves the scroll position where it is.
                                        scrollOnViewAll(listState, coroutineScope, index)
                                    } else {
                                        freeTestCount = 2
                                    }
                                }
                            )
                            Column(modifier = Modifier.fillMaxWidth().padding(vertical = 4.dp)) {
                                // Shows at most freeTestCount tests. The holder is called without
                                // the extra flag the quiz rows pass.
                                freeTests.take(freeTestCount).forEach {
                                    TestsAndQuizzesHolder(it)
                                }
                            }
                        }
                    }

                }
            }
        )

    }
}

// Scrolls the list so that the section at the given index is shown
private fun scrollOnViewAll(listState: LazyListState, coroutineScope: CoroutineScope, index: Int) {
    // The launch runs in the scope tied to this composition, so the jump is cancelled if the page
    // leaves composition. scrollToItem moves without animation. Because each section is exactly
    // one item, the section index is also the item index.
    coroutineScope.launch {
        listState.scrollToItem(index)
    }
}
