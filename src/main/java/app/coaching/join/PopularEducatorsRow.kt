/*
 * Shows a goal's popular educators as a horizontally scrolling row, with 16dp side padding and
 * 16dp gaps between items.
 */
package app.coaching.join

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.coaching.models.PopularEducatorsListModel
import app.coaching.models.PopularEducatorsModel
import app.ui.popularteachers.EducatorItem

@Composable
fun PopularEducatorsRow(popularEducatorsModel: PopularEducatorsListModel,goalId: String,modifier: Modifier = Modifier){
    LazyRow(modifier = modifier,contentPadding = PaddingValues(horizontal = 16.dp), horizontalArrangement = Arrangement.spacedBy(16.dp)){
        // When educators is null, no items are added and the row stays empty.
        popularEducatorsModel.educators?.let {educator->
            items(educator, itemContent = { educator->
                EducatorItem(educator as PopularEducatorsModel,goalId)
            })
        }
    }
}
