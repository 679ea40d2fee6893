/*
 * Builds a Material top app bar with a title drawn by StyledText, a back-arrow navigation button
 * and actions supplied by the caller. The colors and elevation go straight to TopAppBar, and back
 * clicks go through a remembered NavIconClickAction.
 */
package app.ui2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.AppBarDefaults
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.primarySurface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

/**
 * navIconClick has no default, so every caller must supply the back action. The other parameters
 * fall back to primarySurface, onPrimary and the standard app bar elevation.
 */
@Composable
fun TopBar(
    title: String,
    modifier: Modifier = Modifier,
    containerColor: Color = MaterialTheme.colors.primarySurface,
    titleColor: Color = Color.Unspecified,
    elevation: Dp = AppBarDefaults.TopAppBarElevation,
    iconColor: Color = MaterialTheme.colors.onPrimary,
    actions: @Composable RowScope.() -> Unit = {},
    navIconClick: () -> Unit,
) =
    TopAppBar(
        title = { StyledText(title, titleColor) },
        modifier,
        navigationIcon = {
            // the click wrapper is kept across recompositions until navIconClick changes
            IconButton(onClick = remember(navIconClick) { NavIconClickAction(navIconClick) }) {
                // "Back" is the icon's content description, which accessibility services read. The
                // tint uses iconColor.
                Icon(
                    imageVector = Icons.Default
                        .ArrowBack,
                    "Back",
                    tint = iconColor
                )
            }
        },
        actions = actions,
        backgroundColor = containerColor,
        elevation = elevation
    )
