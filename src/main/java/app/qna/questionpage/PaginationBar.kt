/*
 * Draws a full-width bar with a themed shadow and two equal-width buttons that step one page back
 * or forward. It keeps no state: the caller passes the current page and the page count, and
 * onClick receives the target index. Each button's selected flag comes from these two values.
 */
package app.qna.questionpage

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.compose.LightShadowColor
import app.compose.PaginationButtonColor
import app.ui2.SelectableIconTextButton
import app.ui2.ToggleIconTextButton
import app.ui2.isDarkTheme
import app.modifiers.coloredShadow

/**
 * Pagination control: "Previous" / "Next" buttons.
 */
@Composable
fun PaginationBar(
    page: Int = 0,
    totalPages: Int,
    onClick: (Int) -> Unit
) {
    val dark = isDarkTheme()
    // Shadow tint: a near-black color in dark theme, LightShadowColor otherwise.
    val bgColor =
        if (dark) Color(0xFF080809)
        else LightShadowColor

    // Despite its name, this is the bar's modifier chain. coloredShadow runs before background, so
    // the shadow lies under the surface fill; dark theme uses a stronger alpha (0.3 against 0.06).
    val borderColor = Modifier
        .fillMaxWidth()
        .wrapContentHeight()
        .coloredShadow(bgColor, if (dark) 0.3f else 0.06f)
        .background(MaterialTheme.colors.surface)

    val select = Color.Transparent
    val padding = PaddingValues(start = 26.dp, top = 12.dp, end = 26.dp, bottom = 12.dp)

    val inactive = MaterialTheme.colors.primary
    val unselected = PaginationButtonColor

    Row(
        modifier = borderColor.padding(horizontal = 16.dp, vertical = 12.dp),
        horizontalArrangement = Arrangement.SpaceEvenly
    ) {

        // Previous is selected only past the first page, so page 0 leaves it unselected. Its click
        // still reports page - 1 unclamped.
        SelectableIconTextButton(
            modifier = Modifier.weight(1f),
            text = "Previous",
            backgroundColor = select,
            padding = padding,
            selected = page > 0,
            onClick = { onClick(page - 1) }
        )
        // A fixed 16dp gap, while the two weight(1f) buttons split the remaining width equally.
        Spacer(modifier = Modifier.width(16.dp))
        // Next is selected while page < totalPages - 1. With totalPages 5, pages 0 to 3 are
        // selected and page 4 is not. A totalPages of 0 or 1 never selects it.
        ToggleIconTextButton(
            modifier = Modifier.weight(1f),
            text = "Next",
            padding = padding,
            color = inactive,
            unselectedBackgroundColor = unselected,
            selected = page < totalPages - 1,
            onClick = { onClick(page + 1) }
        )
    }
}
