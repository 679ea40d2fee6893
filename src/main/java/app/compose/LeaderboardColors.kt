package app.compose

import androidx.compose.material.Colors
import androidx.compose.ui.graphics.Color

// Colours of the weekly leaderboard card: its action button, rows, the podium's three ranks
// (gold, silver, bronze), shadows and the streak text.
val actionButtonBackgroundDark: Color = swatch21
val actionButtonContentLight: Color = swatch7
val dottedLineColor: Color = swatch13
val highlight: Color = swatch17
val highlightLight: Color = swatch1
val linkDark: Color = swatch4
val linkLight: Color = swatch6
val neutralLight: Color = swatch11
val neutralMid: Color = swatch14
val rankOneAccent: Color = swatch45
val rankOneBorderLight: Color = swatch44
val rankOneGradientStart: Color = swatch41
val rankOneGradientEnd: Color = swatch45
val rankTextDefault: Color = swatch18
val rankThreeAccent: Color = swatch52
val rankThreeBorderDark: Color = swatch53
val rankThreeBorderLight: Color = swatch50
val rankThreeGlowDark: Color = swatch54
val rankTwoBorderDark: Color = swatch15
val rankTwoBorderLight: Color = swatch13
val rowBackgroundDark: Color = swatch22
val selfBorderDark: Color = swatch5
val shadowDark: Color = Color.Black
val shadowLight: Color = swatch12
val streakTextLight: Color = swatch17
val surfaceLight: Color = swatch9

/** Secondary text under a heading. */
val Colors.subtitleText: Color get() = if (isLight) swatch17 else swatch14
