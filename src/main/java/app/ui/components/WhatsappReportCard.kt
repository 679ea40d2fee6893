/*
 * Shows a full-width banner that invites the user to receive a report card on WhatsApp, and hosts
 * it inside a classic View through a ComposeView. bindContent is the entry point. It first sets
 * when the composition is disposed, then sets the content to WhatsappButton wrapped in
 * ThemeWrapper. The click callback is passed unchanged down to the banner's button, and no other
 * state is kept.
 */
package app.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import app.compose.AppTextStyles
import app.compose.ThemeColors
import app.compose.ThemeWrapper
import com.dornerio.tbapp.ui.R

/**
 * The layout is one row, with the icon at the start, the prompt text taking all remaining width
 * through its weight, and the button at the end. All three are centred vertically.
 */
@Composable
fun WhatsappButton(
    onClick: () -> Unit
) {
    val gradientColors = listOf(Color(0xFFD1FCE3), Color(0xFFEFFFF6))
    // Modifier order matters here. Padding comes before clip and background, so the 16 dp margin
    // stays transparent and the gradient with its 9 dp rounded corners covers only the inner area.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(16.dp)
            .clip(RoundedCornerShape(9.dp))
            .background(Brush.horizontalGradient(gradientColors))
    ) {
        Row(modifier = Modifier.fillMaxWidth()) {
            Image(
                painter = painterResource(id = R.drawable.ic_whatsapp_hollow),
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.CenterVertically)
                    .padding(12.dp)
            )
            // The prompt is a single annotated string with two spans, the question in black and
            // the last word in swatch1, and it is capped at two lines.
            Text(
                text = buildAnnotatedString {
                    withStyle(SpanStyle(color = Color.Black)) {
                        append("Want to receive report card on your ")
                    }
                    withStyle(SpanStyle(color = ThemeColors.swatch1)) {
                        append("whatsapp?")
                    }
                },
                modifier = Modifier
                    .weight(1f)
                    .align(Alignment.CenterVertically),
                maxLines = 2,
                style = AppTextStyles.body
            )
            // Elevation is zero so the button sits flat on the gradient, and its fill uses swatch1
            // to match the highlighted word.
            Button(
                onClick = onClick,
                modifier = Modifier
                    .align(Alignment.CenterVertically)
                    .padding(12.dp)
                    .wrapContentWidth()
                    .wrapContentHeight(),
                elevation = ButtonDefaults.elevation(defaultElevation = 0.dp),
                shape = RoundedCornerShape(4.dp),
                colors = ButtonDefaults.buttonColors(backgroundColor = ThemeColors.swatch1),
                contentPadding = PaddingValues(horizontal = 24.dp, vertical = 4.dp)
            ) {
                Text(text = "")
            }
        }
    }
}


fun bindContent(
    composeView: ComposeView,
    onClick: () -> Unit
) {
    // With this strategy, detaching and reattaching the view keeps its composition, which is
    // released only when the view tree's lifecycle is destroyed. It is set before setContent so
    // that the first composition already uses it.
    composeView.setViewCompositionStrategy(
        ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
    )
    composeView.setContent {
        ThemeWrapper {
            WhatsappButton(onClick)
        }
    }
}
