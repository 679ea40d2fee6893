/*
 * Draws a study-streak card and the small per-day bars of a time log. TimeLogItem picks one of
 * four bar composables by TimeLogStatus. Each bar lays the day's label over a
 * LinearProgressIndicator that shares one fixed size and takes its colours from helpers that
 * switch on Modifiers.isDarkTheme(). Only the in-progress bar animates, and it reports its final
 * value to the CourseModuleListener. StudyStreakCard wraps a ConstraintLayout in a Card and pins
 * the daily-goal text to its top-start corner.
 */
package analytics.summary

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import com.dornerio.tbapp.models.tb_super.analytics.ui.StudyStreakUiData
import com.dornerio.tbapp.models.tb_super.analytics.ui.TimeLogStatus
import com.dornerio.tbapp.models.tb_super.analytics.ui.TimeSpentLogUiData
import com.dornerio.tbapp.resource_module.R
import app.course.callbacks.CourseModuleListener
import app.modifiers.Modifiers
import app.studystreak.StudyStreakActions
import app.surface.SurfaceColors
import app.compose.AppTextStyles
import app.compose.ThemeColors

@Composable
fun CompletedTimeLog(timeLogData: TimeSpentLogUiData) {
    // The remember has no key, so this value is set from the state on first composition and then
    // kept. COMPLETED gives a full bar (1f) and any other state gives an empty one (0f).
    val progress by remember {
        mutableStateOf(
            if (timeLogData.state == TimeLogStatus.COMPLETED) 1f else 0f
        )
    }
    // This is also fixed on first composition. A COMPLETED log gets the on-progress text colour so
    // the label stays readable over the filled bar. Any other state gets the pending colour.
    val labelColor by remember {
        mutableStateOf(
            if (timeLogData.state == TimeLogStatus.COMPLETED) {
                ThemeColors.onProgressText()
            } else {
                ThemeColors.pendingLabelText()
            }
        )
    }

    Box {
        LinearProgressIndicator(
            progress = progress,
            color = getPrimaryColor(),
            modifier = Modifier
                .padding(1.dp)
                .size(width = getIconSize(), height = getLargeSpacing())
                .clip(RoundedCornerShape(8.dp))
        )
        Text(
            text = timeLogData.label,
            style = AppTextStyles.labelStyle(),
            color = labelColor,
            fontWeight = FontWeight.Bold,
            modifier = Modifier.align(Alignment.Center)
        )
    }
}

@Composable
fun TargetTimeText(
    modifier: Modifier = Modifier,
    studyStreakUiData: StudyStreakUiData
) {
    // A non-null target is shown through its toString(), so its text form is exactly what is put
    // into the label.
    val targetTime = if (studyStreakUiData.targetTime != null) {
        studyStreakUiData.targetTime.toString()
    } else {
        "NA"
    }
    val goalLabel = stringResource(R.string.user_daily_goal_label)
    // Keyed on targetTime and the label, so a change to either rebuilds the text. The
    // match ignores case, so "{TIME}" is replaced too; a null targetTime shows "NA".
    val completeString = remember(goalLabel, targetTime) {
        goalLabel.replace(
            "{time}",
            targetTime,
            true
        )
    }
    Text(
        text = completeString,
        modifier = modifier.padding(top = 2.dp),
        style = AppTextStyles.captionStyle(),
        color = ThemeColors.secondaryText(MaterialTheme.colors),
    )
}

@Composable
fun DailyGoalReached(
    modifier: Modifier = Modifier,
    studyStreakUiData: StudyStreakUiData
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The string resources are read inside the builder. The "reached" word is added with a
        // leading space inside a highlighted semibold span, so only that word stands out from the
        // plain goal text before it.
        val goalText = buildAnnotatedString {
            append(stringResource(R.string.daily_goal_text))
            withStyle(
                SpanStyle(
                    color = ThemeColors.goalReachedHighlight(),
                    fontWeight = FontWeight.SemiBold
                )
            ) {
                append(" " + stringResource(R.string.reached_label))
            }
        }
        Text(
            text = goalText,
            modifier = Modifier.padding(top = 2.dp),
            style = AppTextStyles.labelStyle(),
            color = ThemeColors.secondaryText(MaterialTheme.colors),
        )
        Image(
            painter = painterResource(
                id = R.drawable.ic_daily_goal_reached
            ),
            contentDescription = stringResource(R.string.remark_well_done),
            modifier = Modifier
                .padding(horizontal = 3.dp)
                .align(Alignment.CenterVertically)
        )
    }
}

@Composable
fun TimeLogItem(
    timeLog: TimeSpentLogUiData,
    listener: CourseModuleListener?
) {
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        // MISSED, COMPLETED and FUTURE each get a fixed bar. Every other state falls through to
        // the animated bar, which is the only branch given the listener.
        when (timeLog.state) {
            TimeLogStatus.MISSED -> MissedTimeLog(timeLog)
            TimeLogStatus.COMPLETED -> CompletedTimeLog(timeLog)
            TimeLogStatus.FUTURE -> FutureTimeLog(timeLog)
            else -> TodaysStudyProgress(timeLog, listener)
        }
    }
}

@Composable
fun FutureTimeLog(timeLogData: TimeSpentLogUiData) {
    // When this is reached through TimeLogItem, the state is FUTURE, so this check yields
    // pendingLabelText().
    val labelColor by remember {
        mutableStateOf(
            if (timeLogData.state == TimeLogStatus.COMPLETED) {
                ThemeColors.onProgressText()
            } else {
                ThemeColors.pendingLabelText()
            }
        )
    }

    Box {
        // Progress is pinned at 0f, so only the backgroundColor track from getMissedColor() shows
        // behind the label.
        LinearProgressIndicator(
            backgroundColor = getMissedColor(),
            progress = 0f,
            color = getPrimaryColor(),
            modifier = Modifier
                .padding(1.dp)
                .size(width = getIconSize(), height = getLargeSpacing())
                .clip(RoundedCornerShape(8.dp))
        )
        Text(
            text = timeLogData.label,
            style = AppTextStyles.labelStyle(),
            color = labelColor,
            fontWeight = FontWeight.Bold,
            modifier = Modifier.align(Alignment.Center)
        )
    }
}

@Composable
fun MissedTimeLog(timeLogData: TimeSpentLogUiData) {
    Box {
        // Empty bar with a 0.8 dp outline. In the dark theme the outline (getGoalColor) and the
        // label (getSecondaryColor) are both missedDark().
        LinearProgressIndicator(
            backgroundColor = getAccentColor(),
            progress = 0f,
            color = getGoalColor(),
            modifier = Modifier
                .padding(1.dp)
                .size(width = getIconSize(), height = getLargeSpacing())
                .clip(RoundedCornerShape(8.dp))
                .border(0.8.dp, getGoalColor(), RoundedCornerShape(8.dp))
                .align(Alignment.Center)
        )
        Text(
            text = timeLogData.label,
            style = AppTextStyles.labelStyle(),
            color = getSecondaryColor(),
            fontWeight = FontWeight.Bold,
            modifier = Modifier.align(Alignment.Center)
        )
    }
}

@Composable
fun TodaysStudyProgress(
    timeLogData: TimeSpentLogUiData,
    listener: CourseModuleListener?
) {
    // Keyed on the progress value, so a later timeLogData with another progress retargets
    // the bar.
    val progress by remember(timeLogData.progress) { mutableStateOf(timeLogData.progress) }
    // Starts false so the first frame targets 0f. The LaunchedEffect then flips it to true, and
    // animateFloatAsState runs from 0f up to progress. Without this step the bar would open
    // already at its target and show no fill motion.
    var isAnimating by remember { mutableStateOf(false) }

    // The fill takes 1500 ms after a 200 ms delay. When the animation settles, the listener gets
    // the value it ended on, for example onProgress(0.7f) for a progress of 0.7. A null listener
    // is skipped. A new progress key retargets the bar from its current value, and the callback
    // fires again at the end.
    val animatedProgress = animateFloatAsState(
        targetValue = if (isAnimating) progress else 0f,
        animationSpec = tween(
            durationMillis = 1500,
            delayMillis = 200,
            easing = FastOutSlowInEasing
        ),
        finishedListener = { finalProgress ->
            listener?.onProgress(finalProgress)
        }
    )

    // Starts the fill animation once, on first composition
    LaunchedEffect(true) { isAnimating = true }

    Box {
        // This reads the animated value, so the bar redraws on each animation frame, while the
        // label below does not.
        LinearProgressIndicator(
            backgroundColor = getTrackColor(),
            progress = animatedProgress.value,
            color = getPrimaryColor(),
            modifier = Modifier
                .padding(1.dp)
                .size(width = getIconSize(), height = getLargeSpacing())
                .clip(RoundedCornerShape(8.dp))
                .border(0.8.dp, ThemeColors.inProgressBorder(), RoundedCornerShape(8.dp))
                .align(Alignment.Center)
        )
        // The colour is chosen from the target progress, not the animated one. In the light theme
        // a progress of 0.7 gives on-progress text from the first frame, even while the fill is
        // still under half.
        Text(
            text = timeLogData.label,
            style = AppTextStyles.labelStyle(),
            color = getLabelColor(progress),
            fontWeight = FontWeight.Bold,
            modifier = Modifier.align(Alignment.Center)
        )
    }
}

fun getInnerSpacing() = 15.dp

/**
 * This is the height of every time-log bar. Together with the 1 dp padding on each side, each bar
 * takes up 36 dp.
 */
fun getLargeSpacing() = 34.dp

/**
 * This is the width of every time-log bar in this file, giving 42 dp with padding.
 */
fun getIconSize() = 40.dp

fun getOuterSpacing() = 20.dp

/**
 * Fill colour shared by the completed, future and in-progress bars.
 */
@Composable
fun getPrimaryColor() = if (Modifiers.isDarkTheme()) ThemeColors.progressDark() else ThemeColors.progressLight()

@Composable
fun getMissedColor() = if (Modifiers.isDarkTheme()) {
    ThemeColors.futureTrackDark(MaterialTheme.colors)
} else {
    ThemeColors.futureTrackLight()
}

@Composable
fun getTrackColor() = if (Modifiers.isDarkTheme()) {
    ThemeColors.inProgressAccent().copy(alpha = 0.2f)
} else {
    ThemeColors.inProgressTrackLight()
}

@Composable
fun getGoalColor() = if (Modifiers.isDarkTheme()) ThemeColors.missedDark() else ThemeColors.missedBorderLight()

@Composable
fun getAccentColor() = if (Modifiers.isDarkTheme()) {
    ThemeColors.missedTrackDarkBase().copy(alpha = 0.2f)
} else {
    ThemeColors.missedTrackLight()
}

@Composable
fun getSecondaryColor() = if (Modifiers.isDarkTheme()) ThemeColors.missedDark() else ThemeColors.missedLabelLight()

@Composable
fun getLabelColor(progress: Float) = when {
    Modifiers.isDarkTheme() -> ThemeColors.onProgressText()
    progress > 0.5f -> ThemeColors.onProgressText()
    else -> ThemeColors.inProgressAccent()
}

@Composable
fun StudyStreakCard(
    studyStreakUiData: StudyStreakUiData,
    actions: StudyStreakActions?,
    listener: CourseModuleListener?
) {
    val isDarkTheme = Modifiers.isDarkTheme()

    Card(
        shape = RoundedCornerShape(12.dp),
        elevation = 2.dp,
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 1.dp, end = 1.dp, bottom = 3.dp)
    ) {
        ConstraintLayout(
            modifier = Modifier
                .fillMaxWidth()
                .background(SurfaceColors.cardBackground())
                .wrapContentHeight()
        ) {
            // Only one reference is made. The target-time text is tied to the parent's top and
            // start edges, so it sits in the card's top-left corner.
            val (targetTimeRef) = createRefs()
            TargetTimeText(
                modifier = Modifier.constrainAs(targetTimeRef) {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                },
                studyStreakUiData = studyStreakUiData
            )
        }
    }
}
