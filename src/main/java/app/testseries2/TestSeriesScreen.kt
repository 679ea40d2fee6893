/*
 * Draws one test series as a tappable card in a list for a goal page, and reports each tap to
 * analytics before opening a dialog about that series. The card shows the series logo, a lock
 * icon, the series name and its test count, placed with constraints so the text fills the space
 * between the logo and the lock. A tap flows through trackEntityExplored and logTestClicked, which
 * hands off to sendTestEvent to fill a DisplayInfo for Analytics, and only then builds and shows
 * the dialog on the given FragmentManager.
 */
package app.testseries2

import android.app.Activity
import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.fragment.app.FragmentManager
import en.SuperPageCourseEvent
import coil.compose.rememberAsyncImagePainter
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.tb_super.R
import app.analytics.events.DisplayInfo
import goalpage.GoalPageHeader
import app.goal.dialog.ZalteTiaDialogFactory
import app.goal.dialog.trackEntityExplored
import testseries.TestSeriesSummary
import theme.logoBorderColor
import theme.subtitleTextColor
import theme.subtitleTextStyle
import theme.titleTextStyle
import utils.StringUtils.resolveImageUrl
import nh0.GoalTestSeriesListViewModel

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun TestSeriesScreen(
    viewModel: GoalTestSeriesListViewModel,
    testSeries: TestSeriesSummary,
    parentFragmentManager: FragmentManager,
    goalData: GoalPageHeader
) {

    // The cast requires the composition's context to be an Activity itself, and it throws
    // ClassCastException when it is any other Context.
    val activity = LocalContext.current as Activity
    // On each tap both analytics calls run before the dialog is shown, and every tap builds a new
    // ZalteTiaDialogFactory under the tag "TestDialogFragment".
    Card(
        onClick = {

            trackEntityExplored(
                goalData.id, activity, "TestClicked", testSeries.name
            )
            logTestClicked(
                goalData.title,
                goalData.id,
                testSeries.label,
                testSeries.name,
                activity
            )
            val zalteTiaDialogFactory = ZalteTiaDialogFactory(viewModel, testSeries, goalData, "ZalteTia All Test Series")
            zalteTiaDialogFactory.show(parentFragmentManager, "TestDialogFragment")
        },
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(start = 16.dp, top = 0.dp, end = 16.dp, bottom = 16.dp),
        shape = RoundedCornerShape(Dp(10f)),
        backgroundColor = MaterialTheme.colors.surface
    ) {

        Column(modifier = Modifier.fillMaxWidth()) {
            Row(modifier = Modifier.fillMaxWidth()) {
                ConstraintLayout(
                    modifier = Modifier.fillMaxWidth(),
                ) {

                    // Create references for the composables to constrain
                    val (logo, lock, title, subtitle) = createRefs()

                    // Darker ring around the logo when the theme is dark
                    val borderColor = if (!MaterialTheme.colors.isLight) Color(0xFF3B3D40) else logoBorderColor

                    // When testSeries.logo is null, resolveImageUrl is skipped and the painter
                    // receives null as its model.
                    Image(
                        painter = rememberAsyncImagePainter(testSeries.logo?.let { resolveImageUrl(it) }),
                        contentDescription = "",
                        modifier = Modifier
                            .height(32.dp)
                            .width(32.dp)
                            .clip(CircleShape)
                            .border(3.dp, borderColor, CircleShape)
                            .constrainAs(logo) {
                                // These 16 dp offsets from the top and start edges set the card's
                                // inner margin, which the lock and subtitle repeat on the end and
                                // bottom.
                                top.linkTo(parent.top, 16.dp)
                                start.linkTo(parent.start, 16.dp)
                            },
                        contentScale = ContentScale.Crop
                    )

                    Image(
                        painter = painterResource(id = R.drawable.ic_lock_grey),
                        contentDescription = "",
                        modifier = Modifier
                            .width(15.dp)
                            .wrapContentHeight()
                            .constrainAs(lock) {
                                // Linking both top and bottom to the logo centres the 15 dp wide
                                // lock vertically against the 32 dp logo.
                                top.linkTo(logo.top)
                                end.linkTo(parent.end, 16.dp)
                                bottom.linkTo(logo.bottom)
                            },
                        contentScale = ContentScale.FillWidth
                    )

                    Text(
                        text = testSeries.name.toString(),
                        modifier = Modifier.constrainAs(title) {
                            // fillToConstraints makes the title exactly as wide as the gap between
                            // the logo and the lock; on a 328 dp card this is 328 − 16 − 32 − 8 −
                            // 8 − 15 − 16 = 233 dp.
                            top.linkTo(logo.top)
                            start.linkTo(logo.end, 8.dp)
                            end.linkTo(lock.start, 8.dp)
                            width = Dimension.fillToConstraints
                        },
                        color = MaterialTheme.colors.onSurface,
                        textAlign = TextAlign.Start,
                        style = titleTextStyle
                    )

                    Text(
                        text = "${testSeries.testCount} Tests",
                        modifier = Modifier.constrainAs(subtitle) {
                            // The subtitle is the only element tied to the parent's bottom, so it
                            // sets the card's height, which ends 16 dp below the test count.
                            top.linkTo(title.bottom, 3.dp)
                            start.linkTo(logo.end, 8.dp)
                            end.linkTo(lock.start, 8.dp)
                            bottom.linkTo(parent.bottom, 16.dp)
                            width = Dimension.fillToConstraints
                        },
                        color = subtitleTextColor,
                        textAlign = TextAlign.Start,
                        style = subtitleTextStyle
                    )

                }
            }
        }
    }
}

/**
 * The card passes testSeries.name into testSeriesId and goalData.id into goalId, and this function
 * forwards all of them unchanged to sendTestEvent.
 */
fun logTestClicked(
    goalTitle: String?,
    goalId: String?,
    label: String?,
    testSeriesId: String?,
    activity: Context
) {
    sendTestEvent(goalTitle, goalId, label, testSeriesId, activity)
}

private fun sendTestEvent(
    goalTitle: String?,
    goalId: String?,
    label: String?,
    testSeriesId: String?,
    activity: Context
) {
    // Each call builds a new DisplayInfo, so no event data is shared between taps.
    val displayInfo = DisplayInfo()
    displayInfo.setTitle(goalTitle)
    // The goal id travels in the subtitle slot, next to the goal title in the title slot.
    displayInfo.setSubtitle(goalId)
    // Every event from this card reports enabled as false, whatever the series' state.
    displayInfo.setEnabled(false)
    // This is the same literal the card passes to ZalteTiaDialogFactory as its source, so
    // change both together if reports are to match.
    displayInfo.setDescription("ZalteTia All Test Series")
    // The hint carries whatever the caller passed as testSeriesId, which from the card is the
    // series name.
    displayInfo.setHint(testSeriesId)
    displayInfo.setLabel(label)

    // A SuperPageCourseEvent wraps the filled DisplayInfo and is tracked against the calling
    // Activity's context.
    Analytics.track(SuperPageCourseEvent(displayInfo), activity)
}
