package app.compose

import androidx.compose.material.Colors
import androidx.compose.ui.graphics.Color

// Colours of the "upgrade" card of the language page: a light card (or a dark overlay), the logo's
// tile and shadow, the offer strip (green text on a pale green strip) and the arrow.
val cardBackgroundLight: Color = Color(0xFFF3F7FF)
val darkOverlay: Color = Color(0xFF000000)
val iconBackgroundDark: Color = Color(0xFF2A2F3A)
val Colors.iconBackground: Color get() = if (isLight) Color.White else iconBackgroundDark
val Colors.iconShadow: Color get() = if (isLight) Color(0xFF1E5BB8) else Color.Black
val offerBackgroundLight: Color = Color(0xFFE6F8F2)
val offerContentLight: Color = Color(0xFF067A52)
val offerContentDark: Color = Color(0xFF5FE0B0)
val arrowIconColor: Color = Color(0xFF1E5BB8)
