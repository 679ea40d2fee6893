package theme

import androidx.compose.material.Colors
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import app.compose.AppTextStyles
import app.compose.swatch11
import app.compose.swatch13
import app.compose.swatch15
import app.compose.swatch17
import app.compose.swatch18
import app.compose.swatch85

// Text styles of the Compose screens, taken from AppTextStyles.
val titleTextStyle: TextStyle get() = AppTextStyles.titleTextStyle
fun titleTextStyle(): TextStyle = AppTextStyles.titleTextStyle
val titleStyle: TextStyle get() = AppTextStyles.titleTextStyle
fun titleStyle(): TextStyle = AppTextStyles.titleTextStyle
val subtitleTextStyle: TextStyle get() = AppTextStyles.subtitleTextStyle
fun subtitleTextStyle(): TextStyle = AppTextStyles.subtitleTextStyle
val subHeadingTextStyle: TextStyle get() = AppTextStyles.subtitle.copy(fontWeight = FontWeight.SemiBold)
val labelTextStyle: TextStyle get() = AppTextStyles.label
val smallTextStyle: TextStyle get() = AppTextStyles.caption
val priceTextStyle: TextStyle get() = AppTextStyles.title.copy(fontSize = 18.sp, fontWeight = FontWeight.Bold)

// Text and shadow colours that follow the light or dark palette of the theme.
val Colors.secondaryTextColor: Color get() = if (isLight) swatch15 else swatch11
fun Colors.secondaryTextColor(): Color = secondaryTextColor
fun Colors.subtitleTextColor(): Color = if (isLight) swatch17 else swatch13
val subtitleTextColor: Color @Composable get() = MaterialTheme.colors.subtitleTextColor()
val Colors.shadowColor: Color get() = if (isLight) swatch18 else swatch85
fun Colors.shadowColor(): Color = shadowColor
