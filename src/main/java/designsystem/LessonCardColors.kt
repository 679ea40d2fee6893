package designsystem

import androidx.compose.material.Colors
import androidx.compose.ui.graphics.Color
import app.compose.swatch9
import app.compose.swatch11
import app.compose.swatch12
import app.compose.swatch13
import app.compose.swatch17
import app.compose.swatch28
import app.compose.swatch30

// A masterclass lesson card: the instructor's name, the label tag, the "live now" badge and the
// play button on the thumbnail.
fun Colors.instructorNameColor(): Color = if (isLight) swatch17 else swatch13
val labelTagDefaultBackground: Color = swatch11
fun Colors.labelTagTextColor(): Color = if (isLight) swatch17 else swatch12
val liveGradientStart: Color get() = swatch28
val liveGradientEnd: Color get() = swatch30
val thumbnailButtonColor: Color = swatch9
