package renewal.ui

import androidx.compose.material.Colors
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

// The renewal card's remaining colours: the gradient border, the expiring and trial banners and the
// footer. Plain values in the renewal palette of RenewalTheme.

fun getBorderStartColor() = Color(0xFFFFA270)

fun getBorderEndLightColor() = Color(0xFFFFF2EB)

fun getBorderEndDarkColor() = Color(0xFF3B3D40)

fun getDarkBlueColor() = Color(0xFF1B2431)

fun getWhiteColor() = Color.White

/** Shown instead of the primary gradient when the subscription runs out within 24 hours. */
fun getExpiringGradient() = Brush.linearGradient(listOf(Color(0xFFE53935), Color(0xFFFF7043)))

fun getTrialBannerDarkGradient() = Brush.horizontalGradient(listOf(Color(0xFF2A2D31), Color(0xFF1B2431)))

fun getTrialBannerLightGradient() = Brush.horizontalGradient(listOf(Color(0xFFFFF2EB), Color(0xFFFFCCB0)))

val Colors.renewalFooterBackground: Color
    get() = if (isLight) Color(0xFFFFF2EB) else Color(0xFF2A2D31)
