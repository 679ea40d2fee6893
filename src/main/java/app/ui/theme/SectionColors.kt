package app.ui.theme

import androidx.compose.ui.graphics.Color
import app.compose.swatch17

/** Section headings of the question pages ("Question", "Detailed solution", "Free tests"). */
val sectionTitleColor: Color = swatch17
