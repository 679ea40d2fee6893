package theme

import androidx.compose.material.Colors
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import app.compose.AppTextStyles
import app.compose.ThemeColors
import app.compose.swatch11
import app.compose.swatch13
import app.compose.swatch15
import app.compose.swatch17
import app.compose.swatch18
import app.compose.swatch85
import app.compose.swatch9
import app.compose.swatch12
import app.compose.swatch19
import app.compose.swatch16

// Text styles of the Compose screens, taken from AppTextStyles.
val titleTextStyle: TextStyle get() = AppTextStyles.titleTextStyle
fun titleTextStyle(): TextStyle = AppTextStyles.titleTextStyle
val titleStyle: TextStyle get() = AppTextStyles.titleTextStyle
fun titleStyle(): TextStyle = AppTextStyles.titleTextStyle
val subtitleTextStyle: TextStyle get() = AppTextStyles.subtitleTextStyle
fun subtitleTextStyle(): TextStyle = AppTextStyles.subtitleTextStyle
val subHeadingTextStyle: TextStyle get() = AppTextStyles.subtitle.copy(fontWeight = FontWeight.SemiBold)
val labelTextStyle: TextStyle get() = AppTextStyles.label
val smallTextStyle: TextStyle get() = AppTextStyles.caption
val priceTextStyle: TextStyle get() = AppTextStyles.title.copy(fontSize = 18.sp, fontWeight = FontWeight.Bold)

// Text and shadow colours that follow the light or dark palette of the theme.
val Colors.secondaryTextColor: Color get() = if (isLight) swatch15 else swatch11
fun Colors.secondaryTextColor(): Color = secondaryTextColor
fun Colors.subtitleTextColor(): Color = if (isLight) swatch17 else swatch13
val subtitleTextColor: Color @Composable get() = MaterialTheme.colors.subtitleTextColor()
val Colors.shadowColor: Color get() = if (isLight) swatch18 else swatch85
fun Colors.shadowColor(): Color = shadowColor

// Caption, heading, body and button text styles, taken from AppTextStyles.
val captionTextStyle: TextStyle get() = AppTextStyles.caption
fun captionTextStyle(): TextStyle = AppTextStyles.caption
val headingTextStyle: TextStyle get() = AppTextStyles.heading()
fun headingTextStyle(): TextStyle = AppTextStyles.heading()
val bodyStyle: TextStyle get() = AppTextStyles.body
val smallBodyTextStyle: TextStyle get() = AppTextStyles.body.copy(fontSize = 12.sp)
val buttonTextStyle: TextStyle get() = AppTextStyles.button
fun buttonTextStyle(): TextStyle = AppTextStyles.button

// Card and divider colours: white cards and their shadow on the light palette, dark ones on the
// dark palette; the light divider is the same on both.
val Colors.cardBackground: Color get() = if (isLight) swatch9 else swatch19
val Colors.cardShadowColor: Color get() = shadowColor
fun Colors.cardShadowColor(): Color = cardShadowColor
val dividerColorLight: Color get() = swatch12
fun dividerColorLight(): Color = swatch12
fun dividerColorLight(colors: Colors): Color = swatch12

// Bucket cards of the test's pre-instructions list: plain cards, and a blue outline and tint once
// a subject is added.
val cardSurfaceLight: Color get() = swatch9
val cardSurfaceDark: Color get() = swatch19
val outlineGrayLight: Color = Color(0xFFD7DCE3)
val outlineGrayDark: Color = Color(0xFF7F8696)
val titleGrayLight: Color = Color(0xFF7F8696)
val selectedOutlineLight: Color = Color(0xFF1A73E8)
val selectedOutlineDark: Color = Color(0xFF5C9DFF)
val selectedSurfaceLight: Color = Color(0xFFF0F4FF)
val Colors.selectedTextColor: Color get() = onSurface
val regularTextStyle: TextStyle get() = AppTextStyles.body
val mediumTextStyle: TextStyle get() = AppTextStyles.bodyMedium()

// The analytics cards of a goal's dashboard: the label above a stat, its value, the muted total,
// the large count, the secondary text, and the stat cells' backgrounds on each palette.
val labelStyle: TextStyle get() = AppTextStyles.label
val statValueStyle: TextStyle get() = AppTextStyles.title.copy(fontSize = 18.sp, fontWeight = FontWeight.Bold)
val largeTextStyle: TextStyle get() = AppTextStyles.title.copy(fontSize = 20.sp, fontWeight = FontWeight.Bold)
val Colors.mutedText: Color get() = swatch16
val Colors.secondaryText: Color get() = if (isLight) swatch15 else swatch11
/** Sub headings' text: the secondary text colour. */
val Colors.subHeadingTextColor: Color get() = secondaryText
val Colors.darkStatCardBackground: Color get() = Color(0xFF23272E)
val lightStatCardBackground: Color get() = swatch11
val cardBackground: Color @Composable get() = MaterialTheme.colors.cardBackground

// The bullet rows, divider and small texts of the live-series dialog.
val bulletColor: Color get() = ThemeColors.bullet()
val bulletTextColor: Color get() = swatch15
val bulletTextStyle: TextStyle get() = AppTextStyles.body
val dividerColor: Color get() = swatch12
val metaTextStyleThree: TextStyle get() = AppTextStyles.caption
val metaTextStyleFive: TextStyle get() = AppTextStyles.button

// The new program cards: the course name line, and the side bar's colour from the program's colour
// code ("#RRGGBB"), or the default blue when the code is missing or not a colour.
val courseNameTextStyle: TextStyle get() = AppTextStyles.subtitle.copy(fontWeight = FontWeight.SemiBold)
val defaultProgramColor: Color = Color(0xFF1A73E8)
fun String.safeParse(): Color? = try {
    Color(android.graphics.Color.parseColor(this))
} catch (e: IllegalArgumentException) {
    null
} catch (e: IndexOutOfBoundsException) {
    null
}

// The masterclass onboarding sheet: body text, the dimmed backdrop and the "Free" badge.
val Colors.bodyTextColor: Color get() = if (isLight) Color(0xFF3D4452) else Color(0xFFC9CED8)
val overlayColor: Color = Color.Black
val badgeGradientStartColor: Color = Color(0xFF08BD80)
val badgeGradientEndColor: Color = Color(0xFF06A06C)
val badgeTextStyle: TextStyle get() = AppTextStyles.caption.copy(fontWeight = FontWeight.SemiBold)
val descriptionTextStyle: TextStyle get() = AppTextStyles.body

// The study-hours block of the study-streak card: its icon's tint and the hours value.
val studyIconTint: Color = Color(0xFF1A73E8)
val hoursValueStyle: TextStyle get() = statValueStyle
