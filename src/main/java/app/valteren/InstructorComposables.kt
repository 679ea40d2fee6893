/*
 * Builds an instructor section as a heading, optional secondary text and a horizontally scrolling
 * row of fixed-size instructor cards. InstructorList owns the section layout and passes each entry
 * of instructorData.list, along with the unchanged openLinkedin callback, to InstructorCard.
 * InstructorCard uses a ConstraintLayout: a tinted header strip, a details column anchored to the
 * header's bottom, and a circular photo centred between the card's top and the details' top so it
 * overlaps both. Each colour is chosen by calling isDarkTheme() where it is used. Remote photo and
 * logo URLs go through addHttpScheme before Coil loads them.
 */
package app.valteren

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import androidx.constraintlayout.compose.ConstraintLayout
import coil.compose.rememberAsyncImagePainter
import com.dornerio.tbapp.models.course.instructorAndValteRen.InstructorData
import com.dornerio.tbapp.models.course.instructorAndValteRen.InstructorDataList
import app.ui2.isDarkTheme
import palette.gradientEndColor
import palette.gradientStartColor
import app.compose.bodyTextStyle
import theme.captionTextStyle
import app.ui.divider.dividerColorDefault
import theme.dividerColorLight
import app.ui.divider.dividerColorStrong
import theme.headingLargeTextStyle
import theme.headingTextStyle
import theme.primaryTextColor
import theme.subtitleTextStyle
import app.ui.ext.addHttpScheme

/**
 * Draws a 308x255dp card whose header (59dp) and details (196dp) heights add up to exactly the
 * card height. Children build on the caller's modifier rather than a fresh Modifier, so anything
 * the caller sets is repeated on each of them; InstructorList passes a plain Modifier.
 */
@Composable
fun InstructorCard(
    modifier: Modifier,
    instructor: InstructorData,
    openLinkedin: (url: String) -> Unit,
) {
    val linkedinIcon = com.dornerio.tbapp.resource_module.R.drawable.ic_linkedin_icon
    ConstraintLayout(
        modifier = modifier
            .height(255.dp)
            .width(308.dp)
            .background(MaterialTheme.colors.surface, RoundedCornerShape(8.dp))
    ) {
        // The header ref only anchors details, and the photo is placed relative to parent and
        // details.
        val (header, photo, details) = createRefs()
        // A null photo leaves image null, and that null is passed to the painter as is.
        val image = instructor.photo?.let {
            it.addHttpScheme()
        }
        val painter = rememberAsyncImagePainter(image)
        // Modifier order matters: the 5dp border ring and the background are drawn over the full
        // 90dp circle, then the 5dp padding and clip inset the picture. zIndex(1f) draws it above
        // the header and details it overlaps.
        Image(
            painter = painter,
            contentDescription = "",
            modifier = modifier
                .constrainAs(photo) {
                    // Top and bottom constraints centre the 90dp photo in the 59dp span above
                    // details, putting its centre at 29.5dp, so it extends from about -15.5dp to
                    // 74.5dp.
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    bottom.linkTo(details.top)
                }
                .size(90.dp)
                .padding(0.dp)
                .border(
                    BorderStroke(5.dp, if (isDarkTheme()) Color(0xCC5B5F69) else Color(0xFFE4EEEB)),
                    CircleShape
                )
                .background(
                    if (isDarkTheme()) Brush.linearGradient(
                        -0.48f to gradientStartColor(),
                        0.7f to gradientEndColor(),
                        start = Offset(200f, 60f),
                        end = Offset(-50f, 300f)
                    ) else Brush.linearGradient(
                        0f to Color(0xFFFDFDFD),
                        0f to Color(0xFFFDFDFD)
                    ),
                    CircleShape
                )
                .padding(5.dp)
                .clip(CircleShape)
                .zIndex(1f),
            contentScale = ContentScale.Crop
        )
        // Only the top corners are rounded, matching the card's 8dp corners, so the strip meets
        // the details area with a straight edge.
        Spacer(
            modifier = modifier
                .constrainAs(header) {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                }
                .fillMaxWidth()
                .height(59.dp)
                .background(
                    if (isDarkTheme()) Color(0x3D057846) else Color(0xFFE6F6F2),
                    RoundedCornerShape(topStart = 8.dp, topEnd = 8.dp, bottomEnd = 0.dp, bottomStart = 0.dp)
                )
        )
        // Content budget: 196dp minus 36dp of vertical padding leaves 160dp. The fixed rows take
        // 15+20+9+18+4+36+2 = 104dp, leaving 56dp for the bio including its own 32dp of padding.
        Column(
            modifier = modifier
                .constrainAs(details) {
                    top.linkTo(header.bottom)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                }
                .fillMaxWidth()
                .height(196.dp)
                .padding(horizontal = 16.dp, vertical = 18.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The 15dp spacer plus the 18dp top padding start the name at about 92dp from the card
            // top, below the photo's lower edge at about 74.5dp.
            Spacer(modifier = modifier.height(15.dp))
            Row(
                modifier = modifier
                    .wrapContentHeight()
                    .wrapContentWidth(),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // A null name draws nothing, but the 8dp spacer after it is still added.
                instructor.name?.let {
                    Text(
                        text = it,
                        modifier = modifier
                            .wrapContentWidth()
                            .height(20.dp),
                        color = if (isDarkTheme()) Color.White else primaryTextColor(),
                        fontWeight = FontWeight.Bold,
                        style = subtitleTextStyle()
                    )
                }
                Spacer(modifier = modifier.width(8.dp))
                // The icon only appears when a link exists. The click handler reads the field
                // again and passes it to openLinkedin without addHttpScheme, unlike the photo and
                // logo URLs.
                if (instructor.linkedInLink != null) {
                    Image(
                        painter = painterResource(id = linkedinIcon),
                        contentDescription = "",
                        modifier = modifier
                            .width(16.dp)
                            .height(16.dp)
                            .clickable {
                                instructor.linkedInLink?.apply {
                                    openLinkedin(this)
                                }
                            }
                    )
                }
            }
            Spacer(modifier = modifier.height(9.dp))
            instructor.shortBio?.let {
                Text(
                    text = it,
                    modifier = modifier
                        .wrapContentWidth()
                        .height(18.dp),
                    color = if (isDarkTheme()) Color.White else primaryTextColor(),
                    fontWeight = FontWeight.Normal,
                    style = captionTextStyle()
                )
            }
            Spacer(modifier = modifier.height(4.dp))
            // When there is no logo, a spacer of the same 36dp height keeps the divider and bio at
            // the same position.
            if (instructor.companyLogo != null) {
                val logo = instructor.companyLogo?.let {
                    it.addHttpScheme()
                }
                val logoPainter = rememberAsyncImagePainter(logo)
                Image(
                    painter = logoPainter,
                    contentDescription = "",
                    modifier = modifier
                        .width(89.dp)
                        .height(36.dp)
                        .padding(horizontal = 0.dp, vertical = 8.dp),
                    contentScale = ContentScale.Fit
                )
            } else {
                Spacer(modifier = modifier.height(36.dp))
            }
            // Divider built from a fresh Modifier, so unlike its siblings it ignores the caller's
            // modifier.
            Spacer(
                modifier = Modifier
                    .height(2.dp)
                    .fillMaxWidth()
                    .background(if (isDarkTheme()) dividerColorStrong else dividerColorLight())
            )
            // The bio is capped at three lines inside a vertical scroll container; a null fullBio
            // leaves the area below the divider empty.
            instructor.fullBio?.let {
                Text(
                    text = it,
                    modifier = modifier
                        .align(Alignment.CenterHorizontally)
                        .wrapContentHeight()
                        .fillMaxWidth()
                        .padding(horizontal = 0.dp, vertical = 16.dp)
                        .verticalScroll(rememberScrollState()),
                    color = if (isDarkTheme()) dividerColorDefault else dividerColorStrong,
                    fontWeight = FontWeight.Normal,
                    maxLines = 3,
                    style = bodyTextStyle()
                )
            }
        }
    }
}

/**
 * Renders the section heading, optional secondary text and the card row. The source string only
 * affects the heading's colour and style.
 */
@Composable
fun InstructorList(
    modifier: Modifier,
    instructorData: InstructorDataList,
    openLinkedin: (url: String) -> Unit,
    source: String
) {
    // Context is needed only to resolve the heading string resource.
    val context = LocalContext.current
    Column(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight(),
        horizontalAlignment = Alignment.Start
    ) {
        // "course_landing_page" and "skill_landing_page" use onSurface; any other source uses a
        // colour based on the theme. Only "skill_landing_page" gets the larger heading style. For
        // example, "course_landing_page" gets onSurface with headingTextStyle.
        Text(
            text = context.getString(com.dornerio.tbapp.select.R.string.meet_your_instructor),
            modifier = Modifier
                .wrapContentWidth()
                .wrapContentHeight()
                .padding(horizontal = 18.dp, vertical = 5.dp)
                .align(Alignment.Start),
            color = if (source == "course_landing_page"|| source == "skill_landing_page") MaterialTheme.colors.onSurface else if (isDarkTheme()) dividerColorDefault else dividerColorStrong,
            fontWeight = FontWeight.Bold,
            style = if (source == "skill_landing_page") headingLargeTextStyle() else headingTextStyle()
        )
        Spacer(modifier = Modifier.height(2.dp))
        // Null and empty secondary text are treated the same. With text, the gap below it is 24dp;
        // without text, a single 20dp spacer follows the 2dp one.
        if (!instructorData.secondaryText.isNullOrEmpty()) {
            Text(
                text = instructorData.secondaryText!!,
                modifier = Modifier
                    .wrapContentWidth()
                    .wrapContentHeight()
                    .padding(horizontal = 18.dp, vertical = 5.dp)
                    .align(Alignment.Start),
                color = if (isDarkTheme()) dividerColorDefault else dividerColorStrong,
                fontWeight = FontWeight.Normal,
                style = captionTextStyle()
            )
            Spacer(modifier = Modifier.height(24.dp))
        } else {
            Spacer(modifier = Modifier.height(20.dp))
        }
        // A null or empty list draws no row at all, so the section ends after the spacer.
        if (!instructorData.list.isNullOrEmpty()) {
            LazyRow(
                modifier = Modifier,
                contentPadding = PaddingValues(horizontal = 12.dp),
                horizontalArrangement = Arrangement.spacedBy(12.dp)
            ) {
                // The let repeats the null check so items receives a non-null list. Each card gets
                // a fresh Modifier and the same openLinkedin callback.
                instructorData.list?.let { list ->
                    items(list) { instructor ->
                        InstructorCard(
                            modifier = Modifier,
                            instructor,
                            openLinkedin
                        )
                    }
                }
            }
        }
    }
}
