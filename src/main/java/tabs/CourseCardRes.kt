package tabs

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import tags.TagStatsModel

/**
 * One tag of a tag row as a rounded chip: filled when the tag is the selected one, outlined
 * otherwise. A tap runs onClick.
 */
@Composable
fun CourseCardRes(modifier: Modifier, tag: TagStatsModel, onClick: () -> Unit) {
    val shape = RoundedCornerShape(20.dp)
    val colors = MaterialTheme.colors
    Text(
        text = tag.title,
        color = if (tag.isSelected) colors.onPrimary else colors.onSurface,
        style = MaterialTheme.typography.body2,
        modifier = modifier
            .padding(end = 8.dp)
            .clip(shape)
            .background(if (tag.isSelected) colors.primary else colors.surface)
            .border(1.dp, colors.primary, shape)
            .clickable { onClick() }
            .padding(horizontal = 12.dp, vertical = 6.dp)
    )
}
