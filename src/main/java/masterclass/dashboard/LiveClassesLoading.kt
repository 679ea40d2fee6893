package masterclass.dashboard

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** The live-class card's body while its classes load: the skeleton lesson list. */
@Composable
fun LiveClassesLoading(modifier: Modifier = Modifier) {
    SkeletonLessonList(modifier)
}

/** The live-class card's body when it shows no classes yet: one skeleton lesson card. */
@Composable
fun LiveClassesPlaceholder(modifier: Modifier = Modifier) {
    SkeletonLessonCard(modifier)
}
