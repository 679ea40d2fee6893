package designsystem

import androidx.compose.material.Colors
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import app.compose.AppTextStyles
import app.compose.swatch9
import app.compose.swatch17
import app.compose.swatch19

// The live-class card of the dashboards: its group title, section titles ("for you") and "all
// series" link, and the shadow under the group logo.
val groupTitleStyle: TextStyle get() = AppTextStyles.title
val sectionTitleStyle: TextStyle get() = AppTextStyles.label
val seeAllStyle: TextStyle get() = AppTextStyles.label
val logoShadowColor: Color = swatch19

fun Colors.sectionTitleColor(): Color = if (isLight) swatch17 else swatch9
