package theme

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import app.compose.AppTextStyles
import app.compose.swatch22

// The super pitch row of the passes page (unnamed/PassNorveRaComposables): its text font, the
// "Explore Now" line, the icon tile behind the super icon in the dark theme and the link colour.
fun appFontFamily(): FontFamily = FontFamily.SansSerif

/** The "Explore Now" line: as bold and as large as the pitch's bold spans. */
fun appTextStyle(): TextStyle = AppTextStyles.body.copy(fontFamily = appFontFamily(), fontWeight = FontWeight.Bold)

fun darkIconBackground(): Color = Color(0xFF3A2529)

fun getSwatch22(): Color = swatch22
