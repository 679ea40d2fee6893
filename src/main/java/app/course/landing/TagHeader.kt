package app.course.landing

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import app.ui.chips.TagChip
import com.dornerio.tbapp.models.tb_super.tag_stats.TagStats
import androidx.compose.ui.unit.dp

/** The tag filters of a goal's courses as one scrolling row; a tap hands over the tag and its position. */
@Composable
fun TagHeader(tags: List<TagStats>?, onTagClick: (Int, TagStats) -> Unit) {
    LazyRow(contentPadding = PaddingValues(start = 16.dp, top = 12.dp, end = 16.dp)) {
        itemsIndexed(tags.orEmpty()) { index, tag ->
            TagChip(tag.titles ?: "", tag.id ?: "", tag.isSelected) { onTagClick(index, tag) }
        }
    }
}
