package masterclassui

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/** The banner divider colour of the current theme (app.ui.divider.dividerColorAlt). */
@Composable
fun dividerColorAlt(): Color = app.ui.divider.dividerColorAlt(MaterialTheme.colors)
