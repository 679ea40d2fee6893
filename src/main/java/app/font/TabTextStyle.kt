package app.font

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import app.compose.AppTextStyles

/** A tab's label. */
val tabTextStyle: TextStyle get() = AppTextStyles.body.copy(fontWeight = FontWeight.SemiBold)
