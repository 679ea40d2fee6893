package theme

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import app.compose.AppTextStyles

// Colours of the rating survey screen. The accent is the survey's blue; the detractor (0-6),
// passive (7-8) and promoter (9-10) bands each have a fill, a border, a tooltip and a text colour.
val white = Color(0xFFFFFFFF)
val lightGray = Color(0xFFE8EAED)
val borderGray = Color(0xFFC6CACF)
val textPrimary = Color(0xFF202124)
val textSecondary = Color(0xFF75787D)
val linkText = Color(0xFF1A73E8)
val tooltipDefault = Color(0xFF75787D)

val accent = Color(0xFF3C7BF6)
val accentDark = Color(0xFF5A8FF7)
val accentDeep = Color(0xFF1F5BD1)
val accentTint = Color(0xFF7FA8F9)
val accentBackground = Color(0xFFEBF2FF)

val darkSurface = Color(0xFF26282B)
val darkCell = Color(0xFF2F3134)
val darkChipBackground = Color(0xFF2A2C2F)
val darkSheetBackground = Color(0xFF1E2023)

val detractorAccent = Color(0xFFE5484D)
val detractorFill = Color(0xFFFDECEC)
val detractorBorder = Color(0xFFF5A3A5)
val detractorTooltip = Color(0xFFE5484D)
val detractorText = Color(0xFFD93A40)

val passiveAccent = Color(0xFFF5A623)
val passiveFill = Color(0xFFFEF4E3)
val passiveBorder = Color(0xFFF9CD82)
val passiveTooltip = Color(0xFFF5A623)
val passiveText = Color(0xFFD98A0B)

val promoterAccent = Color(0xFF2EB67D)
val promoterFill = Color(0xFFE6F7EF)
val promoterBorder = Color(0xFF8FD9B8)
val promoterTooltip = Color(0xFF2EB67D)
val promoterText = Color(0xFF1F9A66)

// Text styles of the survey screen, taken from AppTextStyles.
val inputStyle: TextStyle get() = AppTextStyles.body
val headlineStyle: TextStyle get() = AppTextStyles.h6.copy(fontSize = 18.sp, fontWeight = FontWeight.SemiBold)
