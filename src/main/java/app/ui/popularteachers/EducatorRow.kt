/*
 * Draws one tappable educator row: a round photo loaded from the image path, then the name and an
 * optional second line from subheader. The whole row is the click target, and a tap passes the
 * educator's id together with source to the callback.
 */
package app.ui.popularteachers

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.compose.AppTextStyles
import app.models.Educator
import app.text60
import app.ui.ext.addHttpScheme
import coil.compose.rememberAsyncImagePainter

/** An educator as the goal pages list one. */
typealias EducatorItem = Educator

/**
 * One educator of a list: photo, name and designation; a tap hands the educator's id and the
 * list's source to [navigatorToProfile].
 */
@Composable
fun PopularEducatorsRow(
    educatorItem: EducatorItem,
    goalId: String,
    modifier: Modifier = Modifier,
    source: String,
    navigatorToProfile: (educatorId: String, source: String) -> Unit
) {
    // clickable follows fillMaxWidth, so taps anywhere across the full row width count, not only
    // taps on the text.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clickable { navigatorToProfile(educatorItem.id, source) },
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Crop fills the 56 dp square before the circle clip, so a non-square photo is trimmed,
        // not letterboxed.
        Image(
            painter = rememberAsyncImagePainter(model = educatorItem.image?.addHttpScheme()),
            contentDescription = "",
            modifier = Modifier
                .size(56.dp)
                .clip(CircleShape),
            contentScale = ContentScale.Crop
        )
        Column(modifier = Modifier.padding(start = 12.dp)) {
            // The name is cut to one line with an ellipsis, while the line below is limited to one
            // line with the default overflow.
            Text(
                text = educatorItem.name,
                color = MaterialTheme.colors.onSurface,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                style = AppTextStyles.titleStyle()
            )
            // The second line is drawn only when subheader is non-null; an empty string still
            // draws an empty line.
            educatorItem.subheader?.let {
                Text(
                    text = it,
                    color = MaterialTheme.colors.text60(),
                    maxLines = 1,
                    style = AppTextStyles.subtitleStyle()
                )
            }
        }
    }
}
