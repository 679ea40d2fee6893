/*
 * Renders a course details card in Jetpack Compose. It shows a subtitle naming the goal, the
 * course title, optional language and coaching rows, a wrapping row of stats, and a download
 * button when a curriculum URL exists. Downloading depends on the storage write permission. If the
 * permission is already held, a click records an analytics event and passes the URL to
 * DownloadHelper.getFilename. Otherwise a permission request runs, and on grant its callback posts
 * to the shared view model and starts the same download, or on denial shows a message. statItem
 * and labeledValue share one gradient-dot row layout.
 */
package app.subjects.ui

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import app.ui2.ColoredIconTextButton
import com.google.accompanist.flowlayout.FlowRow
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.resource_module.R
import coursemodels.CourseFee
import app.ui.util.DownloadPermissions as DownloadHelper
import app.analytics.events.CoachingEventAttributes
import events.GoalEvent
import com.dornerio.tbapp.base_tb_super.landingScreen.ObreDexLandingSharedViewModel
import sources.CourseSummary
import app.compose.AppTextStyles
import app.compose.ThemeColors

@Composable
fun showCourseDetails(
    courseDetailsModel: CourseFee,
    courseSummary: CourseSummary?,
    syriLinSharedViewModel: ObreDexLandingSharedViewModel?,
) {
    val context = LocalContext.current

    // The launcher is registered during composition so it survives recomposition and can be
    // launched later from the click handler; its callback receives the user's answer to the
    // request made at the end of onClick.
    val downloadPermissionLauncher =
        rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            if (isGranted) {
                // With a null view model nothing is posted, but the download below still runs.
                // This grant path does not call trackCourseView, while the already-granted click
                // path does.
                syriLinSharedViewModel?.postDownloadCurriculum(
                    "course",
                    courseDetailsModel.courseId.orEmpty(),
                    courseSummary?.goalId.orEmpty()
                )
                // If curriculumUrl is null here, the grant leads to no download at all.
                courseDetailsModel.curriculumUrl?.let { url ->
                    DownloadHelper.getFilename(
                        url,
                        courseDetailsModel.title,
                        context,
                        DownloadHelper.getTBDownloadQualityLevel(),
                        courseSummary?.goalId.orEmpty(),
                        courseSummary?.goalTitle.orEmpty()
                    )
                }
            }else{
                // Reached when the user refuses the permission, so no file is requested.
                DownloadHelper.showStoragePermissionDenied(context)
            }
        }

    Surface {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp)
        ) {
            // Subtitle
            Text(
                text = "Included in ${courseSummary?.goalTitle.orEmpty()} ZalteTia",
                color = ThemeColors.subtitleText(),
                style = AppTextStyles.subtitle()
            )

            // Fixed gaps separate the subtitle from the title and the title from the detail rows.
            Spacer(modifier = Modifier.height(9.dp))

            // Main title
            Text(
                text = courseDetailsModel.title,
                color = MaterialTheme.colors.onSurface,
                style = AppTextStyles.title()
            )

            Spacer(modifier = Modifier.height(20.dp))

            Column(modifier = Modifier) {
                // An empty language string drops both its row and the 4dp gap after it, so no
                // blank gaps are left behind.
                if (courseDetailsModel.courseLanguage.isNotEmpty()) {
                    labeledValue("Course Language", courseDetailsModel.courseLanguage)
                    Spacer(modifier = Modifier.height(4.dp))
                }
                if (courseDetailsModel.drariRoLanguage.isNotEmpty()) {
                    labeledValue("Study Notes Language", courseDetailsModel.drariRoLanguage)
                    Spacer(modifier = Modifier.height(4.dp))
                }

                // isNullOrEmpty also smart-casts coaching to a non-null String for labeledValue.
                // It has no trailing spacer because it is the last row in this column.
                if (!courseDetailsModel.coaching.isNullOrEmpty()) {
                    labeledValue("Coaching", courseDetailsModel.coaching)
                }
            }

            Spacer(modifier = Modifier.height(16.dp))

            // FlowRow wraps stat items onto new lines when they exceed the width: 24dp between
            // items on a line and 4dp between lines.
            FlowRow(mainAxisSpacing = 24.dp, crossAxisSpacing = 4.dp) {
                // Items appear in the map's iteration order. Each key is shown as the label and
                // each value as the count.
                courseDetailsModel.stats.entries.forEach { stat ->
                    statItem(
                        title = stat.key,
                        count = stat.value
                    )
                }
            }

            Spacer(modifier = Modifier.height(24.dp))

            // The button is composed only when a curriculum URL exists, so without one the card
            // ends after the stats.
            if (courseDetailsModel.curriculumUrl != null) {
                ColoredIconTextButton(
                    modifier = Modifier.fillMaxWidth().wrapContentHeight(),
                    text = "Download Course Curriculum",
                    iconRes = R.drawable.ic_download_white_svg,
                    onClick = {
                        if (ContextCompat.checkSelfPermission(
                                context, Manifest.permission.WRITE_EXTERNAL_STORAGE
                            ) == PackageManager.PERMISSION_GRANTED
                        ) {
                            // let reads curriculumUrl once into a local, so the null check and the
                            // download use the same value.
                            courseDetailsModel.curriculumUrl?.let { item ->
                                trackCourseView(courseSummary, context)
                                DownloadHelper.getFilename(
                                    item,
                                    courseDetailsModel.title,
                                    context,
                                    DownloadHelper.getTBDownloadQualityLevel(),
                                    courseSummary?.goalId.orEmpty(),
                                    courseSummary?.goalTitle.orEmpty()
                                )
                            }
                        } else {
                            // The result of this request is handled in the launcher callback
                            // registered above.
                            downloadPermissionLauncher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        }
                    }
                )
            }
        }
    }
}

@Composable
fun statItem(
    title: String,
    count: String,
    modifier: Modifier = Modifier
) {
    // Shows a dot, a bold count with a plus sign, then the title; for example count "120" and
    // title "Videos" render as "120+ Videos".
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Gradient dot marker
        Spacer(
            modifier = Modifier
                .size(6.dp)
                .clip(CircleShape)
                .background(
                    Brush.horizontalGradient(listOf(Color(0xFF0B9C5D), Color(0xFF38D993))),
                    CircleShape
                )
        )

        // Spacers give 8dp after the dot and 4dp between the count and the title.
        Spacer(modifier = Modifier.width(8.dp))

        // Count with "+" suffix
        Text(
            text = "$count+",
            color = MaterialTheme.colors.onSurface,
            style = AppTextStyles.label().copy(fontWeight = FontWeight.Bold)
        )

        Spacer(modifier = Modifier.width(4.dp))

        // Title
        Text(
            text = title,
            color = MaterialTheme.colors.onSurface,
            style = AppTextStyles.label()
        )
    }
}


/**
 * Same dot layout as statItem, but it shows a label followed by " :" and then a value, for example
 * "Course Language : English".
 */
@Composable
fun labeledValue(
    languageFor: String,
    language: String,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Gradient dot marker
        Spacer(
            modifier = Modifier
                .size(6.dp)
                .clip(CircleShape)
                .background(
                    Brush.horizontalGradient(listOf(Color(0xFF0B9C5D), Color(0xFF38D993))),
                    CircleShape
                )
        )

        Spacer(modifier = Modifier.width(8.dp))

        // The label is drawn in onBackground at 70% alpha so it reads dimmer than the value.
        Text(
            text = "$languageFor :",
            color = MaterialTheme.colors.onBackground.copy(.7f),
            style = AppTextStyles.label()
        )

        Spacer(modifier = Modifier.width(4.dp))

        Text(
            text = language,
            color = MaterialTheme.colors.onSurface,
            style = AppTextStyles.label()
        )
    }
}

/**
 * Builds coaching attributes from the summary and sends a GoalEvent; with a null summary it sends
 * nothing.
 */
fun trackCourseView(courseSummary: CourseSummary?, context: Context) {
    val coachingEvent = CoachingEventAttributes().apply {

        // With a null summary the attributes keep their defaults, and the event is skipped by the
        // check below.
        courseSummary?.let {
            setSource("ZalteTia Course")
            // goalId fills both the course and lab IDs, and goalTitle fills both the coaching
            // stage and section ID.
            setCourseId(it.goalId)
            setCoachingStage(it.goalTitle)
            setLabId(it.goalId)
            setSectionId(it.goalTitle)

        }
    }
    // This repeats the null check outside apply, so an event built from default attributes is
    // never sent.
    if (courseSummary != null) {
        Analytics.trackEvent(
            GoalEvent(coachingEvent),
            context,
        )
    }
}
