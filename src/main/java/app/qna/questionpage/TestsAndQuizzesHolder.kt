/*
 * Renders one test or quiz as a card with a tag line, a title, attempt, question and duration
 * details, a start action, and a footer holding an optional syllabus link and a languages summary.
 * Tapping either the start label or the arrow calls launchTestQuestions, which wraps the test in a
 * bundle and emits it through QnaModule together with the context and a navigation target. The
 * syllabus popup runs on three remembered state values: a visibility flag, the text to show, and
 * the job that hides the popup again. isQuiz only changes the start label's wording.
 */
package app.qna.questionpage

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Popup
import androidx.constraintlayout.compose.ConstraintLayout
import app.compose.actionTextStyle
import app.compose.detailTextStyle
import app.compose.dividerColorDark
import theme.dividerColorLight
import theme.secondaryTextColor
import app.compose.sectionBackgroundLight
import app.compose.smallLabelStyle
import app.compose.tagTitleColor
import app.compose.testTitleStyle
import app.ui2.isDarkTheme
import com.dornerio.tbapp.models.testSeriesSections.models.sections.models.TestSeriesSectionTest
import com.dornerio.tbapp.models.tests.startbundles.TestQuestionsActivityBundle
import com.dornerio.tbapp.qna_module.R
import java.math.BigDecimal
import java.math.RoundingMode
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import qna.module.QnaModule

@Composable
fun TestsAndQuizzesHolder(
    data: TestSeriesSectionTest,
    isQuiz: Boolean = false
) {
    // The scope is tied to this composable, so a pending hide-syllabus job is cancelled when the
    // card leaves composition.
    val coroutineScope = rememberCoroutineScope()
    // Read during composition because the click lambdas run outside composition, where
    // LocalContext.current cannot be read.
    val context = LocalContext.current

    var showSyllabus by remember { mutableStateOf(false) }
    var trimmedSyllabus by remember { mutableStateOf("") }
    // Keeps the pending hide timer so a later tap can cancel it; otherwise an older timer could
    // close a popup that was reopened less than five seconds ago.
    var hideSyllabusJob by remember { mutableStateOf<Job?>(null) }

    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, top = 12.dp, end = 16.dp),
        shape = RoundedCornerShape(8.dp)
    ) {
        Column {
            Row(
                modifier = Modifier
                    .align(Alignment.Start)
                    .padding(start = 16.dp, top = 12.dp, bottom = 8.dp)
            ) {
                Icon(
                    painter = painterResource(R.drawable.ic_tag),
                    contentDescription = "tag icon",
                    modifier = Modifier.size(16.dp)
                )
                Spacer(modifier = Modifier.width(6.dp))
                // Requires data.target to be non-null and non-empty, since it is unwrapped with !!
                // and indexed at 0; only the first target's title is shown.
                Text(
                    text = data.target!![0].title,
                    color = tagTitleColor,
                    style = smallLabelStyle
                )
            }
            // A null title renders as an empty line rather than being skipped, so the card's
            // layout stays the same.
            Text(
                text = data.title ?: "",
                modifier = Modifier.padding(horizontal = 16.dp),
                color = MaterialTheme.colors.onSurface,
                style = testTitleStyle
            )
            ConstraintLayout(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, top = 4.dp, end = 16.dp, bottom = 12.dp)
            ) {
                // The details text hangs off the attempts text's end, and the start label hangs
                // off the arrow's start, so both actions stay pinned to the right edge whatever
                // the left-hand text's width.
                val (attemptsRef, detailsRef, startRef, arrowRef, spareRef) = createRefs()

                // Counts from 1000 upwards are shown in thousands, e.g. "1.2k"
                val attemptsDisplay = if ((data.totalAttempts ?: 0) < 1000) {
                    // A null count is treated as 0 here and in the condition above, so "0
                    // Attempts" is shown for missing data.
                    data.totalAttempts ?: 0
                } else {
                    // The !! is only reached when totalAttempts is non-null and at least 1000,
                    // because a null count fails the condition above as 0.
                    val num = BigDecimal.valueOf(data.totalAttempts!!.toLong())
                    val den = BigDecimal.valueOf(1000L)
                    // Division keeps one decimal and floors it, so it never rounds up: 1000 gives
                    // "1.0k", 1250 gives "1.2k", and 1999 gives "1.9k" rather than "2.0k".
                    num.divide(den, 1, RoundingMode.FLOOR).toString() + "k"
                }
                Text(
                    text = "$attemptsDisplay Attempts | ",
                    modifier = Modifier.constrainAs(attemptsRef) {
                        start.linkTo(parent.start)
                        top.linkTo(parent.top)
                        bottom.linkTo(parent.bottom)
                    },
                    color = MaterialTheme.colors.onSurface,
                    textAlign = TextAlign.Start,
                    style = detailTextStyle
                )
                Text(
                    text = "${data.questionCount} Qs • ${data.duration} mins",
                    modifier = Modifier.constrainAs(detailsRef) {
                        start.linkTo(attemptsRef.end)
                        top.linkTo(parent.top)
                        bottom.linkTo(parent.bottom)
                    },
                    color = MaterialTheme.colors.secondaryTextColor,
                    textAlign = TextAlign.Start,
                    style = detailTextStyle
                )
                // This is the only place isQuiz is used; the launch path is the same for quizzes
                // and tests.
                val buttonText = if (isQuiz) "Start Quiz" else "Start Test"
                Text(
                    text = buttonText,
                    modifier = Modifier
                        .constrainAs(startRef) {
                            end.linkTo(arrowRef.start, margin = 5.dp)
                            top.linkTo(parent.top)
                            bottom.linkTo(parent.bottom)
                        }
                        .composed {
                            // The interaction source is remembered inside composed so it survives
                            // recomposition; a null indication means a tap shows no ripple.
                            clickable(
                                interactionSource = remember { MutableInteractionSource() },
                                indication = null
                            ) {
                                launchTestQuestions(data, context)
                            }
                        },
                    color = MaterialTheme.colors.secondaryVariant,
                    style = actionTextStyle
                )
                Spacer(modifier = Modifier.width(5.dp))
                // The arrow drawable is chosen by theme on each composition, so it follows a theme
                // switch without extra state.
                Image(
                    painter = painterResource(
                        if (isDarkTheme()) R.drawable.ic_arrows_dark else R.drawable.ic_arrows
                    ),
                    contentDescription = "arrow",
                    modifier = Modifier
                        .constrainAs(arrowRef) {
                            end.linkTo(parent.end)
                            top.linkTo(parent.top)
                            bottom.linkTo(parent.bottom)
                        }
                        .composed {
                            clickable(
                                interactionSource = remember { MutableInteractionSource() },
                                indication = null
                            ) {
                                launchTestQuestions(data, context)
                            }
                        }
                )
                // Drawn inside the ConstraintLayout, so BottomCenter is measured from that details
                // row; the IntOffset is in pixels, not dp. Dismissing the popup only clears the
                // flag and leaves any pending hide job to finish harmlessly.
                if (showSyllabus) {
                    Popup(
                        alignment = Alignment.BottomCenter,
                        offset = IntOffset(0, 20),
                        onDismissRequest = { showSyllabus = false }
                    ) {
                        Text(
                            text = trimmedSyllabus,
                            modifier = Modifier
                                .wrapContentSize()
                                .padding(horizontal = 20.dp)
                                .clip(RoundedCornerShape(8.dp))
                                .background(if (isDarkTheme()) Color(0xFF1E2022) else sectionBackgroundLight)
                                .padding(4.dp),
                            color = MaterialTheme.colors.secondaryTextColor,
                            textAlign = TextAlign.Center,
                            style = detailTextStyle
                        )
                    }
                }
            }
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(if (isDarkTheme()) Color(0xFF1E2022) else sectionBackgroundLight)
                    .padding(horizontal = 16.dp, vertical = 4.dp)
            ) {
                // The Syllabus link and its divider appear only when there is a description, so a
                // test without one starts the footer with the languages text.
                if (!data.description.isNullOrEmpty()) {
                    Text(
                        text = "Syllabus",
                        modifier = Modifier.clickable {
                            // The text is copied in at tap time, so the popup shows the
                            // description as it was when tapped.
                            showSyllabus = true
                            trimmedSyllabus = data.description ?: ""
                            // Hide the syllabus popup again after five seconds
                            hideSyllabusJob?.cancel()
                            // Each tap restarts the five-second window: the earlier job is
                            // cancelled above before this one replaces it, so repeated taps keep
                            // the popup open.
                            hideSyllabusJob = coroutineScope.launch {
                                delay(5000)
                                showSyllabus = false
                            }
                        },
                        color = MaterialTheme.colors.secondaryVariant,
                        style = smallLabelStyle
                    )
                    Spacer(modifier = Modifier.width(8.dp))
                    Box(
                        modifier = Modifier
                            .width(1.dp)
                            .height(14.dp)
                            .background(if (isDarkTheme()) dividerColorDark else dividerColorLight)
                    )
                    Spacer(modifier = Modifier.width(8.dp))
                }
                val languages = data.languages
                // Examples: ["Hindi"] gives "Hindi", ["Hindi", "English"] gives "Hindi, English",
                // and five languages give the first two plus " + 3 more"; a null or empty list
                // falls back to "English".
                val languageText = if (!languages.isNullOrEmpty()) {
                    if (languages.size == 2) {
                        "${languages[0]}, ${languages[1]}"
                    } else if (languages.size > 2) {
                        "${languages[0]}, ${languages[1]} + ${languages.size - 2} more"
                    } else {
                        languages[0]
                    }
                } else {
                    "English"
                }
                Text(
                    text = languageText,
                    color = MaterialTheme.colors.secondaryVariant,
                    style = smallLabelStyle
                )
            }
        }
    }
}

/**
 * Called from both clickable targets on the card; it builds the bundle from the whole test object
 * plus a fixed true flag and the label "Recommended", then hands everything to QnaModule.
 */
fun launchTestQuestions(testSeriesSectionTest: TestSeriesSectionTest, context: Context) {
    val bundle = TestQuestionsActivityBundle(testSeriesSectionTest, true, "Recommended")
    // The context, the bundle and the START_TESTS_AND_QUIZZES target travel together as one
    // Triple, so whatever receives the emission gets all three at once.
    QnaModule.emitTriple(
        Triple(context, bundle, QnaModule.NavigationTarget.START_TESTS_AND_QUIZZES)
    )
}
