/*
 * Draws a guest speaker section: a heading, an optional line of secondary text and a
 * sideways-scrolling row with one SpeakerCard per entry in the speaker list. ValteRenSection reads
 * the GuestSpeakerList and passes each GuestSpeakerData, with the same openLinkedin callback, to
 * SpeakerCard. SpeakerCard builds each part of the card only from the fields that are not null.
 * Colours depend on isDarkTheme, and in the section heading also on pageName. The file keeps no
 * state of its own beyond the row's remembered scroll position.
 */
package app.valteren

import app.course.theme.imageGradientEndColor
import app.course.theme.imageGradientStartColor
import app.ui2.isDarkTheme
import app.ui.ext.addHttpScheme
import app.compose.bodyTextStyle
import app.ui.theme.sectionTitleTextStyle
import app.ui.theme.skillSectionTitleTextStyle
import app.ui.theme.speakerCardTextColor
import app.ui.theme.speakerNameTextStyle
import app.compose.swatch22
import app.compose.swatch31
import app.compose.swatch82
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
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
import androidx.constraintlayout.compose.ConstraintLayout
import coil.compose.rememberAsyncImagePainter
import com.dornerio.tbapp.models.course.instructorAndValteRen.GuestSpeakerData
import com.dornerio.tbapp.models.course.instructorAndValteRen.GuestSpeakerList
import com.dornerio.tbapp.select.R

/**
 * Fixed-size card with the speaker photo at its start and the details beside it: the name, a LinkedIn
 * icon, a bio of up to two lines and an optional company logo. `openLinkedin` receives the
 * LinkedIn link string as stored.
 */
@Composable
fun SpeakerCard(
    modifier: Modifier,
    guestSpeaker: GuestSpeakerData,
    openLinkedin: (String) -> Unit,
) {
    // The icon comes from the resource module's R, while the heading string in ValteRenSection
    // comes from the select module's R.
    val linkedinIcon = com.dornerio.tbapp.resource_module.R.drawable.ic_linkedin_icon
    // Both colour lists end in the theme's surface colour, so the card background fades from the
    // first colour into the surface.
    val gradientColors = if (isDarkTheme()) {
        listOf(Color(0x3D057846), MaterialTheme.colors.surface)
    } else {
        listOf(swatch31, MaterialTheme.colors.surface)
    }
    // Padding comes before background, so the gradient and rounded shape fill only the inner area:
    // 308 - 2*8 = 292dp wide and 182 - 2*16 = 150dp high. The radial gradient is centred on that
    // area's top-left corner with a radius of 500 pixels.
    ConstraintLayout(
        modifier = modifier
            .height(182.dp)
            .width(308.dp)
            .padding(
                start = 8.dp,
                top = 16.dp,
                end = 8.dp,
                bottom = 16.dp
            )
            .background(
                Brush.radialGradient(
                    gradientColors,
                    Offset(0f, 0f),
                    500f,
                ),
                RoundedCornerShape(8.dp)
            )
    ) {
        // One reference is for the photo box and one for the text content placed after it.
        val (imageRef, contentRef) = createRefs()

        // Like the other children here, this box builds on the caller's modifier rather than a
        // fresh Modifier, so whatever the caller passes is applied again to each child. The 16dp
        // padding comes before the background, so the gradient covers only the inner 72 x 118dp.
        Box(
            modifier = modifier
                .width(104.dp)
                .height(150.dp)
                .padding(horizontal = 16.dp, vertical = 16.dp)
                .constrainAs(imageRef) {
                    // The photo runs down the card's start, over the card's 150dp inner height.
                    start.linkTo(parent.start)
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                }
                .background(
                    Brush.linearGradient(
                        -0.48f to imageGradientStartColor,
                        0.7f to imageGradientEndColor,
                        start = Offset(200f, 60f),
                        end = Offset(-50f, 300f),
                    ),
                    RoundedCornerShape(8.dp)
                )
        ) {
            // The photo link is passed through addHttpScheme before Coil loads it. The requested
            // 114 x 180dp is limited by the box's 72 x 118dp inner space. ContentScale.Inside only
            // scales the image down, keeping its aspect ratio.
            Image(
                painter = rememberAsyncImagePainter(guestSpeaker.photo?.addHttpScheme()),
                contentDescription = "",
                modifier = modifier
                    .width(114.dp)
                    .height(180.dp)
                    .clip(RoundedCornerShape(8.dp)),
                contentScale = ContentScale.Inside,
            )

            // Dark fade over the bottom of the photo
            Spacer(
                modifier = Modifier
                    .height(50.dp)
                    .fillMaxWidth()
                    .align(Alignment.BottomCenter)
                    .background(
                        Brush.verticalGradient(
                            listOf(
                                Color.Black.copy(alpha = 0f),
                                Color.Black.copy(alpha = 1f),
                            )
                        ),
                        RoundedCornerShape(8.dp)
                    )
            )
        }

        // This nested layout holds the speaker details and the optional company logo. It runs the
        // full card height, with 16dp padding on every side.
        ConstraintLayout(
            modifier = modifier
                .constrainAs(contentRef) {
                    // Start and end are both linked, so content narrower than the space between
                    // the photo and the card's end sits centred in that space.
                    start.linkTo(imageRef.end)
                    // The content stands beside the photo, from the parent's top to its bottom, so
                    // it fills the card's height.
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                    end.linkTo(parent.end)
                }
                .wrapContentWidth()
                .fillMaxHeight()
                .padding(horizontal = 16.dp, vertical = 16.dp)
        ) {
            // The logo reference is always created, but it is only used when a company logo is
            // present.
            val (detailsRef, companyLogoRef) = createRefs()

            // Because it is linked to both top and bottom, the details column is centred
            // vertically in the content area.
            Column(
                modifier = modifier
                    .constrainAs(detailsRef) {
                        start.linkTo(parent.start)
                        top.linkTo(parent.top)
                        bottom.linkTo(parent.bottom)
                    }
                    .wrapContentWidth()
                    .wrapContentHeight()
            ) {
                // The row holds the name, an 8dp gap and the LinkedIn icon, all centred
                // vertically.
                Row(
                    modifier = modifier
                        .wrapContentHeight()
                        .wrapContentWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // When the name is null, no text is drawn, but the 8dp spacer after it still
                    // is.
                    guestSpeaker.name?.let { name ->
                        Text(
                            text = name,
                            modifier = modifier
                                .wrapContentWidth()
                                .height(20.dp),
                            color = if (isDarkTheme()) Color.White else speakerCardTextColor,
                            fontWeight = FontWeight.Medium,
                            style = speakerNameTextStyle,
                        )
                    }

                    Spacer(modifier = modifier.width(8.dp))

                    // The icon appears only when a link exists, so a speaker without a link gets
                    // no clickable target.
                    if (guestSpeaker.linkedInLink != null) {
                        Image(
                            painter = painterResource(id = linkedinIcon),
                            contentDescription = "",
                            modifier = modifier
                                .width(16.dp)
                                .height(16.dp)
                                .clickable {
                                    // The link is read again at click time and checked before it
                                    // is passed, unchanged, to openLinkedin.
                                    if (guestSpeaker.linkedInLink != null) {
                                        openLinkedin(guestSpeaker.linkedInLink!!)
                                    }
                                }
                                .align(Alignment.CenterVertically),
                            contentScale = ContentScale.Fit,
                        )
                    }
                }

                // This leaves 4dp between the name row and the bio.
                Spacer(modifier = modifier.height(4.dp))

                // The bio is 169dp wide and limited to two lines. Longer text is cut off by Text's
                // default clipping, with no ellipsis.
                guestSpeaker.shortBio?.let { shortBio ->
                    Text(
                        text = shortBio,
                        modifier = modifier
                            .width(169.dp)
                            .wrapContentHeight(),
                        color = if (isDarkTheme()) Color.White else speakerCardTextColor,
                        maxLines = 2,
                        style = bodyTextStyle,
                    )
                }
            }

            // The logo is tied only to the top and end of the content area. No constraint keeps it
            // clear of the details column, which is centred vertically.
            if (guestSpeaker.companyLogo != null) {
                // The logo image is 89 x 36dp and fitted inside that box without cropping.
                Row(
                    modifier = modifier.constrainAs(companyLogoRef) {
                        end.linkTo(parent.end)
                        top.linkTo(parent.top)
                    }
                ) {
                    Image(
                        painter = rememberAsyncImagePainter(guestSpeaker.companyLogo?.addHttpScheme()),
                        contentDescription = "",
                        modifier = modifier
                            .width(89.dp)
                            .height(36.dp),
                        contentScale = ContentScale.Fit,
                    )
                }
            }
        }
    }
}

/**
 * Builds the section that holds the heading, the optional secondary text and the row of speaker
 * cards. pageName only affects how the heading looks.
 */
@Composable
fun ValteRenSection(
    modifier: Modifier,
    guestSpeakerData: GuestSpeakerList,
    openLinkedin: (String) -> Unit,
    pageName: String?,
)
{
    // The column spans the full width with 16dp of padding at the top only. Each text child adds
    // its own 18dp horizontal inset.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(
                start = 0.dp,
                top = 16.dp,
                end = 0.dp,
                bottom = 0.dp
            ),
        horizontalAlignment = Alignment.Start
    ) {


        //For course landing page
        Text(
            text = LocalContext.current.getString(R.string.guest_speakers),
            color = if (pageName == "course_landing_page" || pageName == "skill_landing_page") {
                // Both landing-page names get the primary colour. Any other value, including null,
                // falls back to the theme swatch. For style, only "skill_landing_page" gets the
                // skill title style, so "course_landing_page" and null both use
                // sectionTitleTextStyle.
                MaterialTheme.colors.primary
            } else if (isDarkTheme()) swatch22 else swatch82,
            style = if (pageName == "skill_landing_page") skillSectionTitleTextStyle else sectionTitleTextStyle,
            modifier = Modifier
                .wrapContentWidth()
                .wrapContentHeight()
                .padding(horizontal = 18.dp, vertical = 5.dp)
                .align(Alignment.Start),
            fontWeight = FontWeight.Medium
        )



        // This 2dp gap always follows the heading, whether or not secondary text comes after it.
        Spacer(modifier = Modifier.height(2.dp))

        val secondaryText = guestSpeakerData.secondaryText
        // Null and empty text are both skipped, along with the 8dp spacer after them, so the card
        // row then sits just 2dp below the heading.
        if(!secondaryText.isNullOrEmpty()){
            Text(
                text = secondaryText,
                modifier = Modifier
                    .wrapContentWidth()
                    .wrapContentHeight()
                    .padding(horizontal = 18.dp, vertical = 5.dp)
                    .align(Alignment.Start),
                color = if (isDarkTheme()) swatch22 else swatch82,
                fontWeight = FontWeight.Normal,
                style = bodyTextStyle
            )

            Spacer(modifier = Modifier.height(8.dp))
        }



        val speakerList = guestSpeakerData.list
        // When the list is null or empty, the row is not built at all and only the heading, plus
        // any secondary text, is shown.
        if (!speakerList.isNullOrEmpty()) {
            // rememberLazyListState keeps the row's scroll position across recompositions.
            LazyRow(state = rememberLazyListState()) {
                // The list is read again inside the item builder and null-checked again before it
                // is used.
                val speakers = guestSpeakerData.list
                if (speakers != null) {
                    // Cards are built by index, each with a fresh Modifier and the shared
                    // openLinkedin callback.
                    items(speakers.size) { index ->
                        SpeakerCard(Modifier, speakers[index], openLinkedin)
                    }
                }

            }
        }
    }
}
