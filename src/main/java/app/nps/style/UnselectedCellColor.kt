package app.nps.style

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.ui2.isDarkTheme
import theme.darkSurface
import theme.white

/**
 * The fill of a rating cell above the chosen score: the bar's own background.
 */
@Composable
fun unselectedCellColor(): Color = if (isDarkTheme()) darkSurface else white
