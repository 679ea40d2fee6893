package app.ui.theme

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.sp

/** The plain body text of the course pages' Compose parts. */
val baseTextStyle = TextStyle(fontSize = 14.sp)

/** The colour of text links ("View Profile"): the app's link blue. */
val linkTextColor = Color(0xFF2196F3)
