/*
 * Builds the program listing. NewProgramCardList draws a header block: an optional brand image and
 * tagline, then a heading, a caption and a logo. Below it comes one NewProgramCard per list item,
 * each followed by an 8 dp spacer. Each card is a coloured strip with an elevated Card on top that
 * holds CardBody. Tapping a card first logs an analytics event and then, if a product id exists,
 * launches the course. fromScreen chooses the event type and is also passed to the launch. The
 * caller's modifier is reused on the outer and the nested elements, so any size or padding it
 * carries applies at each level.
 */
package app.select.holders

import analyticsevents.GeneralEvent
import analyticsevents.HomeEvent

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import androidx.constraintlayout.compose.ConstraintLayout

import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.models.calveDex.NewProgramCardDataModel
import com.dornerio.tbapp.models.calveDex.NewProgramCardList
import com.dornerio.tbapp.select.R
import com.dornerio.tbapp.select.velviRa.VelviRaActivity

import androidx.compose.foundation.isSystemInDarkTheme

import generalevents.GeneralEventBuilder

import homeevents.HomeEventBuilder

import theme.captionTextStyle
import theme.defaultProgramColor
import theme.headingTextStyle
import theme.labelTextStyle
import theme.safeParse
import theme.subtitleTextColor

/**
 * Draws one tappable card. The click handler always tracks an event before it tries to navigate,
 * so a tap is logged even when nothing opens.
 */
@Composable
fun NewProgramCard(
    modifier: Modifier,
    newProgram: NewProgramCardDataModel,
    fromScreen: String,
    isSkilledCourse: Boolean
) {
    // The context is read during composition because LocalContext.current is a composable read and
    // cannot be called inside the click lambda. The lambda then uses it for both analytics and the
    // launch.
    val context = LocalContext.current
    ConstraintLayout(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .background(MaterialTheme.colors.surface, RoundedCornerShape(8.dp))
            .clip(RoundedCornerShape(8.dp))
            .clickable {
                // Only the exact string "Home" takes the home-event path. Any other value,
                // including a different casing, logs a general event instead.
                if (fromScreen == "Home") {
                    Analytics.trackEvent(
                        HomeEvent(HomeEventBuilder().apply {
                            alphaCardCategory = ""
                            alphaCardType = ""
                            // Kotlin's nullable toString returns the text "null", so a missing
                            // productId or productName is logged as "null" rather than throwing.
                            alphaProgramId = newProgram.productId.toString()
                            alphaCourseName = newProgram.productName.toString()
                            alphaScreenName = "Home"
                            eventName = "home_component_program_selected"
                        }), context
                    )
                } else
                    Analytics.trackEvent(GeneralEvent(GeneralEventBuilder().apply {
                        alphaCardType = "New program card"
                        // The general event logs courseName, while the home event logs
                        // productName, so the two paths can report different names for the same
                        // card.
                        alphaCourseName = newProgram.courseName.toString()
                    }), context)
                // The launch only runs when there is a product id. Without one, the tap logs its
                // event but opens nothing.
                newProgram.productId?.let { productId ->
                    VelviRaActivity.launcher.launchCourse(
                        context,
                        productId,
                        isSkillCourse = isSkilledCourse,
                        fromScreen = fromScreen
                    )
                }
            }
    ) {
        // The strip (iconTag) and the card (tag) use the same start, top and bottom links, so they
        // occupy the same spot. Both are 82 dp tall. Their colour comes from colorCode through
        // safeParse, and a null value falls back to defaultProgramColor.
        val (iconTag, tag) = createRefs()
        // Coloured strip that shows at the left edge of the card drawn above it
        Box(
            modifier = modifier
                .constrainAs(iconTag, ProgramBarConstraints::applyConstraints)
                .height(82.dp)
                .fillMaxWidth()
                .padding(end = 1.dp)
                .background(
                    newProgram.colorCode?.safeParse() ?: defaultProgramColor,
                    RoundedCornerShape(8.dp)
                )
                .clip(RoundedCornerShape(8.dp))
                .border(
                    BorderStroke(
                        2.dp,
                        newProgram.colorCode?.safeParse() ?: defaultProgramColor
                    ),
                    RoundedCornerShape(8.dp)
                )
        )
        // The 5 dp start padding moves the card right, so 5 dp of the strip behind it stays
        // visible as a coloured left edge. zIndex 1 keeps the card drawn above the strip. The
        // shadow rounds only its bottom corners, by 2 dp.
        Card(
            modifier = modifier
                .constrainAs(tag, ProgramTagConstraints::applyConstraints)
                .fillMaxWidth()
                .height(82.dp)
                .padding(start = 5.dp, top = 1.dp, end = 2.dp, bottom = 1.dp)
                .clip(RoundedCornerShape(8.dp))
                .background(MaterialTheme.colors.surface)
                .zIndex(1f)
                .shadow(
                    2.dp,
                    RoundedCornerShape(
                        topStart = 0.dp,
                        topEnd = 0.dp,
                        bottomEnd = 2.dp,
                        bottomStart = 2.dp
                    )
                )
        ) {
            // The caller's modifier is passed down again, so CardBody also gets whatever the
            // caller set.
            CardBody(modifier, newProgram)
        }
    }
}

/**
 * Lays out the header and then the cards in one column. changeBackgroundColor controls whether the
 * brand image and tagline appear and how the column's corners are clipped.
 */
@Composable
fun NewProgramCardList(
    modifier: Modifier,
    newProgramCardList: NewProgramCardList,
    isSkilledCourse: Boolean,
    fromScreen: String
) {
    // With changeBackgroundColor set, only the bottom corners are rounded (8 dp), leaving a square
    // top. Otherwise all four corners are rounded.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(16.dp)
            .clip(
                if (!newProgramCardList.changeBackgroundColor) {
                    RoundedCornerShape(8.dp)
                } else {
                    RoundedCornerShape(
                        topStart = 0.dp,
                        topEnd = 0.dp,
                        bottomEnd = 8.dp,
                        bottomStart = 8.dp
                    )
                }
            )
    ) {
        // The context is used only to resolve the header's string resources.
        val context = LocalContext.current
        ConstraintLayout(
            modifier = modifier
                .fillMaxWidth()
                .wrapContentHeight()
        ) {
            // The refs are: tag for the brand image, tag2 for the tagline, infoText for the
            // heading, info for the caption and iconTag for the logo. tag and tag2 are created
            // every time but are only placed when the flag is set.
            val (tag, tag2, infoText, info, iconTag) = createRefs()
            // The brand image and tagline appear only when changeBackgroundColor is true. The
            // heading's top link below depends on this same flag.
            if (newProgramCardList.changeBackgroundColor) {
                // Dark theme picks the light variant of the brand image so it stays visible on a
                // dark surface.
                Image(
                    painter = painterResource(id = if (isSystemInDarkTheme()) R.drawable.skill_academy_light_iamge else R.drawable.skill_academy_logo),
                    contentDescription = "",
                    modifier = modifier
                        .constrainAs(tag, BrandImageConstraints::applyConstraints)
                        .wrapContentWidth()
                        .height(height = 28.dp)
                        .padding(top = 0.dp, bottom = 0.dp)
                )
                Spacer(modifier.height(14.dp))
                Text(
                    context.getString(R.string.learn_in_demand),
                    modifier
                        .constrainAs(tag2) {
                            start.linkTo(parent.start)
                            // The tagline sits 5 dp below the brand image, aligned to the start.
                            top.linkTo(tag.bottom, margin = 5.dp)
                        }
                        .wrapContentWidth()
                        .wrapContentHeight(),
                    style = labelTextStyle,
                    color = MaterialTheme.colors.onSurface
                )
            }
            Text(
                context.getString(R.string.programs_to_make_you_job_ready),
                modifier
                    .constrainAs(infoText) {
                        // With the header shown, the heading hangs 20 dp below the tagline.
                        // Without it, the heading's top lines up with the logo's top.
                        if (newProgramCardList.changeBackgroundColor) {
                            top.linkTo(tag2.bottom, margin = 20.dp)
                        } else {
                            top.linkTo(iconTag.top)
                        }
                        start.linkTo(parent.start)
                        bottom.linkTo(parent.bottom)
                    }
                    .wrapContentWidth()
                    .height(26.dp)
                    .padding(top = 0.dp, bottom = 0.dp),
                style = headingTextStyle,
                fontWeight = FontWeight.Bold,
                color = MaterialTheme.colors.onSurface
            )
            Spacer(modifier.height(14.dp))
            Text(
                context.getString(R.string.select_career_path),
                modifier
                    .constrainAs(info) {
                        start.linkTo(parent.start)
                        top.linkTo(infoText.bottom, margin = 5.dp)
                        // The caption sits 5 dp below the heading. Its 16 dp margin to the
                        // parent's bottom sets the lowest spacing of the header block.
                        bottom.linkTo(parent.bottom, margin = 16.dp)
                    }
                    .wrapContentWidth()
                    .height(16.dp)
                    .padding(top = 0.dp, bottom = 0.dp),
                style = captionTextStyle,
                color = if (isSystemInDarkTheme()) {
                    Color.White
                } else subtitleTextColor,
            )
            // The 72 by 85 dp logo stays at the bottom-end corner whatever the flag, so both
            // heading layouts share it.
            Image(
                painter = painterResource(id = R.drawable.skill_academy_brand_image),
                contentDescription = "",
                modifier = modifier
                    .constrainAs(iconTag, BrandLogoConstraints::applyConstraints)
                    .width(72.dp)
                    .height(85.dp)
            )
        }
        (newProgramCardList.list as? List<NewProgramCardDataModel>)?.forEach {
            // The list is read with a safe cast, so if it is not a List (for example null) no
            // cards are drawn. Every card gets the same fromScreen and isSkilledCourse.
            NewProgramCard(
                modifier = modifier,
                newProgram = it,
                fromScreen = fromScreen,
                isSkilledCourse = isSkilledCourse
            )
            // The 8 dp gap follows every card, including the last one.
            Spacer(modifier.height(8.dp))
        }
    }
}
