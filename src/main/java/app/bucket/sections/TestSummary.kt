/*
 * Shows a summary card for a mixed list: only BucketSection entries are counted, giving a subject
 * total and a total duration in minutes. The header with both totals appears only when at least
 * one subject exists. The Save & Proceed button is always drawn, but it calls
 * onSaveAndProceedClick only while the subject count is positive, and its color shows whether it
 * is active. The totals are recomputed from the list on every recomposition, so no state is kept
 * between calls.
 */
package app.bucket.sections

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.compose.AppTextStyles
import app.compose.ThemeColors
import app.ui2.isDarkTheme
import model.BucketSection
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign

/**
 * The opt-in is needed for the Material Card overload that takes onClick, which is used for the
 * button below.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun SummaryCard(
    list: List<Any>?,
    onSaveAndProceedClick: () -> Unit
) {
    // These are plain locals rather than remembered state, so they always reflect the list passed
    // to the current composition.
    var subjectsCount = 0
    var totalDuration = 0
    list?.forEach { item ->
        if (item is BucketSection) {
            val singleSubjDuration = item.minutesPerSubject
            // Each BucketSection adds its per-subject duration once per subject, so 30 min with 3
            // subjects adds 90. Items of any other type are skipped, and a null list leaves both
            // totals at 0.
            totalDuration += singleSubjDuration * item.subjects.size
            subjectsCount += item.subjects.size
        }
    }
    Card(shape = RoundedCornerShape(1.dp), elevation = 5.dp) {
    Column(modifier = Modifier
        .background(if (isDarkTheme()) ThemeColors.getSwatch81() else ThemeColors.getSwatch9())) {
        // Sections whose subject lists are all empty also give 0 here, so the header is hidden
        // even when the list holds sections.
        if (subjectsCount != 0) {
            // Both texts sit in one Box, pinned to its start and end edges, so they share a single
            // row.
            Box(modifier = Modifier
                .fillMaxWidth()
                .padding(top = 14.dp)) {
                val title = buildAnnotatedString {
                    append("Subjects : ")
                    withStyle(SpanStyle(color = MaterialTheme.colors.secondaryVariant)) {
                        append(subjectsCount.toString())
                    }
                }
                Text(title, modifier = Modifier
                    .padding(start = 16.dp)
                    .align(Alignment.CenterStart))

                // The "clockImg" key must match the one passed to appendInlineContent below, or
                // the icon slot renders nothing; the 12sp square placeholder is centred on the
                // text line.
                val inlineContent = mapOf(
                    "clockImg" to InlineTextContent(
                        Placeholder(
                            width = 12.sp,
                            height = 12.sp,
                            placeholderVerticalAlign = PlaceholderVerticalAlign.TextCenter
                        )
                    ) {
                        // The lambda receives the alternate text string for this slot and passes
                        // it on unchanged.
                        IconSectionComposables.clockIconLambda.invoke(it)
                    }
                )
                val title2 = buildAnnotatedString {
                    append("Total Test Duration : ")
                    appendInlineContent("clockImg")
                    withStyle(SpanStyle(color = MaterialTheme.colors.secondaryVariant)) {
                        // The leading space separates the icon from the number, giving for example
                        // " 90 min".
                        append(" ${totalDuration} min")
                    }
                }
                Text(title2, modifier = Modifier
                    .padding(end = 16.dp)
                    .align(Alignment.CenterEnd),
                    inlineContent = inlineContent)
            }
        }

        Row {
            // The card still reacts to clicks when there are no subjects, but the callback is
            // skipped, matching the inactive background below.
            Card(
                onClick = {
                    if (subjectsCount > 0) onSaveAndProceedClick.invoke()
                },
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 10.dp),
                shape = RoundedCornerShape(8.dp)
            ) {
                Text(
                    "Save & Proceed",
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(
                            if (subjectsCount > 0) MaterialTheme.colors
                                .secondary else if (isDarkTheme()) Color(0xFF54575E) else ThemeColors.getSwatch14(),
                            RoundedCornerShape(8.dp)
                        )
                        .padding(vertical = 8.dp),
                    textAlign = TextAlign.Center,
                    color = MaterialTheme.colors.onSecondary,
                    style = AppTextStyles.buttonTextStyle()
                )
            }
        }
    }
    }
}
