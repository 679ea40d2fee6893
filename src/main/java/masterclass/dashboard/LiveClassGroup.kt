package masterclass.dashboard

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter
import com.dornerio.tbapp.masterclass.v2.models.MasterclassUILessonItem

/**
 * One page of the masterclass dashboard's group pager: the group's live classes in
 * LiveClassesSection; the logo shows when there are several groups, a failed load shows the empty
 * state.
 */
@Composable
fun LiveClassGroup(
    image: Painter,
    liveClassGroupTitle: String,
    lessons: List<MasterclassUILessonItem>,
    isSingleGroup: Boolean,
    isLoading: Boolean,
    isError: Boolean,
    onExploreClick: (Boolean) -> Unit,
    onLessonClick: (MasterclassUILessonItem) -> Unit,
    onRemindMeClick: (MasterclassUILessonItem, Int) -> Unit
) {
    LiveClassesSection(
        logoPainter = image,
        groupTitle = liveClassGroupTitle,
        liveClassList = lessons,
        showLogo = !isSingleGroup,
        isLoading = isLoading,
        showEmpty = isError,
        onExploreClick = onExploreClick,
        onPlayClick = onLessonClick,
        onRemindMeClick = onRemindMeClick
    )
}
