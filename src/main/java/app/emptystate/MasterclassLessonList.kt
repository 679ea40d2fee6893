/*
 * Wraps LessonList for masterclass screens, passing every argument through in order and fixing the
 * third one to true.
 */
package app.emptystate

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.dornerio.tbapp.masterclass.v2.models.MasterclassUILessonItem
import com.dornerio.tbapp.resource_module.R

/**
 * The default emptyText is read from string resources during composition, so it follows the
 * current locale.
 */
@Composable
fun MasterclassLessonList(
    allLazyListItems: List<Any>,
    listState: LazyListState,
    emptyText: String = stringResource(R.string.nothing_here_text),
    onLessonClick: (MasterclassUILessonItem?) -> Unit,
    onJoinClick: (MasterclassUILessonItem, Int, Boolean) -> Unit,
    onExploreClick: () -> Unit,
) {
    // Arguments are positional, so their order must match LessonList's parameter order.
    LessonList(
        allLazyListItems,
        listState,
        true,
        emptyText,
        onLessonClick,
        onJoinClick,
        onExploreClick,
    )
}
