/*
 * Lays out a study-hours summary inside a ConstraintLayout scope supplied by the caller: an icon
 * at the top left, a title under it, the hours value under the title, and a clickable details
 * label at the top right. Each run resets the scope, creates fresh references and then sets
 * constraints. The scope's helper hash is compared before and after that pass, and onChanged is
 * called when it differs. Clicks on the details label go to the listener.
 */
package analytics.summary

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import app.course.callbacks.CourseModuleListener
import com.dornerio.tbapp.models.tb_super.analytics.ui.StudyStreakUiData
import com.dornerio.tbapp.resource_module.R
import theme.hoursValueStyle
import theme.labelStyle
import theme.mutedText
import theme.studyIconTint

@Composable
fun StudyStreakContent(
    scope: ConstraintLayoutScope,
    onChanged: () -> Unit,
    data: StudyStreakUiData,
    listener: CourseModuleListener
) {
    with(scope) {
        // Captured before reset and before any new constraints are set, so the check at the end
        // compares this pass against the previous one.
        val previousHelpersHashCode = helpersHashCode
        reset()

        // Four references are destructured by position, one for each child below, so adding a
        // child needs another component here.
        val refs = createRefs()

        val iconRef = refs.component1()
        val titleRef = refs.component2()
        val valueRef = refs.component3()
        val detailsRef = refs.component4()

        Icon(
            painter       = painterResource(R.drawable.ic_analytics_study_time),
            contentDescription  = stringResource(R.string.total_study_hours_title),
            modifier      = Modifier.width(18.dp).height(18.dp).constrainAs(iconRef) {
                top.linkTo(parent.top)
                start.linkTo(parent.start)
            },
            tint       = studyIconTint,
        )

        Text(
            text  = stringResource(R.string.total_study_hours),
            style = labelStyle,
            color = MaterialTheme.colors.mutedText,
            modifier = Modifier.constrainAs(titleRef) {
                // The title's start is tied to the icon's start, which keeps the icon, title and
                // value on one left edge.
                top.linkTo(iconRef.bottom)
                start.linkTo(iconRef.start)
            },
        )

        // Shows the raw timeSpent with a fixed suffix, so a value of 12 appears as "12 Hrs".
        Text(
            text  = "${data.timeSpent} Hrs",
            style = hoursValueStyle,
            color = MaterialTheme.colors.onSurface,
            modifier = Modifier.constrainAs(valueRef) {
                top.linkTo(titleRef.bottom)
                start.linkTo(iconRef.start)
                // Linking both start and end keeps the value between the icon's left edge and the
                // details label, so it does not run under the label.
                end.linkTo(detailsRef.start)
            },
        )

        Text(
            text  = stringResource(R.string.view_details),
            style = labelStyle,
            color = MaterialTheme.colors.secondaryVariant,
            modifier = Modifier.constrainAs(detailsRef) {
                // Tying the top to the icon's top puts the details label on the same first row as
                // the icon, pinned to the right edge.
                top.linkTo(iconRef.top)
                end.linkTo(parent.end)
            }.clickable {
                listener.onViewDetailsClicked()
            },
        )

        // Helper constraints changed during this pass, so the layout has to be remeasured
        if (helpersHashCode != previousHelpersHashCode) onChanged.invoke()
    }
}
