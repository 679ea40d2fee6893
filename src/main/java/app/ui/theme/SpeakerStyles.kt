package app.ui.theme

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import app.compose.AppTextStyles
import app.compose.swatch18

/** The guest speakers section: its title (larger on the skill landing page) and a speaker card's texts. */
val sectionTitleTextStyle: TextStyle get() = AppTextStyles.sectionTitle()
val skillSectionTitleTextStyle: TextStyle get() = AppTextStyles.h6
val speakerNameTextStyle: TextStyle get() = AppTextStyles.subtitle.copy(fontWeight = FontWeight.Medium)
val speakerCardTextColor: Color get() = swatch18
