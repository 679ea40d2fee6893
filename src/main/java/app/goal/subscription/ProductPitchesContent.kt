/*
 * Renders the given product pitch numbers as a PitchNumbersRow inside a lazy list item, passing
 * the list on unchanged.
 */
package app.goal.subscription

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.dornerio.tbapp.models.misc.ProductPitchesNumber
import rennelio.PitchNumbersRow

class ProductPitchesContent(private val items: List<ProductPitchesNumber>) {
    @Composable
    fun renderPitches(item: LazyItemScope) {
        PitchNumbersRow(items)
    }
}
