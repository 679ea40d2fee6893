package app.compose

import androidx.compose.material.Colors
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight

// Colours and text styles of the goal subscription page: the renewal header, the savings banner,
// the pay-in-3 strip, the loading skeleton and the FAQ dividers.
val renewalBgDark: Color = swatch19
val renewalBorderLight: Color = swatch2
val renewalHighlightDark: Color = swatch3
val renewalHighlightLight: Color = swatch7
val renewalTextDark: Color = swatch11
val renewalTextLight: Color = swatch18
val savingsGradientStart: Color = Color(0xFFE6F8F2)
val savingsGradientEnd: Color = Color(0xFFF5FCFA)
val savingsTextColor: Color = Color(0xFF08BD80)
val savingsTextStyle: TextStyle get() = AppTextStyles.caption.copy(fontWeight = FontWeight.Medium)
val emiStripBgLight: Color = swatch1
val emiStripBgDark: Color = swatch19
val emiAmountLight: Color = swatch7
val Colors.emiPromptText: Color get() = if (isLight) swatch18 else swatch11
val Colors.shimmerBackground: Color get() = if (isLight) swatch11 else swatch18
val darkDividerColor: Color = swatch18
val lightDividerColor: Color = swatch12

/** Secondary text, such as an open accordion's answer. */
val Colors.muted: Color get() = if (isLight) swatch16 else swatch14
