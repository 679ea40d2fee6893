package theme

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import app.compose.AppTextStyles
import app.compose.swatch19

/** The instructor card's name colour (light theme) and the skill page's larger list heading. */
fun primaryTextColor(): Color = swatch19
fun headingLargeTextStyle(): TextStyle = AppTextStyles.h6
