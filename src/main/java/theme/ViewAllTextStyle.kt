package theme

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import app.compose.AppTextStyles

/** The "View All" link beside a section heading. */
val viewAllTextStyle: TextStyle get() = AppTextStyles.body.copy(fontWeight = FontWeight.SemiBold)
