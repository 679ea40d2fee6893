/*
 * Builds a Compose card that summarizes attempted questions from a TotalQuestionsAttemptedUiData.
 * showAttemptedCard draws showAttemptedCountHeader first. Then, depending on uiData.emptyState, it
 * draws either showEmptyState or showAttemptedSummary, which fills a two-by-two grid of
 * showStatRow tiles. Each tile is a ConstraintLayout whose icon, label and value are placed by
 * ParentStartConstraint, ValueLabelConstraint and LabelConstraint, all anchored to the icon.
 * isDarkModeEnabled is read to choose the tile background and the header icon, and the
 * SuperEventListener is passed down only to the empty-state button.
 */
package analytics.summary

import theme.cardBackground
import analyticstheme.emptyStateBackground
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import buttons.ActionButton
import com.dornerio.tbapp.models.tb_super.analytics.ui.TotalQuestionsAttemptedUiData
import com.dornerio.tbapp.resource_module.R
import darkmode.isDarkModeEnabled
import listeners.SuperEventListener
import theme.darkStatCardBackground
import theme.largeTextStyle
import theme.lightStatCardBackground
import theme.secondaryText
import theme.smallTextStyle

/**
 * Lays out four stat tiles as two rows of two; the correct and incorrect counts are turned into
 * text here, while accuracy and speed arrive already formatted in uiData.
 */
@Composable
fun showAttemptedSummary(uiData: TotalQuestionsAttemptedUiData) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 10.dp)
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceEvenly
        ) {
            // Each tile gets weight 1f, so the two tiles in a row share its width in equal halves.
            showStatRow(
                modifier = Modifier.weight(1f),
                iconRes = R.drawable.ic_analytics_correct,
                labelRes = R.string.practice_correct,
                value = uiData.correctQuestions.toString()
            )
            showStatRow(
                modifier = Modifier.weight(1f),
                iconRes = R.drawable.ic_analytics_incorrect,
                labelRes = R.string.practice_incorrect,
                value = uiData.incorrectQuestions.toString()
            )
        }
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceEvenly
        ) {
            showStatRow(
                modifier = Modifier.weight(1f),
                iconRes = R.drawable.ic_analytics_accuracy,
                labelRes = R.string.practice_accuracy,
                value = uiData.accuracyPercentText
            )
            showStatRow(
                modifier = Modifier.weight(1f),
                iconRes = R.drawable.ic_analytics_speed,
                labelRes = R.string.speed,
                value = uiData.speedText
            )
        }
    }
}

/**
 * Shown in place of the stat grid when uiData.emptyState is true, with a centered message over a
 * button that leads to practice.
 */
@Composable
fun showEmptyState(modifier: Modifier = Modifier, onPractice: SuperEventListener? = null) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 15.dp)
            .background(emptyStateBackground, RoundedCornerShape(8.dp)),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = stringResource(R.string.test_attempted_empty_label),
            modifier = Modifier
                .padding(start = 20.dp, top = 15.dp, end = 20.dp),
            color = MaterialTheme.colors.secondaryText,
            textAlign = TextAlign.Center,
            style = smallTextStyle
        )
        // Because of the safe call, when onPractice is null the button still appears but a tap
        // does nothing.
        ActionButton(
            modifier = Modifier
                .padding(vertical = 10.dp),
            text = stringResource(id = R.string.go_to_practice),
            contentPadding = PaddingValues(horizontal = 10.dp),
            onClick = { onPractice?.onGoToPracticeClicked() }
        )
    }
}

/**
 * Draws one stat tile with an 18dp icon at the top, the label under it and the value at the
 * bottom; label and value are centered on the icon's column rather than on the whole tile.
 */
@Composable
fun showStatRow(modifier: Modifier = Modifier, iconRes: Int, @StringRes labelRes: Int, value: String) {
    // Read once per composition so the tile background follows the current dark-mode setting,
    // using the themed dark color in dark mode and the fixed light color otherwise.
    val isDark = isDarkModeEnabled()
    Box(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(2.dp)
    ) {
        ConstraintLayout(
            modifier = Modifier
                .fillMaxWidth()
                .background(
                    if (isDark) MaterialTheme.colors.darkStatCardBackground
                    else lightStatCardBackground,
                    RoundedCornerShape(8.dp)
                )
                .padding(horizontal = 10.dp, vertical = 14.dp)
        ) {
            // One reference per child; the constraint objects below link to these, so the icon's
            // reference is the anchor for both texts.
            val (icon, label, valueText) = createRefs()
            Image(
                painter = painterResource(iconRes),
                contentDescription = stringResource(labelRes),
                modifier = Modifier
                    .constrainAs(icon, ParentStartConstraint)
                    .width(18.dp)
                    .height(18.dp)
            )
            // remember keyed on the references keeps the same constraint object across
            // recompositions as long as those references are unchanged.
            Text(
                text = stringResource(id = labelRes),
                modifier = Modifier.constrainAs(label, remember(icon, valueText) { ValueLabelConstraint(icon, valueText) }),
                color = MaterialTheme.colors.secondaryText,
                style = smallTextStyle
            )
            // The value sits on the tile's bottom edge through LabelConstraint, and the label's
            // fillToConstraints height stretches over whatever space remains between the icon and
            // this value.
            Text(
                text = value,
                modifier = Modifier.constrainAs(valueText, remember(icon) { LabelConstraint(icon) }),
                color = MaterialTheme.colors.primaryVariant,
                style = smallTextStyle
            )
        }
    }
}

/**
 * Header shared by both card states: an icon beside a title, over a line that combines the total
 * count with the weekly figure.
 */
@Composable
fun showAttemptedCountHeader(uiData: TotalQuestionsAttemptedUiData) {
    Row(
        horizontalArrangement = Arrangement.End,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painter = painterResource(studyHoursIcon()),
            contentDescription = stringResource(R.string.total_study_hours_title),
            modifier = Modifier
        )
        Column(modifier = Modifier.padding(horizontal = 15.dp)) {
            Text(
                text = stringResource(R.string.total_question_attempted_title),
                color = MaterialTheme.colors.primaryVariant,
                style = smallTextStyle
            )
            // The total count uses largeTextStyle, while the weekly text and its label are 10sp
            // spans; for a total of 120, the line reads 120, two spaces,
            // lastWeekQuestionsAttemptedText, one space, then the label.
            Text(
                text = buildAnnotatedString {
                    append(uiData.totalQuestionsAttempted.toString())
                    withStyle(
                        SpanStyle(
                            color = MaterialTheme.colors.primaryVariant,
                            fontSize = 10.sp,
                            fontWeight = FontWeight.Normal,
                            letterSpacing = 0.25.sp
                        )
                    ) {
                        append("  " + uiData.lastWeekQuestionsAttemptedText)
                        append(buildAnnotatedString {
                            // This nested span overrides the outer span's color and weight, so the
                            // label shows in secondaryText at semibold while keeping the 10sp
                            // size.
                            withStyle(
                                SpanStyle(
                                    color = MaterialTheme.colors.secondaryText,
                                    fontSize = 10.sp,
                                    fontWeight = FontWeight.SemiBold,
                                    letterSpacing = 0.25.sp
                                )
                            ) {
                                append(" " + stringResource(R.string.question_attempted_percent_change_label))
                            }
                        })
                    }
                },
                modifier = Modifier.padding(top = 3.dp),
                color = MaterialTheme.colors.primaryVariant,
                style = largeTextStyle
            )
        }
    }
}

/**
 * Entry point for the card: the header is always drawn, and uiData.emptyState alone decides
 * whether the empty-state prompt or the stat grid follows it.
 */
@Composable
fun showAttemptedCard(
    uiData: TotalQuestionsAttemptedUiData,
    onPractice: SuperEventListener?
) {
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(start = 1.dp, end = 1.dp, bottom = 3.dp),
        shape = RoundedCornerShape(12.dp),
        elevation = 2.dp
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(cardBackground)
                .padding(15.dp)
        ) {
            showAttemptedCountHeader(uiData = uiData)
            if (uiData.emptyState) {
                showEmptyState(
                    modifier = Modifier,
                    onPractice = onPractice
                )
            } else {
                showAttemptedSummary(uiData = uiData)
            }
        }
    }
}

/**
 * Chooses the header icon from the current dark-mode setting, returning one drawable id in dark
 * mode and another otherwise.
 */
@Composable
@DrawableRes
fun studyHoursIcon(): Int {
    return if (isDarkModeEnabled()) R.drawable.ic_question_analytics_dark else R.drawable.ic_test
}
