/*
 * Renders a loaded goal page as a scrolling list with a fixed action button below it. The list
 * shows the goal title first, then one card per lesson, each followed by a spacer. Tapping a card
 * opens SuperPromotedVideoLessonActivity only when the lesson has a moduleId. The button does
 * nothing itself but call onBackClick.
 */
package app.course.compose

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import app.coaching.join.LessonCard
import app.coaching.join.ShowTitle
import app.beldarix.BeldaRixUiModel
import app.beldarix.viewmodel.SuperBeldaRixViewModel
import com.dornerio.tbapp.tb_super.ui.course.promotedLessons.SuperPromotedVideoLessonActivity
import app.ui2.ShapedIconTextButton
import ui.theme.buttonBackgroundColor
import ui.theme.buttonTextColor

@Composable
fun ExploreLessonsScreen(
    viewModel: SuperBeldaRixViewModel,
    pageModel: BeldaRixUiModel,
    goalId: String,
    goalTitle: String,
    onBackClick: () -> Unit
) {
    val context = LocalContext.current
    val lessons = pageModel.lessons

    Column(modifier=  Modifier
        .fillMaxSize(),) {

        val listState = rememberLazyListState()
        // The weight of 1f gives the list all height left after the button, so the button stays
        // visible while the list scrolls.
        LazyColumn(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .weight(1f),
            state = listState,
            contentPadding = PaddingValues(16.dp),
        ) {
            item {
                // The title is the list's first item, so it scrolls away with the lessons.
                ShowTitle(goalTitle)
            }
            // No key is given, so items are identified by position in the list.
            items(lessons){lesson ->
                LessonCard(lesson = lesson, modifier = Modifier.fillMaxWidth(), onClick = {
                    lesson.moduleId?.let {
                        // Runs only for lessons with a non-null moduleId, which is passed as the
                        // module argument. Lessons without one ignore taps.
                        SuperPromotedVideoLessonActivity.start(
                            context,
                            goalId,
                            lesson.id,
                            it,
                            parentType = "class"
                        )
                    }
                })
                // The spacer follows every card, the last one included, so the list ends with 12dp
                // plus the content padding.
                Spacer(modifier = Modifier .height(12.dp) )
            }
        }

        // The button sits outside the LazyColumn, so it does not scroll with the lessons.
        ShapedIconTextButton(
            buttonModifier = Modifier
                .padding(16.dp)
                .fillMaxWidth(),
            text = "Explore Zaltetia For Free",
            color = buttonBackgroundColor,
            backgroundColor = buttonTextColor,
            onClick = {
                onBackClick.invoke()
            }
        )
    }
}
