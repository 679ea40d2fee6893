package analyticstheme

import androidx.compose.ui.graphics.Color

/** Background of an analytics card's empty prompt. */
val emptyStateBackground: Color get() = Color(0x141A73E8)
