/*
 * Renders a horizontally scrolling row of faculty cards, each showing a photo over a gradient, the
 * name, a pitch caption and, when an achievement exists, a one-line short bio. showFacultyList
 * passes the shared disabled flag and click callback to every card, and a click reports only the
 * card's facultyId. Screen orientation is read in both functions: landscape gives narrower cards
 * and smaller side padding. The caption text comes from formatPitch, which picks one pitch entry
 * by type.
 */
package faculty.ui

import android.content.res.Configuration
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter
import com.dornerio.tbapp.models.tb_super.faculty.GoalFaculty
import com.dornerio.tbapp.models.tb_super.faculty.GoalFacultyMarketingProperties
import components.EllipsizedText
import theme.bodyStyle
import designsystem.captionStyle
import designsystem.facultyBorderDark
import designsystem.facultyGradientDark
import theme.secondaryTextColor
import theme.shadowColor
import theme.titleStyle
import app.ui.ext.toImageUrl
import app.modifiers.coloredShadow
import app.ui2.isDarkTheme

@Composable
fun showFacultyList(
    facultyList: List<GoalFaculty>,
    isDisabled: Boolean = false,
    modifier: Modifier = Modifier,
    onIndividualFacultyClick: (String) -> Unit,
) {
    // Read from the current configuration, so a rotation recomposes the row with the other
    // padding.
    val isLandscape =
        LocalConfiguration.current.orientation == Configuration.ORIENTATION_LANDSCAPE

    // Landscape gets 12dp on both sides and portrait gets 16dp; neither adds vertical padding.
    val contentPadding =
        if (isLandscape) PaddingValues(horizontal = 12.dp) else PaddingValues(
            start = 16.dp,
            end = 16.dp,
        )
    LazyRow(
        modifier = modifier,
        contentPadding = contentPadding,
        horizontalArrangement = Arrangement.spacedBy(10.dp),
    ) {
        items(facultyList) { faculty ->
            showFacultyCard(faculty, isDisabled, onIndividualFacultyClick)
        }
    }
}

@Composable
fun showFacultyCard(
    goalFaculty: GoalFaculty,
    isDisabled: Boolean,
    onClick: (String) -> Unit,
) {
    val isLandscape =
        LocalConfiguration.current.orientation == Configuration.ORIENTATION_LANDSCAPE
    // One number sets both the column width and the square image size, so the photo always spans
    // the full card width: 90dp in landscape, 109dp in portrait.
    val cardWidth = if (isLandscape) 90 else 109
    // Clipping comes before clickable, so the touch area and ripple follow the 16dp rounded
    // corners. When isDisabled is true the click is switched off and onClick is never called.
    Column(
        modifier = Modifier
            .width(cardWidth.dp)
            .wrapContentHeight()
            .clip(RoundedCornerShape(16.dp))
            .clickable(enabled = !isDisabled) { onClick(goalFaculty.facultyId) },
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Drawn through the background modifier, so it sits behind the photo and shows through
        // while the image is loading or wherever it is transparent.
        val gradient = Brush.verticalGradient(
            if (isDarkTheme()) listOf(facultyGradientDark, Color(0x2CF04354))
            else listOf(Color.White, Color(0x14F04354))
        )
        // Both themes currently use the same shadow
        val shadowModifier = if (isDarkTheme()) {
            Modifier.coloredShadow(MaterialTheme.colors.shadowColor, 0.4f, 16.dp, 2.dp, 4.dp, 0.dp)
        } else {
            Modifier.coloredShadow(MaterialTheme.colors.shadowColor, 0.4f, 16.dp, 2.dp, 4.dp, 0.dp)
        }
        val context = LocalContext.current
        // With no photo the painter gets a null model, so the card shows only the gradient and
        // border.
        val imageUrl = goalFaculty.properties.photo?.toImageUrl()
        val painter = rememberAsyncImagePainter(imageUrl)
        Image(
            painter = painter,
            contentDescription = null,
            modifier = shadowModifier
                .clip(RoundedCornerShape(16.dp))
                .size(cardWidth.dp)
                .border(
                    2.dp,
                    if (isDarkTheme()) facultyBorderDark else Color.White,
                    RoundedCornerShape(16.dp),
                )
                .background(gradient, RoundedCornerShape(16.dp)),
        )
        Spacer(modifier = Modifier.height(10.dp))
        // Disabled cards draw the name in onSurface instead of onBackground.
        val nameColor =
            if (!isDisabled) MaterialTheme.colors.onBackground else MaterialTheme.colors.onSurface
        // Long names wrap to at most two centred lines and are then cut with an ellipsis.
        Text(
            text = goalFaculty.properties.name,
            modifier = Modifier
                .wrapContentWidth()
                .padding(end = 2.dp)
                .align(Alignment.CenterHorizontally),
            color = nameColor,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
            style = titleStyle,
        )
        Spacer(modifier = Modifier.height(4.dp))
        // Uses the pitch entry whose type is "selections". If none exists the caption is a single
        // space, which keeps the card's line layout.
        Text(
            text = goalFaculty.marketingProperties.formatPitch("selections"),
            modifier = Modifier
                .wrapContentWidth()
                .padding(end = 2.dp),
            color = MaterialTheme.colors.secondaryTextColor,
            style = captionStyle,
        )
        Spacer(modifier = Modifier.height(2.dp))
        // The bio line depends on achievement being present, but it shows shortBio. A missing
        // shortBio gives an empty, one-line text.
        if (goalFaculty.properties.achievement != null) {
            val subjectMatter = goalFaculty.properties.shortBio ?: ""
            EllipsizedText(
                subjectMatter,
                Modifier
                    .wrapContentWidth()
                    .padding(start = 2.dp, end = 2.dp),
                bodyStyle.copy(color = MaterialTheme.colors.secondaryTextColor),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
        }
    }
}

// Builds "<count> <heading>" from the first pitch of the given type
fun GoalFacultyMarketingProperties.formatPitch(type: String): String {
    // Takes the first matching pitch. Missing parts become empty strings, so count "120" with
    // heading "Selections" gives "120 Selections", and a null pitch list or no match gives " ".
    return pitch?.find { it.type == type }.let { (it?.count ?: "") + " " + (it?.heading ?: "") }
}
