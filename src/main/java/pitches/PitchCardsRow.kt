package pitches

import androidx.compose.runtime.Composable
import com.dornerio.tbapp.models.misc.ProductPitchesNumber

/** The goal pitch cards as the landing's pitches row calls them: locked cards take no taps. */
@Composable
fun PitchCardsRow(
    pitchList: List<ProductPitchesNumber>,
    showLock: Boolean = false,
    onClick: (String) -> Unit,
) {
    rennelio.PitchCardsRow(pitches = pitchList, isDisabled = showLock, onClick = onClick)
}
