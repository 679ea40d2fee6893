/*
 * Draws one tab's label as a 16 dp icon, a 10 dp gap and the tab text in the surface's content
 * color. Only the "More Courses" icon is tinted with that color, and every other icon keeps the
 * colors from its drawable.
 */
package app.daltevia.freevideo

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.font.tabTextStyle

@Composable
fun TabItemContent(tabs: List<CustomTab>, index: Int, item: CustomTab) {
    Row(
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The check reads tabs[index], which is the same entry as item when called from
        // SliderComponent's forEachIndexed; an index outside tabs throws.
        if (tabs[index].text == "More Courses") {
            Image(
                painter = painterResource(item.icon),
                contentDescription = null,
                modifier = Modifier.size(16.dp),
                colorFilter = ColorFilter.tint(MaterialTheme.colors.onSurface)
            )
        } else {
            Image(
                painter = painterResource(item.icon),
                contentDescription = null,
                modifier = Modifier.size(16.dp)
            )
        }
        Spacer(modifier = Modifier.width(10.dp))
        Text(text = item.text, color = MaterialTheme.colors.onSurface, style = tabTextStyle)
    }
}
