package rennelio

import androidx.compose.runtime.Composable
import com.dornerio.tbapp.models.misc.ProductPitchesNumber

/** The products a goal unlocks, as the welcome screen lists them: the goal's pitch numbers row. */
@Composable
fun ProductPitchesList(items: List<ProductPitchesNumber>, onShowAll: () -> Unit) {
    PitchNumbersRow(items)
}
