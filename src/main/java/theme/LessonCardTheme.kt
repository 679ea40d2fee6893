package theme

import androidx.compose.material.Colors
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontFamily

// The lesson cards' faculty-name tab and subject label.
val titleBackground: Color = Color(0xFF1E2A3A)
val titleTextColor: Color = Color.White
val subjectBackgroundLight: Color = Color(0xFFE8F1FF)
val subjectBackgroundDark: Color = Color(0xFF2B3A4F)
val Colors.subjectTextColor: Color get() = if (isLight) Color(0xFF1E5BB8) else Color(0xFFBFD6FF)

/** The cards' label font; the app ships no font files, so the platform's sans serif. */
val OpenSausOne: FontFamily = FontFamily.SansSerif
