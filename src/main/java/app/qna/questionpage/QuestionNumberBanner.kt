/*
 * Draws a horizontally scrolling row of circular number labels from 1 to count, one per question.
 * The label at the zero-based selectedIndex gets the theme's primary colour, and the others get a
 * dark-theme or light swatch. Tapping a label passes its zero-based index to onClick. Each time
 * the row content is built, a coroutine scrolls the row so the selected label is the first visible
 * item.
 */
package app.qna.questionpage

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.compose.AppTextStyles
import app.compose.ThemeColors
import app.ui2.isDarkTheme
import kotlinx.coroutines.launch

@Composable
fun QuestionNumberBanner(
    selectedIndex: Int = 0,
    count: Int,
    onClick: (index: Int) -> Unit
) {
    // Remembering the list state keeps the scroll position across recompositions and lets the
    // coroutine below drive it.
    val listState = rememberLazyListState()
    val scope = rememberCoroutineScope()
    // With count 0 or less the range is empty, so the row holds only the trailing spacer.
    val list = (1..count).toList()
    LazyRow(
        Modifier
            .fillMaxWidth()
            .background(if (isDarkTheme()) ThemeColors.getSwatch82() else Color.Unspecified)
            .padding(vertical = 12.dp),
        listState,
        content = {
            // Keep the selected question number in view
            scope.launch {
                // scrollToItem is a suspend function, so it runs in the composition-scoped
                // coroutine; for selectedIndex 2 the row scrolls to the label "3".
                listState.scrollToItem(selectedIndex)
            }
            itemsIndexed(list) { index, number ->
                Spacer(Modifier.width(12.dp))
                // The label shows index + 1, so the zero-based index and the displayed number
                // differ by one.
                Text(
                    number.toString(),
                    Modifier
                        .size(32.dp)
                        .clip(CircleShape)
                        .background(
                            if (selectedIndex == index) MaterialTheme.colors.primary
                            else if (isDarkTheme()) ThemeColors.getSwatch83()
                            else ThemeColors.getUnselectedLightColor()
                        )
                        .padding(6.dp)
                        .composed {
                            // A null indication gives taps no ripple, and composed gives each
                            // label its own remembered interaction source.
                            clickable(
                                remember { MutableInteractionSource() },
                                null
                            )
                            {
                                // Tapping label "1" passes 0.
                                onClick(index)
                            }
                        },
                    color = Color.Unspecified,
                    textAlign = TextAlign.Center,
                    style = AppTextStyles.getNumberTextStyle(),
                )
            }
            item {
                // The trailing spacer matches the 12dp spacer placed before each label, so the
                // last circle keeps a gap at the row's end.
                Spacer(Modifier.width(12.dp))
            }
        }
    )
}
