package app.compose

import androidx.compose.material.Colors
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.compose.theme.primaryTextColor

/** The main text colour (primaryTextColor), as the lesson labels read it. */
val Colors.resolvePrimaryText: Color get() = primaryTextColor

/** resolveSubtle() as the lesson labels read it (a property). */
val Colors.resolveSubtle: Color @Composable get() = resolveSubtle()
