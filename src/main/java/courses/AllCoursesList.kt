/*
 * A composable. When the tag or language changes, it asks the view model for the selected tag's
 * courses. It then collects the view model's courses state and, while loading, draws only a
 * loading screen. Otherwise it draws one row per course of that tag (logo, title, language
 * caption), and a row's tap posts a start-course navigation event. A second effect asks for more
 * once the enclosing list can no longer scroll forward, the tag has more pages and no load is
 * already running. postTagSelectedEvent sends an analytics event with the tag, goal, enrolment
 * flag and screen.
 */
package courses

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import app.coaching.join.LoadingScreen
import app.norlazo.GoalAllCoursesViewModel
import app.ui.util.ImageUtils.ImageLoader.getImageUrl
import app.zaltetia.BaseObreDexModule
import coil.compose.AsyncImage
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.models.tb_super.DalteViaActivityBundle
import events.TrackedEvent
import tags.TagStatsModel

/**
 * The courses of the selected tag, loaded when the tag or the course language changes; the next
 * page is asked for once the page's list has scrolled to its end. A course opens its course page.
 */
@Composable
fun AllCoursesList(
    selectedTagPosition: Int,
    tags: List<TagStatsModel>,
    goalTitle: String,
    goalId: String,
    viewModel: GoalAllCoursesViewModel,
    langId: String?,
    lazyListState: LazyListState,
    showHeader: Boolean
) {
    val context = LocalContext.current
    // A position outside the tag list, or an empty list, gives an empty id, which matches no entry
    // in the courses map, so no rows show.
    val tagId = tags.getOrNull(selectedTagPosition)?.id ?: ""
    // Keyed on both tag and language, so a change to either reruns the load. The false flag here,
    // set against true in the paging effect below, separates the first load from loading more.
    LaunchedEffect(tagId, langId) {
        viewModel.updateCourseLoading(tagId, goalId, false)
    }
    val state by viewModel.allSuperCoursesFlow.collectAsState()
    // Returning early also skips the paging effect below, so no further page is requested while
    // loading.
    if (state.isLoading) {
        LoadingScreen()
        return
    }
    // A tag missing from the map, or mapped to null, draws no rows.
    val courses = state.coursesMap?.get(tagId).orEmpty()
    Column(modifier = Modifier.fillMaxWidth().padding(top = 8.dp)) {
        courses.forEach { course ->
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable {
                        // The tap posts a (context, bundle, target) triple rather than starting
                        // the activity itself. The bundle carries the goal id, the course id and
                        // the source label.
                        BaseObreDexModule.postEvent(
                            Triple(
                                context,
                                DalteViaActivityBundle(goalId, course.id, "ZalteTia All Courses"),
                                BaseObreDexModule.NavigationTarget.START_COURSE_ACTIVITY
                            )
                        )
                    }
                    .padding(16.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                AsyncImage(
                    model = getImageUrl(course.logo),
                    contentDescription = null,
                    modifier = Modifier.size(48.dp)
                )
                Column(modifier = Modifier.padding(start = 12.dp)) {
                    Text(text = course.title, style = MaterialTheme.typography.subtitle1)
                    // The caption is left out when the language text is empty.
                    if (course.languageInfo.isNotEmpty()) {
                        Text(text = course.languageInfo, style = MaterialTheme.typography.caption)
                    }
                }
            }
            Divider()
        }
    }
    // False when the tag has no entry, so paging waits until the view model records that more
    // pages exist.
    val hasMore = viewModel.hasMoreMap[tagId]?.value == true
    // The rows sit in a plain Column, so the end checked here is that of the enclosing list passed
    // in as lazyListState.
    val atEnd = !lazyListState.canScrollForward
    // atEnd and hasMore are keys, so the effect reruns when the user reaches the end or more pages
    // appear. The isLoadingMore check stops a second request while one is still running.
    LaunchedEffect(tagId, atEnd, hasMore) {
        if (atEnd && hasMore && !viewModel.isLoadingMore()) {
            viewModel.updateCourseLoading(tagId, goalId, true)
        }
    }
}

/**
 * Tracks a change of the course tag on a goal's page: the tag, the goal and the screen.
 */
fun postTagSelectedEvent(
    tagName: String?,
    goalId: String,
    goalTitle: String,
    isEnrolled: Boolean,
    context: Context,
    screen: String
) {
    // A linked map keeps the attributes in insertion order, and a null tag name is kept as a null
    // value.
    val attributes = linkedMapOf<String, Any?>(
        "tagName" to tagName,
        "goalId" to goalId,
        "goalName" to goalTitle,
        "isEnrolled" to isEnrolled,
        "screen" to screen
    )
    Analytics.trackEvent(TrackedEvent("goal_tag_selected", attributes), context)
}
