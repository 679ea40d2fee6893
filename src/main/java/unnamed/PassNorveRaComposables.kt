/*
 * Renders a tappable banner row in Jetpack Compose and attaches it to a ComposeView from
 * View-based code. Both setPassContent and setUrlContent replace a ComposeView's content and wrap
 * what they render in ThemedContent. renderNorveRaHeading compares passPitchType with
 * "super_include_pass" to pick the layout. A match gets one styled line that ends in its own call
 * to action, and any other value gets an upgrade line plus a separate "Explore Now" Text.
 * isDarkTheme() is read on every composition to pick the gradient, the icon background and the
 * arrow drawable.
 */
package unnamed

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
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
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dornerio.tbapp.base_pass.R
import com.dornerio.tbapp.models.tbpass.PassNorveRaHeading
import app.modifiers.coloredShadow
import app.compose.ThemedContent
import theme.appFontFamily
import theme.appTextStyle
import theme.darkIconBackground
import theme.getSwatch22
import app.compose.resolveBackground
import app.ui2.isDarkTheme

object PassNorveRaComposables {

    /**
     * The title parameter is accepted, but the banner text comes only from passPitchType and the
     * fixed strings below.
     */
    @JvmStatic
    @Composable
    fun `renderNorveRaHeading`(
        title: String,
        passNorveRaHeading: PassNorveRaHeading,
        onClick: () -> Unit
    ) {

        // Compose applies modifiers from outer to inner. Because padding comes before clickable,
        // the outer 16.dp margin is outside the click area, and only taps inside it call onClick.
        Box(
            modifier = Modifier
                .wrapContentHeight()
                .fillMaxWidth()
                .padding(16.dp)
                .clickable { onClick() }
                .coloredShadow(
                    MaterialTheme.colors.resolveBackground(), 0.8f, 12.dp,
                    8.dp, 4.dp, 3.dp
                )
                .clip(RoundedCornerShape(8.dp)),
        ) {
            // Banner gradient depends on the current theme
            val gradientColors = if (isDarkTheme()) {
                // Brush.horizontalGradient runs from the first colour at the start edge to the
                // second at the end edge, so the order of each pair matters.
                listOf(Color(0xFF4A3338), Color(0xFF562F35))
            } else {
                listOf(Color(0xFFFFF6F7), Color(0xFFFFF0F1))
            }

            // The Row clips and paints with the same 8.dp radius as the outer Box, so the gradient
            // corners line up with the shadowed shape. Padding comes after background, so the
            // gradient also fills the padded area.
            Row(
                modifier = Modifier
                    .wrapContentHeight()
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(8.dp))
                    .background(
                        brush = Brush.horizontalGradient(gradientColors),
                        shape = RoundedCornerShape(8.dp)
                    )
                    .padding(top = 16.dp, bottom = 16.dp, start = 12.dp, end = 14.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The 40.dp box minus 11.dp on each side and 8.dp on top and bottom leaves an 18
                // by 24 dp area for the drawable. The background is applied before the padding, so
                // it covers the full 40.dp square.
                Image(
                    painter = painterResource(R.drawable.ic_super_icon_small),
                    contentDescription = "super icon",
                    modifier = Modifier
                        .size(40.dp)
                        .background(
                            if (isDarkTheme()) darkIconBackground() else Color.White,
                            RoundedCornerShape(8.dp)
                        )
                        .coloredShadow(
                            MaterialTheme.colors.resolveBackground(), 0.1f, 1.dp,
                            16.dp, 8.dp, 0.dp
                        )
                        .padding(
                            horizontal = 11.dp,
                            vertical = 8.dp
                        )
                )
                Spacer(modifier = Modifier.width(12.dp))

                // This is an exact, case-sensitive string match, and every other value takes the
                // else branch. The same literal is tested again around the second Text, so both
                // checks must change together.
                val text = if (passNorveRaHeading.passPitchType == "super_include_pass") {
                    // The leading spaces in each span supply the word breaks. The whole line reads
                    // "Now Zaltetia include Studyhub Pass | Explore Now".
                    buildAnnotatedString {
                        // Every span takes its colour from MaterialTheme.colors.onBackground so
                        // the text follows the theme. Only fontWeight differs between the plain
                        // and bold words.
                        withStyle(
                            style = SpanStyle(
                                fontSize = 14.sp,
                                fontFamily = appFontFamily(),
                                fontWeight = FontWeight.Normal,
                                color = MaterialTheme.colors.onBackground
                            )
                        ) {
                            append("Now")
                        }
                        withStyle(
                            style = SpanStyle(
                                fontSize = 14.sp,
                                fontFamily = appFontFamily(),
                                fontWeight = FontWeight.Bold,
                                color = MaterialTheme.colors.onBackground
                            )
                        ) {
                            append(" Zaltetia")
                        }
                        withStyle(
                            style = SpanStyle(
                                fontSize = 14.sp,
                                fontFamily = appFontFamily(),
                                fontWeight = FontWeight.Normal,
                                color = MaterialTheme.colors.onBackground
                            )
                        ) {
                            append(" include ")
                        }
                        withStyle(
                            style = SpanStyle(
                                fontSize = 14.sp,
                                fontFamily = appFontFamily(),
                                fontWeight = FontWeight.Bold,
                                color = MaterialTheme.colors.onBackground
                            )
                        ) {
                            // The bar closes this bold span, and the next span's leading space
                            // separates it from the call to action.
                            append("Studyhub Pass |")
                        }
                        // getSwatch22() here matches the colour of the standalone "Explore Now"
                        // Text, so both layouts show the call to action in the same colour.
                        withStyle(
                            style = SpanStyle(
                                color = getSwatch22(),
                                fontSize = 14.sp,
                                fontFamily = appFontFamily(),
                                fontWeight = FontWeight.Bold
                            )
                        ) {
                            append(" Explore Now")
                        }

                    }
                } else {
                    // This reads "Upgrade to Zaltetia ". The "Explore Now" line is added
                    // separately below.
                    buildAnnotatedString {
                        // This branch builds only two spans, normal then bold, with the same size,
                        // font and colour rules as the branch above.
                        withStyle(
                            style = SpanStyle(
                                fontSize = 14.sp,
                                fontFamily = appFontFamily(),
                                fontWeight = FontWeight.Normal,
                                color = MaterialTheme.colors.onBackground
                            )
                        ) {
                            append("Upgrade to")
                        }
                        withStyle(
                            style = SpanStyle(
                                fontSize = 14.sp,
                                fontFamily = appFontFamily(),
                                fontWeight = FontWeight.Bold,
                                color = MaterialTheme.colors.onBackground
                            )
                        ) {
                            append(" Zaltetia ")
                        }

                    }
                }

                // weight(1f) gives the Column all the width left after the icon, the spacer and
                // the arrow. The arrow therefore stays at the end edge while long text wraps
                // inside the Column.
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .padding(end = 16.dp)
                        .wrapContentHeight()
                ) {
                    Text(
                        text = text,
                        modifier = Modifier.wrapContentHeight()
                    )

                    // The included-pass text already ends with its own "Explore Now" span
                    if (passNorveRaHeading.passPitchType != "super_include_pass") {
                        // The color argument is applied on top of appTextStyle(), so it sets the
                        // colour whatever the style holds.
                        Text(
                            text = "Explore Now",
                            style = appTextStyle(),
                            modifier = Modifier.wrapContentHeight(),
                            color = getSwatch22()
                        )
                    }
                }

                // The arrow is a fixed 21.dp and is chosen by theme in the same way as the icon
                // background.
                Image(
                    painter = painterResource(
                        if (isDarkTheme()) R.drawable.ic_right_arrow_dark else R.drawable.ic_right_arrow_light
                    ),
                    contentDescription = "right arrow",
                    modifier = Modifier.size(21.dp)
                )
            }

        }
    }

    /**
     * ComposeView.setContent replaces any earlier composition on the view, so calling this again
     * swaps in the new heading and callback. onClick is passed through unchanged and runs on each
     * tap inside the banner.
     */
    @JvmStatic
    fun `setPassContent`(
        passComposeView: ComposeView,
        title: String,
        passNorveRaHeading: PassNorveRaHeading,
        onClick: () -> Unit
    ) {
        passComposeView.setContent {
            ThemedContent {
                renderNorveRaHeading(
                    title = title,
                    passNorveRaHeading = passNorveRaHeading,
                    onClick = onClick
                )
            }
        }
    }

    /**
     * The url string is passed unchanged as the icon argument of NorveRaBannerContent, inside the
     * same ThemedContent wrapper that setPassContent uses.
     */
    @JvmStatic
    fun `setUrlContent`(composeView: ComposeView, url: String) {
        composeView.setContent {
            ThemedContent {
                NorveRaBannerContent(icon = url)
            }
        }
    }
}
