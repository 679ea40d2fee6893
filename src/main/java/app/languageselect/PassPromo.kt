/*
 * Renders a rounded promotional card with a drop shadow that depends on the theme, a square logo
 * tile on the left and two lines of text to its right. The caller supplies the mock test count
 * that the second line shows. The outer Box takes the caller's modifier plus the shadow, then
 * clips and fills the card. Inside it, a ConstraintLayout places the logo and ties the text
 * block's top and bottom to the logo's edges so the text sits beside it. The theme check is
 * repeated wherever shadow strength or the gradient has to be chosen.
 */
package app.languageselect

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.dornerio.tbapp.resource_module.R
import app.ui2.isDarkTheme
import app.modifiers.coloredShadow
import theme.cardBackground
import theme.captionTextStyle
import theme.secondaryText
import theme.shadowColor
import theme.smallBodyTextStyle

@Composable
fun PassPromo(
    modifier: Modifier = Modifier,
    mockTestCount: String,
) {
    val isDark = isDarkTheme()
    // The two branches differ only in blur and alpha. Dark gets a 6dp blur at alpha 0.4, and light
    // gets a 7dp blur at alpha 0.1. The shadow is chained onto the caller's modifier, so the
    // caller's modifiers apply first.
    val passPromoShadow = when {
        isDark -> modifier.coloredShadow(
            borderRadius = 8.dp,
            color = MaterialTheme.colors.shadowColor,
            blurRadius = 6.dp,
            offsetY = 4.dp,
            offsetX = 0.dp,
            alpha = 0.4f
        )
        else -> modifier.coloredShadow(
            borderRadius = 8.dp,
            color = MaterialTheme.colors.shadowColor,
            blurRadius = 7.dp,
            offsetY = 4.dp,
            offsetX = 0.dp,
            alpha = 0.1f
        )
    }

    // fillMaxSize followed by wrapContentHeight fills the offered width but lets the height shrink
    // to the content. The clip comes after the shadow so the shadow outside the rounded shape is
    // not cut off. It comes before the background so the fill follows the 8dp corners.
    Box(
        modifier = passPromoShadow
            .fillMaxSize()
            .wrapContentHeight()
            .clip(RoundedCornerShape(8.dp))
            .background(color = MaterialTheme.colors.cardBackground)
    ) {
        ConstraintLayout(
            modifier = (
                // The light theme gets a soft gradient behind the content
                if (!isDarkTheme()) {
                    Modifier.background(
                        Brush.horizontalGradient(listOf(Color(0xFFFDFDFF), Color(0xFFF0F4FF)))
                    )
                } else {
                    Modifier
                })
                .fillMaxWidth()
                .wrapContentHeight()
        ) {
            // The logo is the anchor: the title is placed against its end and top, and the
            // subtitle against its bottom.
            val (title, subtitle, logo) = createRefs()

            // The 40dp tile repeats the card's shadow choice inline, but its light-theme blur is
            // 8dp rather than 7dp.
            Box(
                modifier = Modifier
                    .size(40.dp)
                    .coloredShadow(
                        borderRadius = 8.dp,
                        color = MaterialTheme.colors.shadowColor,
                        blurRadius = if (isDarkTheme()) 6.dp else 8.dp,
                        offsetY = 4.dp,
                        offsetX = 0.dp,
                        alpha = if (isDarkTheme()) 0.4f else 0.1f
                    )
                    .clip(RoundedCornerShape(8.dp))
                    .background(color = MaterialTheme.colors.cardBackground)
                    .constrainAs(logo) {
                        // Constraining top and bottom to the parent with 16dp margins makes the
                        // logo set the minimum height: 40 + 16 + 16 = 72dp.
                        start.linkTo(parent.start, 16.dp)
                        top.linkTo(parent.top, 16.dp)
                        bottom.linkTo(parent.bottom, 16.dp)
                    }
            ) {
                // A 26dp icon centred in the 40dp tile leaves 7dp of tile on every side.
                Image(
                    painter = painterResource(R.drawable.ic_pass_selected_both_theme),
                    contentDescription = "pass logo",
                    modifier = Modifier
                        .size(26.dp)
                        .align(Alignment.Center)
                )
            }

            // Only the middle span is bold; the two appended pieces around it keep the base style
            // at 12sp.
            Text(
                text = buildAnnotatedString {
                    append("Also get ")
                    withStyle(SpanStyle(fontWeight = FontWeight.Bold)) {
                        append("Prepzy Plus")
                    }
                    append(" free Worth \u20b9499")
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .constrainAs(title) {
                        start.linkTo(logo.end, 10.dp)
                        top.linkTo(logo.top)
                        end.linkTo(parent.end, 12.dp)
                        // fillToConstraints overrides the earlier fillMaxWidth, so the title's
                        // width runs from 10dp past the logo to 12dp before the parent end.
                        width = Dimension.fillToConstraints
                    },
                color = MaterialTheme.colors.onBackground,
                textAlign = TextAlign.Start,
                style = smallBodyTextStyle.copy(fontSize = 12.sp)
            )

            // mockTestCount is concatenated as given, with "+" added after it, so the caller is
            // responsible for any number formatting.
            Text(
                text = "All exams covered with " + mockTestCount + "+ Mock tests ",
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 2.dp)
                    .constrainAs(subtitle) {
                        start.linkTo(title.start)
                        top.linkTo(title.bottom)
                        end.linkTo(parent.end, 16.dp)
                        // Because the subtitle is held between the title's bottom and the logo's
                        // bottom, it is centred in that gap when there is spare room.
                        bottom.linkTo(logo.bottom)
                        width = Dimension.fillToConstraints
                    },
                color = MaterialTheme.colors.secondaryText,
                textAlign = TextAlign.Start,
                style = captionTextStyle
            )
        }
    }
}
