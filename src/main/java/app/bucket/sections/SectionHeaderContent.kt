/*
 * Draws the header of the subject sheet: a drag handle bar, a centred title naming the bucket, and
 * a subtitle with the subject limit and minutes per subject. Text colours switch on isDarkTheme.
 * The subtitle embeds a 12sp inline slot keyed "clockImg" between its two text parts.
 */
package app.bucket.sections

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.bucket.data.SectionBucket
import app.compose.ThemeColors
import app.compose.AppTextStyles
import app.ui2.isDarkTheme

@Composable
internal fun SectionHeaderContent(bucket: SectionBucket?) {
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        // Drag handle of the sheet
        Box(
            modifier = Modifier
                .padding(top = 12.dp)
                .size(48.dp, 4.dp)
                .clip(RoundedCornerShape(8.dp))
                .background(ThemeColors.handleGrey())
        )
        // The bucket is nullable, so these string templates print "null" for a missing bucket
        // instead of failing.
        Text(
            text = "Select Subjects in ${bucket?.name}",
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .padding(top = 24.dp),
            color = if (isDarkTheme()) {
                ThemeColors.primaryTextDark()
            } else {
                ThemeColors.primaryTextLight()
            },
            textAlign = TextAlign.Center,
            style = AppTextStyles.headingStyle()
        )
        val subtitle = buildAnnotatedString {
            append("Choose max ${bucket?.maxSubjects} subjects  ")
            // This id must match a key in the inlineContent map passed to Text for the slot to be
            // laid out as a placeholder.
            appendInlineContent("clockImg")
            append(" ${bucket?.minutesPerSubject} min per subject")
        }
        // The placeholder reserves a 12sp by 12sp box centred on the text line, and its composable
        // body draws nothing, so the slot shows as blank space.
        val inlineContent = mapOf(
            "clockImg" to InlineTextContent(
                Placeholder(12.sp, 12.sp, PlaceholderVerticalAlign.TextCenter)
            ) { }
        )
        Text(
            text = subtitle,
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .padding(bottom = 16.dp),
            color = if (isDarkTheme()) {
                // Dark theme uses a literal colour here instead of a ThemeColors value.
                Color(0xFFC6CCDA)
            } else {
                ThemeColors.secondaryTextLight()
            },
            textAlign = TextAlign.Center,
            inlineContent = inlineContent,
            style = AppTextStyles.bodyStyle()
        )
    }
}
