/*
 * Draws one selectable card for a BucketSection, followed by a one-line footer that shows
 * selection status and time. The card keeps no selection state of its own: it reads item.subjects
 * and item.isChecked, and it reports taps through the two callbacks. Optional sections send the
 * name with the toggled checked value, and other sections send only the name. The subject count,
 * checked through isAnySubjectAdded, decides the border, surface, footer wording and tint colors
 * together, so these always agree with each other.
 */
package app.bucket.sections

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.material.Checkbox
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.google.accompanist.flowlayout.FlowRow
import com.dornerio.tbapp.test.R
import model.BucketSection
import theme.cardSurfaceDark
import theme.cardSurfaceLight
import theme.mediumTextStyle
import theme.outlineGrayDark
import theme.outlineGrayLight
import theme.regularTextStyle
import theme.secondaryTextColor
import theme.selectedOutlineDark
import theme.selectedOutlineLight
import theme.selectedSurfaceLight
import theme.selectedTextColor
import theme.titleGrayLight
import app.ui2.isDarkTheme

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun SubjectCard(
    item: BucketSection,
    onSelectBucket: (String) -> Unit,
    onOptionalBucketClick: (String, Boolean) -> Unit
) {
    val context = LocalContext.current
    // Empty subjects change both the title color and the title style, and they skip the subject
    // row entirely.
    val hasSubjects = item.subjects.isNotEmpty()
    var isExpanded by remember {
        mutableStateOf(true)
    }
    val totalSubjects = item.subjects.size
    // Every selected-versus-unselected choice below (border, surface, background, footer text and
    // tint) depends on this one flag.
    val isSubjectAdded = isAnySubjectAdded(totalSubjects)
    Column(
        modifier = Modifier
            .padding(
                start = 16.dp,
                end = 16.dp,
                top = 24.dp
            )
    ) {
        val borderStroke = if (isSubjectAdded) {
            BorderStroke(0.5.dp, if (isDarkTheme()) selectedOutlineDark else selectedOutlineLight)
        } else {
            BorderStroke(0.5.dp, if (isDarkTheme()) outlineGrayDark else outlineGrayLight)
        }
        val surfaceColor = if (isSubjectAdded) {
            // faint blue tint for added buckets in the dark theme
            if (isDarkTheme()) Color(0x080033BA) else selectedSurfaceLight
        } else {
            if (isDarkTheme()) cardSurfaceDark else cardSurfaceLight
        }
        // A tap on the whole card follows the same optional-versus-required split as the trailing
        // control, so both paths send the same callbacks.
        Surface(
            onClick = {
                if (item.isOptional) {
                    // The new value is the negation of the current item.isChecked, so the caller
                    // must update the item for the next tap to toggle back.
                    onOptionalBucketClick.invoke(
                        item.name,
                        !item.isChecked
                    )
                } else {
                    onSelectBucket.invoke(item.name)
                }
            },
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(8.dp),
            color = surfaceColor,
            border = borderStroke,
            elevation = 10.dp,
        ) {
            // This background fills the padded content box inside the Surface. In the light theme
            // it repeats the surface colors, while in the dark theme a selected card uses a
            // separate fixed value here.
            val backgroundColor = if (isSubjectAdded) {
                if (isDarkTheme()) Color(0) else selectedSurfaceLight
            } else {
                if (isDarkTheme()) cardSurfaceDark else cardSurfaceLight
            }
            Box(
                modifier = Modifier
                    .padding(16.dp)
                    .background(backgroundColor)
            ) {
                Column(
                    modifier = Modifier.align(Alignment.CenterStart)
                ) {
                    val subjects = item.subjects
                    // A section with subjects shows its title in the selected text color with the
                    // medium style; otherwise it uses gray with the regular style.
                    val titleColor = if (hasSubjects) {
                        MaterialTheme.colors.selectedTextColor
                    } else {
                        if (isDarkTheme()) outlineGrayLight else titleGrayLight
                    }
                    Text(
                        text = item.title ?: "",
                        color = titleColor,
                        style = if (hasSubjects) mediumTextStyle else regularTextStyle,
                    )
                    if (hasSubjects) {
                        // Each subject is a separate Text, so FlowRow wraps lines only between
                        // subjects and never inside a title.
                        FlowRow {
                            subjects.forEachIndexed { index, subject ->
                                val isLast = index == subjects.size - 1
                                // Each title except the last gets a trailing comma. For example,
                                // [A, B, C] renders "A, ", "B, " and "C". A null subject or null
                                // title becomes an empty string, so a non-last null still shows ",
                                // ".
                                val title = if (isLast) subject?.title ?: "" else "${subject?.title ?: ""}, "

                                Text(
                                    text = title,
                                    color = MaterialTheme.colors.selectedTextColor,
                                    style = regularTextStyle,
                                )
                            }
                        }
                    }
                }
                // Optional sections show a checkbox, and other sections show a down-arrow image in
                // the same end-aligned slot.
                if (item.isOptional) {
                    Checkbox(
                        checked = item.isChecked,
                        onCheckedChange = { onOptionalBucketClick.invoke(item.name, it) },
                        modifier = Modifier.align(Alignment.CenterEnd)
                    )
                } else {
                    Image(
                        painter = painterResource(id = R.drawable.ic_artboard__down_arrow),
                        contentDescription = "",
                        modifier = Modifier
                            .align(Alignment.CenterEnd)
                            .size(16.dp, 9.dp),
                        contentScale = ContentScale.Crop
                    )
                }
            }
        }
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 2.dp)
        ) {
            // The tick icon is prepended only when subjects exist, so an optional section with
            // subjects shows the tick before " (Optional)". The wording picks optional first, then
            // added, then the choose prompt. For example, with 3 subjects the text is " 3 Subject
            // Added".
            val tickText = buildAnnotatedString {
                if (isSubjectAdded) {
                    appendInlineContent(id = "tick")
                }
                if (item.isOptional) {
                    append(" (Optional)")
                } else if (isSubjectAdded) {
                    append(" $totalSubjects Subject Added")
                } else {
                    append(" Choose max ${item.maxSubjects} subjects")
                }
            }
            // The "tick" key must match the id passed to appendInlineContent above, or the
            // placeholder has no content to draw.
            val tickInlineContent = mapOf(
                "tick" to InlineTextContent(
                    Placeholder(16.sp, 16.sp, PlaceholderVerticalAlign.TextCenter)
                ) {
                    Icon(
                        imageVector = Icons.Filled.Check,
                        contentDescription = ""
                    )
                }
            )
            // Minutes are multiplied by the count only for non-optional sections that have
            // subjects. For example, 15 minutes per subject with 3 subjects gives " 45 mins".
            // Optional sections always show the per-subject value as " N mins", and an empty
            // required section shows " N min per subject".
            val clockText = buildAnnotatedString {
                appendInlineContent(id = "clock")
                if (item.isOptional) {
                    append(" ${item.minutesPerSubject} mins")
                } else if (isSubjectAdded) {
                    append(" ${item.minutesPerSubject * totalSubjects} mins")
                } else {
                    append(" ${item.minutesPerSubject} min per subject")
                }
            }
            // The "clock" key must match the id used in clockText, which always includes the clock
            // icon.
            val clockInlineContent = mapOf(
                "clock" to InlineTextContent(
                    Placeholder(12.sp, 12.sp, PlaceholderVerticalAlign.TextCenter)
                ) {
                    Image(
                        painter = painterResource(id = R.drawable.ic_clock_new_black),
                        contentDescription = "",
                        modifier = Modifier.fillMaxSize(),
                        colorFilter = ColorFilter.tint(
                            if (isSubjectAdded) MaterialTheme.colors.secondaryVariant else outlineGrayDark
                        )
                    )
                }
            )
            // Both footer texts share one Box: the status aligns to the start and the time aligns
            // to the end. Each text is limited to one line, so long text is cut off rather than
            // wrapping under the other.
            Text(
                text = tickText,
                modifier = Modifier
                    .padding(start = 16.dp)
                    .align(Alignment.CenterStart),
                color = if (isSubjectAdded) MaterialTheme.colors.secondaryVariant else MaterialTheme.colors.secondaryTextColor,
                maxLines = 1,
                inlineContent = tickInlineContent,
            )
            Text(
                text = clockText,
                modifier = Modifier
                    .padding(end = 16.dp)
                    .align(Alignment.CenterEnd),
                color = if (isSubjectAdded) MaterialTheme.colors.secondaryVariant else MaterialTheme.colors.secondaryTextColor,
                maxLines = 1,
                inlineContent = clockInlineContent,
            )
        }
    }
}

/**
 * Returns true for any positive count, so zero or a negative count both count as nothing added.
 */
fun isAnySubjectAdded(count: Int): Boolean {
    return count > 0
}
