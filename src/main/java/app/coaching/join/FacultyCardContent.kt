/*
 * Lays out one educator's card inside a ConstraintLayout scope supplied by the caller. An
 * EducatorCard built from the teacher's fields is pinned to the top. Below it sits a surface box
 * with stats and achievements. When a course filter is selected, the box also shows a button that
 * passes the teacher and course summary to onEvent. The class holds no mutable state: its inputs
 * come through the constructor, and invoke must run during composition. JoinSourceType decides the
 * corner rounding and whether a divider and heading come before the button.
 */
package app.coaching.join

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import app.coaching.data.GoalCourseFilter
import app.coaching.data.SuperTeacherItem
import app.course.CourseSummary
import app.pager.DottedLineShape
import app.ui.theme.CardHeadingStyle
import app.ui.theme.DarkThemeTextColor
import app.ui.theme.LightThemeTextColor
import app.ui2.isDarkTheme

/**
 * The scope is shared with the enclosing layout, and onHelpersChanged is the only way this class
 * reports back to it that the helper set changed.
 */
class FacultyCardContent(
    private val scope: ConstraintLayoutScope,
    private val onHelpersChanged: () -> Unit,
    private val teacher: SuperTeacherItem,
    private val courseSummary: CourseSummary?,
    private val flags: Int,
    private val joinSource: JoinSourceType,
    private val onJoinClick: (String) -> Unit,
    private val context: Context,
    private val onSocialClick: (String) -> Unit,
    private val filter: GoalCourseFilter,
    private val onEvent: (SuperTeacherItem, CourseSummary?) -> Unit,
) {
    @Composable
    operator fun invoke() {
        // Read before reset, so it can be compared with the value that this pass's constraints
        // produce.
        val helpersHashCode = scope.helpersHashCode
        // Clears the previous pass's references and helpers, so each call to invoke creates its
        // refs again from scratch.
        scope.reset()

        with(scope) {
            // Two refs: the card and the lower section, which is constrained to the card's bottom
            // edge.
            val (cardRef, actionsRef) = createRefs()

            // Pinned to the parent's top. When courseSummary is null, the card gets an empty
            // string in its place.
            EducatorCard(
                teacher.name,
                teacher.subtitle,
                teacher.title,
                teacher.description,
                teacher.isVerified,
                teacher.links,
                teacher.tags,
                teacher.rating,
                teacher.photo,
                teacher.isSuperTeacher,
                flags,
                Modifier.constrainAs(cardRef) { top.linkTo(parent.top) },
                joinSource,
                onJoinClick,
                courseSummary?.text ?: "",
                teacher.footer,
                context,
                onSocialClick
            )

            // Only the Kind layout rounds the top corners of the lower section
            val clipCornerRadius = if (joinSource == JoinSourceType.Kind) 26.dp else 0.dp
            // Follows the same condition as the clip radius, so the painted surface matches the
            // clipped outline. Compact gives 0.dp, which means square corners.
            val backgroundCornerRadius = if (joinSource == JoinSourceType.Kind) 26.dp else 0.dp

            Box(
                modifier = Modifier
                    .clip(RoundedCornerShape(topStart = clipCornerRadius, topEnd = clipCornerRadius))
                    .background(
                        MaterialTheme.colors.surface,
                        RoundedCornerShape(topStart = backgroundCornerRadius, topEnd = backgroundCornerRadius)
                    )
                    .constrainAs(actionsRef) { top.linkTo(cardRef.bottom) }
            ) {
                // Read once here and used only for the heading colour below.
                val isDark = isDarkTheme()
                Column(modifier = Modifier.padding(bottom = 16.dp)) {
                    Column(modifier = Modifier.padding(16.dp)) {
                        EducatorStats(teacher.stats)
                        Spacer(modifier = Modifier.height(25.dp))
                        EducatorAchievements(teacher.achievements)
                    }

                    // Any filter other than Selected leaves the section with only stats and
                    // achievements, and no button.
                    if (filter is GoalCourseFilter.Selected) {
                        // Compact skips the dotted divider and heading, and keeps only the spacer
                        // and the button.
                        if (joinSource == JoinSourceType.Kind) {
                            Box(
                                modifier = Modifier
                                    .height(1.dp)
                                    .fillMaxWidth()
                                    .background(
                                        MaterialTheme.colors.onSurface.copy(alpha = 0.2f),
                                        DottedLineShape(10.dp)
                                    )
                            )
                            Spacer(modifier = Modifier.height(16.dp))
                            val accessText = "Access ${teacher.name}'s Courses with ZalteTia"
                            Text(
                                text = accessText,
                                modifier = Modifier.fillMaxWidth(),
                                color = if (isDark) DarkThemeTextColor else LightThemeTextColor,
                                textAlign = TextAlign.Center,
                                style = CardHeadingStyle
                            )
                        }
                        Spacer(modifier = Modifier.height(12.dp))
                        // The click passes the teacher together with courseSummary, which may be
                        // null.
                        Button(
                            onClick = { onEvent(teacher, courseSummary) },
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(start = 16.dp, end = 16.dp),
                            shape = RoundedCornerShape(8.dp),
                            colors = ButtonDefaults.buttonColors(backgroundColor = MaterialTheme.colors.primary)
                        ) {
                            // An empty label is shown when courseSummary is null, the same
                            // fallback the card uses above.
                            Text(text = courseSummary?.text ?: "")
                        }
                    }
                }
            }
        }

        // Lets the ConstraintLayout know that its helpers have to be measured again
        if (scope.helpersHashCode != helpersHashCode) {
            // Runs only when the hash differs, so an unchanged helper set triggers no callback.
            onHelpersChanged()
        }
    }
}
