package theme

import androidx.compose.material.Colors
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import app.compose.AppTextStyles
import app.compose.swatch11
import app.compose.swatch15
import app.compose.swatch16
import app.compose.swatch17
import app.compose.swatch18
import app.compose.swatch6

// Colours and text styles of a plan card's prices: the old price struck through, the price drop,
// the per-period suffix, the total and the offer timer.
val Colors.oldPriceColor: Color get() = if (isLight) swatch16 else swatch15
val oldPriceTextStyle: TextStyle get() = AppTextStyles.caption
val priceDropDarkColor: Color = Color(0xFF3DDBA6)
val priceDropLightColor: Color = Color(0xFF08BD80)
val Colors.priceSuffixColor: Color get() = if (isLight) swatch17 else swatch11
val totalPriceColor: Color = swatch6
val totalPriceTextStyle: TextStyle get() = AppTextStyles.body.copy(fontSize = 16.sp, fontWeight = FontWeight.Bold)
val timerTextColor: Color = Color(0xFFE5484D)
