/*
 * Compose components that show up to four pitch items, each as an icon followed by a bold count
 * and a heading. PitchCardsRow lays out clickable PitchCard boxes in a centred flow row. Tapping a
 * card passes its non-blank deeplink, together with the current context, to PaymentModule through
 * openDeeplink, then reports the pitch heading through onClick. PitchNumbersRow shows
 * non-clickable PitchNumberCard rows spread evenly instead. Card widths come from the screen width
 * divided by 2.2, so about two cards fit on each line.
 */
package rennelio

import android.content.Context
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
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.modifiers.coloredShadow
import app.compose.resolveOutline
import app.theme.resolveSecondaryText
import app.compose.resolveTint
import app.ui.ext.addHttpScheme
import app.ui2.isDarkTheme
import coil.compose.rememberAsyncImagePainter
import com.google.accompanist.flowlayout.FlowCrossAxisAlignment
import com.google.accompanist.flowlayout.FlowRow
import com.google.accompanist.flowlayout.MainAxisAlignment
import com.dornerio.tbapp.models.misc.ProductPitchesNumber
import com.dornerio.tbapp.models.params.NorveRaDeeplinkParams
import com.dornerio.tbapp.payment.PaymentModule

@Composable
fun PitchCard(
    pitch: ProductPitchesNumber,
    isDisabled: Boolean,
    onClick: (String) -> Unit,
) {
    val context = LocalContext.current
    // For example, a 360dp screen gives about 163.6dp. The box then takes off 4dp, leaving about
    // 159.6dp, so two cards plus the 12dp spacing (about 331dp) fit on one line.
    val cardWidth = LocalConfiguration.current.screenWidthDp.dp / 2.2f
    // The dark theme uses a stronger shadow (alpha 0.4, 6dp corners) than the light theme (alpha
    // 0.1, 7dp corners). Both use the tint colour, an 8dp blur and a 4dp downward offset.
    val modifier = if (isDarkTheme()) {
        Modifier.coloredShadow(
            color = MaterialTheme.colors.resolveTint(),
            alpha = 0.4f,
            blurRadius = 8.dp,
            cornerRadius = 6.dp,
            offsetX = 0.dp,
            offsetY = 4.dp
        )
    } else {
        Modifier.coloredShadow(
            color = MaterialTheme.colors.resolveTint(),
            alpha = 0.1f,
            blurRadius = 8.dp,
            cornerRadius = 7.dp,
            offsetX = 0.dp,
            offsetY = 4.dp
        )
    }
    // The clip comes before the background, so the outline colour is drawn within the 8dp rounded
    // corners.
    Box(
        modifier = modifier
            .width(cardWidth - 4.dp)
            .height(56.dp)
            .clip(RoundedCornerShape(8.dp))
            .background(color = MaterialTheme.colors.resolveOutline())
    ) {
        // Clickable comes before the padding in the modifier chain, so the whole card, padding
        // included, responds to taps.
        PitchDetails(
            pitch = pitch,
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight()
                .clickable(enabled = !isDisabled) {
                    // A null deeplink is skipped, but onClick still fires with the heading.
                    pitch.deeplink?.let { deeplink ->
                        openDeeplink(deeplink, context)
                    }
                    // This runs after any deeplink has been emitted, so the caller is notified
                    // second.
                    onClick(pitch.heading)
                }
                .padding(10.dp)
        )
    }
}

@Composable
fun PitchCardsRow(
    pitches: List<ProductPitchesNumber>,
    isDisabled: Boolean = false,
    onClick: (String) -> Unit,
) {
    Box(modifier = Modifier.fillMaxWidth()) {
        FlowRow(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 12.dp),
            mainAxisAlignment = MainAxisAlignment.Center,
            mainAxisSpacing = 12.dp,
            crossAxisAlignment = FlowCrossAxisAlignment.Center,
            crossAxisSpacing = 12.dp,
        ) {
            // Only the first four pitches are drawn, and an empty list draws none. At two cards
            // per line, four cards make two lines.
            pitches.take(4).forEach { pitch ->
                PitchCard(
                    pitch = pitch,
                    onClick = onClick,
                    isDisabled = isDisabled,
                )
            }
        }
    }
}

// Hands a non-blank deeplink over to the payment module together with the caller's context.
private fun openDeeplink(deeplink: String, context: Context) {
    // An empty deeplink, or one made only of whitespace, returns without emitting anything.
    if (deeplink.isBlank()) return

    // Each call builds a new params object, sets its deeplink, then emits it paired with the
    // context.
    with(NorveRaDeeplinkParams()) {
        this.deeplink = deeplink
        PaymentModule.emitPaymentChannelData(Pair(context, this))
    }
}

@Composable
fun PitchDetails(
    pitch: ProductPitchesNumber,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // A null icon is replaced with an empty string, so addHttpScheme always receives a
        // non-null value.
        Image(
            painter = rememberAsyncImagePainter(pitch.icon.orEmpty().addHttpScheme()),
            contentDescription = "Pitch Icon",
            modifier = Modifier.size(24.dp),
            alignment = Alignment.Center
        )
        Spacer(modifier = Modifier.size(12.dp))
        Text(
            text = buildAnnotatedString {
                withStyle(
                    style = SpanStyle(
                        color = MaterialTheme.colors.onSurface,
                        fontWeight = FontWeight.Bold,
                        fontSize = 12.sp
                    )
                ) {
                    append("${pitch.count} ")
                }
                withStyle(
                    style = SpanStyle(
                        color = MaterialTheme.colors.onSurface,
                        fontWeight = FontWeight.Normal,
                        fontSize = 12.sp
                    )
                ) {
                    append(pitch.heading)
                }
            },
            textAlign = TextAlign.Start
        )
    }
}

@Composable
fun PitchNumberCard(pitchesNumber: ProductPitchesNumber) {
    // For example, a 300dp screen gives 300 / 2.2 − 8 ≈ 128.4dp as the minimum width. The row may
    // grow up to 140dp.
    val cardWidth = LocalConfiguration.current.screenWidthDp.dp / 2.2f - 8.dp
    Row(
        modifier = Modifier
            .widthIn(min = cardWidth, max = 140.dp)
            .height(36.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // FillBounds stretches the icon to fill the 24dp square whatever its aspect ratio, unlike
        // the default Fit used in PitchDetails.
        Image(
            painter = rememberAsyncImagePainter(pitchesNumber.icon.orEmpty().addHttpScheme()),
            contentDescription = "Pitch Number icon",
            modifier = Modifier.size(24.dp),
            alignment = Alignment.Center,
            contentScale = ContentScale.FillBounds
        )
        Spacer(modifier = Modifier.width(10.dp))
        Column(
            verticalArrangement = Arrangement.Center
        ) {
            Text(
                text = buildAnnotatedString {
                    withStyle(
                        style = SpanStyle(
                            color = MaterialTheme.colors.onSurface,
                            fontWeight = FontWeight.Bold,
                            fontSize = 12.sp
                        )
                    ) {
                        append("${pitchesNumber.count} ")
                    }
                    // Unlike in PitchDetails, the heading here uses the secondary text colour.
                    withStyle(
                        style = SpanStyle(
                            color = MaterialTheme.colors.resolveSecondaryText(),
                            fontWeight = FontWeight.Normal,
                            fontSize = 12.sp
                        )
                    ) {
                        append(pitchesNumber.heading)
                    }
                },
                textAlign = TextAlign.Start
            )
        }
    }
}

@Composable
fun PitchNumbersRow(pitchesNumbers: List<ProductPitchesNumber>) {
    // These cards have no click handling and no deeplink. SpaceEvenly spreads them across the full
    // width.
    FlowRow(
        modifier = Modifier.fillMaxWidth(),
        mainAxisAlignment = MainAxisAlignment.SpaceEvenly,
        mainAxisSpacing = 12.dp,
        crossAxisAlignment = FlowCrossAxisAlignment.Center,
        crossAxisSpacing = 16.dp,
    ) {
        // As in PitchCardsRow, any items beyond the first four are dropped.
        pitchesNumbers.take(4).forEach { pitchesNumber ->
            PitchNumberCard(pitchesNumber)
        }
    }
}
