/*
 * Builds a card offering access to all of a goal's courses. renderZalteTiaSection reads the super
 * package and join details from the model and picks a background brush for the current theme.
 * Inside a GradientCard it stacks a title, a logo image, the pitch grid from renderPitches, a
 * dotted divider and a full-width button. The button's label comes from JoinButtonContent, and its
 * click goes through BuyNowAction to the caller's onBuyNowClick. renderPitches sizes every pitch
 * box from the screen width and lets a FlowRow wrap the boxes into centred rows.
 */
package app.coaching.join

import android.content.res.Configuration
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Button
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import cards.GradientCard
import com.google.accompanist.flowlayout.FlowCrossAxisAlignment
import com.google.accompanist.flowlayout.FlowMainAxisAlignment
import com.google.accompanist.flowlayout.FlowRow
import com.dornerio.tbapp.models.misc.ProductPitchesNumber
import com.dornerio.tbapp.resource_module.R
import app.coaching.join.PitchRowContent
import app.coaching.join.BuyNowAction
import app.coaching.join.JoinButtonContent
import coursesummary.CourseSummary
import app.ui2.isDarkTheme
import app.compose.dividerDarkColor
import app.compose.dividerLightColor
import app.compose.zalteTiaGradientDark as gradientGlowColor
import app.compose.zalteTiaGradientLight as gradientLightColor
import theme.titleTextStyle
import darkmode.isDarkModeEnabled
import app.pager.DottedLineShape
import norvera.NorveRaJoin
import norvera.NorveRaModel

@Composable
fun renderPitches(
    pitches: List<ProductPitchesNumber>,
    screenWidthDp: Float,
    mainAxisAlignment: FlowMainAxisAlignment = FlowMainAxisAlignment.Center
) {
    // screenWidthDp is a plain dp number here. For a 360 dp screen, 360 / 2.2 ≈ 163.6 dp, minus 24
    // gives ≈ 139.6 dp per box. Two boxes plus the 20 dp spacing then take about 299 dp.
    val pitchWidth = (screenWidthDp / 2.2f).dp - 24.dp
    BoxWithConstraints(
        modifier = Modifier.fillMaxWidth()
    ) {
        // FlowRow starts a new row whenever the next box would overflow the width, keeping 19 dp
        // between rows.
        FlowRow(
            modifier = Modifier.fillMaxWidth().padding(vertical = 8.dp),
            mainAxisAlignment = mainAxisAlignment,
            mainAxisSpacing = 20.dp,
            crossAxisAlignment = FlowCrossAxisAlignment.Center,
            crossAxisSpacing = 19.dp
        ) {
            PitchRowContent(
                pitches = pitches,
                pitchWidth = pitchWidth
            )
        }
    }
}

@Composable
fun renderZalteTiaSection(
    norveRaModel: NorveRaModel,
    onBuyNowClick: (itemId: String, itemType: String) -> Unit,
) {

    val superPackage: CourseSummary? = norveRaModel.superPackage
    val join: NorveRaJoin? = norveRaModel.joinDetails
    val configuration: Configuration = LocalConfiguration.current
    // Despite its name, this value is in pixels, because toPx applies the density. A 360 dp screen
    // at density 2 gives 720. Brush offsets and radii are in pixels, so the gradient below needs
    // it.
    val screenWidthDp: Float = LocalDensity.current.run { configuration.screenWidthDp.dp.toPx() }

    val backgroundBrush: Brush = if (isDarkModeEnabled()) {
        // The glow is centred horizontally, 40 px above the card's top edge, and fades from 30%
        // alpha to transparent over a 550 px radius.
        Brush.radialGradient(
            colors = listOf(gradientGlowColor.copy(alpha = 0.3f), Color.Transparent),
            center = Offset(screenWidthDp / 2f, -40f),
            radius = 550f
        )
    } else {
        // Transparent is listed twice, so the light colour covers only the top third before the fade.
        Brush.verticalGradient(listOf(gradientLightColor, Color.Transparent, Color.Transparent))
    }

    GradientCard(
        Modifier.padding(start = 16.dp, top = 48.dp, end = 16.dp),
        24.dp,
        backgroundBrush
    ) {
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            Spacer(modifier = Modifier.height(32.dp))
            //this si the title
            Text(
                text = "Get access to all of " + norveRaModel.goalName + "'s courses with",
                color = MaterialTheme.colors.primaryVariant,
                textAlign = TextAlign.Center,
                style = titleTextStyle
            )
            Spacer(modifier = Modifier.height(10.dp))
            // FillBounds stretches the drawable to exactly 164 × 22 dp, whatever its own aspect
            // ratio.
            Image(
                painter = painterResource(
                    if (isDarkTheme()) R.drawable.ic_super_coaching_dark else R.drawable.ic_super_coaching
                ),
                contentDescription = "Super Coaching",
                modifier = Modifier.size(164.dp, 22.dp),
                alignment = Alignment.Center,
                contentScale = ContentScale.FillBounds
            )
            Spacer(modifier = Modifier.height(18.dp))

            //show pitches
            if (superPackage?.pitches != null) {
                // The !! depends on the null check just above, because the property is read a
                // second time here.
                renderPitches(
                    pitches = superPackage.pitches!!,
                    screenWidthDp = LocalConfiguration.current.screenWidthDp.dp.value,

                    )
            }

            // A 1 dp high box whose background is clipped to DottedLineShape, drawn in the theme's
            // divider colour, forms the dotted separator above the button.
            Box(
                modifier = Modifier
                    .height(1.dp)
                    .fillMaxWidth()
                    .background(
                        if (isDarkTheme()) dividerDarkColor else dividerLightColor,
                        DottedLineShape(10.dp)
                    )
            )
            Spacer(modifier = Modifier.height(20.dp))

            // The button stays enabled even without a package. BuyNowAction then just returns, so
            // no callback fires when the package or its name is null.
            Button(
                onClick = {
                    BuyNowAction(
                        superPackage,
                        onBuyNowClick = onBuyNowClick
                    )
                },
                modifier = Modifier.fillMaxWidth().padding(start = 16.dp, end = 16.dp),
                shape = RoundedCornerShape(8.dp),
                colors = ButtonDefaults.buttonColors(backgroundColor = MaterialTheme.colors.surface)
            ) {
                // The label is recomputed from join and superPackage on each recomposition of this
                // section.
                JoinButtonContent(join, superPackage)
            }
            Spacer(modifier = Modifier.height(16.dp))

        }

    }

}
