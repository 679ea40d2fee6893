package tagtabs

import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ScrollableTabRow
import androidx.compose.material.Tab
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.dornerio.tbapp.models.tb_super.tag_stats.TagStats

/**
 * The tags as scrollable tabs; the selected tag (the first when none is) is the selected tab. A
 * tap reports the tab's position and tag.
 */
@Composable
fun TagsTabRow(tabs: List<TagStats>, onTabClick: (Int, TagStats) -> Unit) {
    if (tabs.isEmpty()) return
    val selected = tabs.indexOfFirst { it.isSelected }.coerceAtLeast(0)
    ScrollableTabRow(
        selectedTabIndex = selected,
        backgroundColor = MaterialTheme.colors.background,
        edgePadding = 16.dp,
        modifier = Modifier.padding(top = 12.dp)
    ) {
        tabs.forEachIndexed { index, tag ->
            Tab(
                selected = index == selected,
                onClick = { onTabClick(index, tag) },
                text = { Text(tag.titles ?: "") }
            )
        }
    }
}
