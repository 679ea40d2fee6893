/*
 * Draws a horizontally scrolling strip of tag buttons, one for each TagStats entry, and reports a
 * tap to the caller with the entry and its index.
 */
package app.course.landing

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.dornerio.tbapp.models.tb_super.tag_stats.TagStats
import zaltetia.TitleButton

@Composable
fun TagChips(
    tags: List<TagStats>?,
    onFilterClick: (position: Int, item: TagStats) -> Unit
) {
    // The row has a fixed height of 120dp. The padding comes after horizontalScroll, so it applies
    // to the scrolled content rather than to the viewport.
    Row(
        modifier = Modifier
            .height(120.dp)
            .fillMaxWidth()
            .horizontalScroll(rememberScrollState())
            .padding(5.dp),
        content = {
            TagChipsLayout(
                Modifier
                    .padding(5.dp)
            ) {

                // A null list draws no buttons. Null titles and ids are shown as empty strings,
                // but a tap on an entry whose id is null is ignored. The index passed back is the
                // entry's position in tags.
                tags?.forEachIndexed { index, tagStats ->
                    TitleButton(
                        title = tagStats.titles ?: "",
                        id = tagStats.id ?: "",
                        selected = tagStats.isSelected,
                        onClickListener = {
                            if (tagStats.id != null) { onFilterClick(index, tagStats) }
                        }
                    )
                }
            }
        }
    )
}
