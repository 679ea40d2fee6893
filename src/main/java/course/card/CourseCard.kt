/*
 * Renders a tappable course card in Jetpack Compose and reports each tap to analytics. CourseCard
 * reads the course model on each composition and places a cropped remote image on the left, with a
 * text column to its right, inside a ConstraintLayout. The card's click runs the caller's onClick
 * first and then trackClick. trackClick passes the course name and the caller-supplied source to
 * sendAnalytics, which packs them into a Setting and sends it through Analytics.trackEvent wrapped
 * in AnalyticsEvent9.
 */
package course.card

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import coil.compose.rememberAsyncImagePainter
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.models.tb_super.ui.fragments.courses.allCourses.GoalCourseModel
import app.compose.AppTextStyles
import app.compose.ThemeColors
import app.analytics.events.Setting
import events.AnalyticsEvent9
import app.ui.ext.addHttpScheme
import app.ui2.isDarkTheme

/**
 * The ExperimentalMaterialApi opt-in covers the Card overload that takes onClick. A
 * caller-supplied imageModifier replaces the default 160 by 90 dp size instead of adding to it, so
 * a custom modifier must set its own size.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun CourseCard(
    course: GoalCourseModel,
    modifier: Modifier = Modifier,
    source: String = "",
    imageModifier: Modifier = Modifier.size(width = 160.dp, height = 90.dp),
    onClick: () -> Unit,
) {
    // The context is read here during composition because the click lambda runs later, outside
    // composition, where LocalContext cannot be read.
    val context = LocalContext.current
    // Dark theme gets a larger shadow: 6 dp against 2 dp in light theme.
    val cardElevation = if (isDarkTheme()) 6.dp else 2.dp
    // The safe call means addHttpScheme runs only when a photo is present, and a null photo passes
    // null as the painter model.
    val imageUrl = course.photo?.addHttpScheme()

    // The caller's onClick runs before tracking, so if it throws, no analytics event is sent.
    Card(
        onClick = {
            onClick()
            trackClick(context, course.courseName, source)
        },
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight(),
        shape = RoundedCornerShape(10.dp),
        elevation = cardElevation
    ) {
        ConstraintLayout(
            modifier = Modifier
                .background(MaterialTheme.colors.surface)
        ) {
            // photoRef anchors the image, and titleRef positions the text column relative to it.
            val (photoRef, titleRef, detailsRef) = createRefs()

            Image(
                painter = rememberAsyncImagePainter(model = imageUrl),
                contentDescription = "",
                contentScale = ContentScale.Crop,
                modifier = imageModifier
                    .clip(RoundedCornerShape(10.dp))
                    .constrainAs(photoRef) {
                        // Linking both top and bottom to the parent centres the image vertically
                        // when the text column is taller than the image.
                        top.linkTo(parent.top, margin = 10.dp)
                        start.linkTo(parent.start, margin = 10.dp)
                        bottom.linkTo(parent.bottom, margin = 10.dp)
                    },
            )

            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .constrainAs(titleRef) {
                        top.linkTo(parent.top, margin = 10.dp)
                        start.linkTo(photoRef.end, margin = 8.dp)
                        end.linkTo(parent.end, margin = 8.dp)
                        // fillToConstraints makes the column span from 8 dp past the image's end
                        // to 8 dp before the card's end, so long text wraps inside that gap.
                        width = Dimension.fillToConstraints
                    },
                verticalArrangement = Arrangement.Top,
            ) {
                // Titles longer than two lines are cut off with an ellipsis.
                Text(
                    text = course.courseName,
                    color = MaterialTheme.colors.onSurface,
                    style = AppTextStyles.heading(),
                    textAlign = TextAlign.Start,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                    modifier = Modifier
                        .padding(start = 8.dp)
                )

                // The line shows when either value is non-empty. For example, a null faculty with
                // language "English" gives " • English", and "Science" with "English" gives
                // "Science • English".
                if (!course.facultyName.isNullOrEmpty() || !course.courseLanguage.isNullOrEmpty()) {
                    val text = "${course.facultyName ?: ""} • ${course.courseLanguage ?: ""}"
                    Text(
                        text = text,
                        color = ThemeColors.swatch75,
                        style = AppTextStyles.body(),
                        textAlign = TextAlign.Start,
                        modifier = Modifier
                            .padding(start = 8.dp, top = 10.dp)
                    )
                }

                // A null count omits the row entirely. A count of zero keeps the row in the layout
                // but draws it invisible, so the card's height stays the same. A count of 12 shows
                // "12+ Videos".
                course.videoLessonCount?.let { videoLesson ->
                    Row(
                        modifier = Modifier
                            // Fully transparent when there are no video lessons
                            .alpha(if (videoLesson.toInt() > 0) 1f else 0f)
                            .padding(top = 10.dp)
                    ) {
                        Text(
                            text = "$videoLesson+",
                            color = MaterialTheme.colors.onSurface,
                            style = AppTextStyles.body(),
                            textAlign = TextAlign.Start,
                            modifier = Modifier
                                .padding(start = 8.dp)
                        )

                        Text(
                            text = "Videos",
                            color = ThemeColors.swatch75,
                            style = AppTextStyles.body(),
                            textAlign = TextAlign.Start,
                            modifier = Modifier
                                .padding(start = 2.dp)
                        )
                    }
                }
            }
        }
    }
}

/**
 * Public entry point for click tracking, which simply forwards to sendAnalytics.
 */
fun trackClick(context: Context, courseName: String?, source: String) {
    sendAnalytics(context, courseName, source)
}

/**
 * A null courseName is interpolated as the text "null" in the event value.
 */
private fun sendAnalytics(context: Context, courseName: String?, source: String) {
    val bundle = Setting().apply {
        key = "ZalteTiaCourse"
        // Example: name "Physics" and source "home" give "ZalteTiaCourse~Physics~home". With
        // the default empty source the value ends in "~".
        value = "ZalteTiaCourse~${courseName}~$source"
    }

    // The context captured at composition is the one passed to the analytics call.
    Analytics.trackEvent(AnalyticsEvent9(bundle), context)
}
