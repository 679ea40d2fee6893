/*
 * Names the free-lesson page's colours after palette swatches. These vals take their swatch once,
 * at initialisation, while headerTextStyle rebuilds the heading style on each read.
 */
package app.compose

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle

// The free-lesson page's colours and header style.
val dividerDarkColor: Color = swatch21
val dividerLightColor: Color = swatch12
val popularTeachersBackground: Color = Color.Transparent
val topBarIconColor: Color = swatch9
val zalteTiaGradientDark: Color = swatch60
val zalteTiaGradientLight: Color = swatch56
val headerTextStyle: TextStyle get() = AppTextStyles.heading()
