package colors

import androidx.compose.material.Colors
import androidx.compose.ui.graphics.Color

// Colours of the masterclass onboarding sheet: the feature cards' pale tints, the "Free" badge and
// highlight, and the page dots.
val Colors.dividerColorSurface: Color get() = if (isLight) Color(0xFFEAF1FF) else Color(0xFF1F2A3D)
val Colors.dividerColorMuted: Color get() = if (isLight) Color(0xFFE6F8F2) else Color(0xFF1B3329)
val Colors.freeBadgeTextColor: Color get() = if (isLight) Color.White else Color(0xFF5FE0B0)
val Colors.freeHighlightColor: Color get() = if (isLight) Color(0xFF08BD80) else Color(0xFF5FE0B0)
val Colors.pageIndicatorSelectedColor: Color get() = if (isLight) Color(0xFF1E5BB8) else Color(0xFF8FB4F0)
val Colors.pageIndicatorUnselectedColor: Color get() = if (isLight) Color(0xFFC9D3E3) else Color(0xFF3A4252)
