/*
 * Draws each pitch in its own box, pitchWidth wide and 56 dp tall. The boxes are emitted as
 * siblings, so the enclosing layout (the FlowRow in renderPitches) decides how they wrap. An empty
 * list draws nothing.
 */
package app.coaching.join

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.dornerio.tbapp.models.misc.ProductPitchesNumber
import rennelio.PitchDetails

@Composable //show pitch
fun PitchRowContent(
    pitches: List<ProductPitchesNumber>,
    pitchWidth: Dp
) {
    pitches.forEach { number: ProductPitchesNumber ->
        Box(
            modifier = Modifier.width(pitchWidth).height(56.dp)
        ) {
            PitchDetails(pitch = number)
        }
    }
}
