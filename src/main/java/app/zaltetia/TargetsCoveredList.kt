/*
 * Shows up to five of the exams a goal covers in a horizontal lazy row, each item a logo with its
 * title. It reads nothing from the target except targetsCovered.
 */
package app.zaltetia

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.compose.AppTextStyles
import app.ui.ext.addHttpScheme
import coil.compose.rememberAsyncImagePainter
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.TestSeries.TargetListItem

/**
 * The first five exams a goal covers, each with its logo and title, in a row; the rest are behind
 * the section's "View All" link.
 */
@Composable
fun TargetsCoveredList(target: TargetListItem) {
    // A null list gives an empty row; seven exams show only the first five, in list order.
    val exams = target.targetsCovered.orEmpty().take(5)
    LazyRow(
        modifier = Modifier.padding(horizontal = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        // No key is given, so items are tracked by their position in the list.
        items(exams) { exam ->
            Row(verticalAlignment = Alignment.CenterVertically) {
                // The logo URL gets a scheme added before it is loaded, and a null logo hands the
                // painter null. The image has no content description because the title beside it
                // names the exam.
                Image(
                    painter = rememberAsyncImagePainter(exam.logo?.addHttpScheme()),
                    contentDescription = null,
                    modifier = Modifier.size(24.dp)
                )
                Spacer(modifier = Modifier.width(8.dp))
                Text(text = exam.title, color = MaterialTheme.colors.onSurface, style = AppTextStyles.body)
            }
        }
    }
}
