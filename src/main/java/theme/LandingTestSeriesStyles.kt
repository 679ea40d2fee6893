package theme

import androidx.compose.material.Colors
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import app.compose.AppTextStyles

// The landing page's test series cards: their title, the "View All" link and the muted count line.
val cardTitleTextStyle: TextStyle get() = AppTextStyles.body.copy(fontWeight = FontWeight.SemiBold)
val linkTextStyle: TextStyle get() = viewAllTextStyle
val Colors.mutedTextColor: Color get() = onSurface.copy(alpha = 0.6f)
