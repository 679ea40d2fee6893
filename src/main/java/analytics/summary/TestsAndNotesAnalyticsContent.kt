/*
 * Draws a card with two side-by-side progress figures, tests attempted and notes read, taken from
 * one TestsAndNotesAnalyticsUiData. AnalyticsContent gives each section an equal share of the row.
 * Each section pairs a theme-dependent icon with ProgressStat, which stacks a label over an
 * "attempted/total" figure. The sections pass the total already prefixed with a slash, so
 * ProgressStat only joins the two strings and styles the second one more quietly.
 */
package analytics.summary

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import appearance.isDarkMode
import com.dornerio.tbapp.models.tb_super.analytics.ui.TestsAndNotesAnalyticsUiData
import com.dornerio.tbapp.resource_module.R
import theme.labelStyle
import theme.mutedText
import theme.statValueStyle

@Composable
fun AnalyticsContent(uiData: TestsAndNotesAnalyticsUiData) {
    Card(
        modifier = Modifier
            .wrapContentHeight()
            .padding(start = 1.dp, end = 1.dp, bottom = 3.dp),
        shape        = RoundedCornerShape(12.dp),
        elevation    = 2.dp,
    ) {

        // Background and padding are set on the inner row, so the 15dp inset is painted in the
        // surface colour, while the card's own small padding lies outside it.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(MaterialTheme.colors.surface)
                .padding(15.dp),
            horizontalArrangement             = Arrangement.Center,
            verticalAlignment   = Alignment.CenterVertically,
        ) {

            // Equal weights of 3 split the row's width evenly between the two sections. Only their
            // ratio matters, so 3 and 3 behave like 1 and 1.
            TestsSection(
                uiData = uiData,
                modifier = Modifier.weight(3.0f)
            )

            NotesSection(
                uiData = uiData,
                modifier = Modifier.weight(3.0f)
            )

        }
    }
}

/**
 * Returns the dark-mode drawable when isDarkMode() is true and the default group icon otherwise;
 * notesIconRes below follows the same rule.
 */
@Composable
fun testsIconRes(): Int =
    if (isDarkMode()) R.drawable.ic_test_analytics_dark
    else R.drawable.ic_group_test

@Composable
fun TestsSection(
    modifier: Modifier = Modifier,
    uiData: TestsAndNotesAnalyticsUiData,
) {
    // Because wrapContentWidth comes after the caller's weight, the row keeps its content width
    // inside the weighted slot and is centred there by default instead of being stretched.
    Row(
        modifier = modifier.wrapContentWidth(),
        horizontalArrangement          = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {

        Image(
            painter       = painterResource(testsIconRes()),
            contentDescription = stringResource(R.string.tests_attempted_label),
            modifier      = Modifier.align(Alignment.CenterVertically),
        )

        // The slash is added here rather than in ProgressStat, so 7 attempted out of 20 arrive as
        // "7" and "/20" and render as "7/20".
        ProgressStat(
            modifier      = Modifier.align(Alignment.CenterVertically),
            labelTitle = stringResource(R.string.tests_attempted_label),
            attempted = "${uiData.testsAttempted}",
            total = "/${uiData.totalTests}"
        )
    }
}


@Composable
fun notesIconRes(): Int =
    if (isDarkMode()) R.drawable.ic_notes_analytics_dark
    else          R.drawable.ic_group_notes

@Composable
fun NotesSection(
    modifier: Modifier = Modifier,
    uiData: TestsAndNotesAnalyticsUiData,
) {
    // The row asks for Top alignment, but both children override it with align(CenterVertically),
    // so they end up centred just as in TestsSection.
    Row(
        modifier = modifier.wrapContentWidth(),
        horizontalArrangement             = Arrangement.Start,
        verticalAlignment   = Alignment.Top,
    ) {

        Image(
            painter  = painterResource(notesIconRes()),
            contentDescription = stringResource(R.string.notes_read_label),
            modifier = Modifier.align(Alignment.CenterVertically),
        )

        ProgressStat(
            modifier      = Modifier.align(Alignment.CenterVertically),
            labelTitle = stringResource(R.string.notes_read_label),
            attempted = "${uiData.notesRead}",
            total = "/${uiData.totalNotes}"
        )
    }
}

/**
 * Takes the figure as two pre-formatted strings rather than numbers, so any prefix such as the
 * slash must come from the caller.
 */
@Composable
fun ProgressStat(
    modifier: Modifier = Modifier,
    labelTitle: String,
    attempted: String,
    total: String
) {
    Column(
        modifier = modifier.padding(start = 15.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text     = labelTitle,
            style    = labelStyle,
            color   = MaterialTheme.colors.onSurface,
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.Start)
                .padding(end = 5.dp),
        )
        // Builds one annotated string. The attempted part uses statValueStyle in onSurface, while
        // the span around the total overrides it with the muted colour, 14sp and light weight, so
        // in "7/20" only "/20" is smaller and greyed.
        Text(
            text = buildAnnotatedString {
                append(attempted)
                withStyle(
                    SpanStyle(
                        color  = MaterialTheme.colors.mutedText,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Light
                    )
                ) { append(total)}
            },
            style    = statValueStyle,
            color   = MaterialTheme.colors.onSurface,
            modifier = Modifier.fillMaxWidth().padding(top = 4.dp, end = 5.dp)
        )
    }
}
