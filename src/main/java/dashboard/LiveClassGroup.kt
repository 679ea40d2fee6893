package dashboard

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter
import com.dornerio.tbapp.masterclass.v2.models.MasterclassUILessonItem
import masterclass.dashboard.LiveClassesSection

/**
 * The super dashboard's live-class card: one group's first classes in masterclass.dashboard's
 * LiveClassesSection. With isShowAllSeries the header is the "all series" link (onAllSeriesClick),
 * else the group header, which explores like the bottom button.
 */
@Composable
fun LiveClassGroup(
    image: Painter,
    title: String,
    lessons: List<MasterclassUILessonItem>,
    isAllSeriesVisible: Boolean,
    isShowAllSeries: Boolean,
    showLessonLifecycle: Boolean,
    onExploreLiveClass: () -> Unit,
    itemClick: (MasterclassUILessonItem) -> Unit,
    onRemindMeClick: (MasterclassUILessonItem, Int) -> Unit,
    goalId: String,
    onAllSeriesClick: () -> Unit
) {
    LiveClassesSection(
        logoPainter = image,
        groupTitle = title,
        liveClassList = lessons,
        onExploreClick = { onExploreLiveClass() },
        onPlayClick = itemClick,
        onRemindMeClick = onRemindMeClick,
        // LiveClassesSection shows the all-series header for any non-empty subtitle
        subtitle = if (isShowAllSeries) "all_series" else null,
        onSeeAllClick = onAllSeriesClick
    )
}
