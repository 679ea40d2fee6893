package theme

import androidx.compose.material.Colors
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import app.compose.AppTextStyles
import app.compose.parseColor

// The discount-offer coupon cards: the sale card (on a dark fill) and the coupon card with its timer.
val saleCardTextColor: Color = Color(0xFFFFFFFF)
val salePriceColor: Color = Color(0xFFFCCF6F)
val saleButtonColor: Color = Color(0xFF2D6BFA)
val couponCardDarkBackground: Color = Color(0xFF1B2E27)
val Colors.couponDescriptionColor: Color get() = if (isLight) Color(0xFF5B5F69) else Color(0xFFC6CCDA)
val Colors.timerContentColor: Color get() = Color(0xFFFFFFFF)
val timerGradientStart: Color = Color(0xFFDE501A)
val timerGradientEnd: Color = Color(0xFFFC762D)
val timerGradientDark: Color = Color(0xFFFC762D)
val offerTitleTextStyle: TextStyle get() = AppTextStyles.body.copy(fontWeight = FontWeight.Bold)

/** A colour from a "#RRGGBB" (or "#AARRGGBB") text. */
fun colorFromHex(hex: String): Color = hex.parseColor()

// The faculty coupon promo: its expiry line, the text on its red coupon tag, and the offer it highlights.
val claimNowColor: Color = Color(0xFFE03141)
val couponTagTextColor: Color = Color(0xFFFFFFFF)
val highlightTextColor: Color = Color(0xFFA13AB6)
