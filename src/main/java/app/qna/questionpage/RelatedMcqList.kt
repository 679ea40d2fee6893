/*
 * Lists up to size related MCQs as rounded cards, each showing the MCQ title with a right-arrow
 * icon at the far end. Tapping a card invokes an OpenQuestionAction built for that MCQ, which
 * opens the question-answers screen for its _id. The cards sit in a surface-coloured column, and
 * the card colour follows the dark theme.
 */
package app.qna.questionpage

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.compose.AppTextStyles
import app.compose.ThemeColors
import app.ui2.isDarkTheme
import com.dornerio.tbapp.models.questionAnswersPage.RelatedMcq
import com.dornerio.tbapp.qna_module.R

/**
 * size limits how many MCQs are shown, while modifier is applied to the outer column only, ahead
 * of its own width, background and padding.
 */
@Composable
fun showRelatedMcqs(moreRelatedMcq: List<RelatedMcq>, size: Int, modifier: Modifier = Modifier) {
    val context: Context = LocalContext.current
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(MaterialTheme.colors.surface)
            .padding(
                start = 16.dp,
                top = 8.dp,
                end = 16.dp,
                bottom = 16.dp
            )
    ) {
        // take(size) keeps the first size items, or all of them if the list is shorter: 5 items
        // with size 3 give three cards, size 0 gives none, and a negative size makes take throw
        // IllegalArgumentException.
        moreRelatedMcq.take(size).forEach {
            // The spacer comes before every card, so the first card sits 8.dp below the column's
            // 8.dp top padding, 16.dp in total.
            Spacer(modifier = Modifier.height(8.dp))
            // Inside composed, remember gives each card its own MutableInteractionSource, and
            // indication = null suppresses the press ripple; the OpenQuestionAction instance
            // itself serves as the onClick.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(8.dp))
                    .background(
                        color = if (isDarkTheme()) ThemeColors.mcqCardDark else ThemeColors.mcqCardLight
                    )
                    .padding(
                        horizontal = 16.dp,
                        vertical = 14.dp
                    )
                    .composed {
                        // click handling without a ripple indication
                        clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null,
                            onClick = OpenQuestionAction(
                                context = context,
                                mcq = it
                            )
                        )
                    },
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // SpaceBetween keeps the title at the start and pushes the arrow icon to the row's
                // far end.
                Text(
                    text = it.title,
                    color = MaterialTheme.colors.onSurface,
                    style = AppTextStyles.listItemTitle()
                )
                Icon(
                    painter = painterResource(id = R.drawable.ic_right_arrow_thin_rounded),
                    contentDescription = "Arrow"
                )
            }
        }
    }
}
