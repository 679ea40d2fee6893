package theme

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import app.compose.AppTextStyles

// The landing pitches section's "Exams Covered" label and its "View All" link.
fun labelStyle(): TextStyle = AppTextStyles.label
fun linkStyle(): TextStyle = AppTextStyles.label.copy(fontWeight = FontWeight.SemiBold)
