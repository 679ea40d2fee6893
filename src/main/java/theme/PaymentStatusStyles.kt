package theme

import androidx.compose.ui.text.TextStyle
import app.compose.AppTextStyles

// The payment status screens: their heading and the "Back to home" action.
val headingStyle: TextStyle get() = AppTextStyles.heading()
val actionStyle: TextStyle get() = AppTextStyles.action
