/*
 * Passes title, heading and onClick unchanged to renderNorveRaHeading along with p1 and the value
 * 64. When the skip test passes, only p1.H() runs instead.
 */
package unnamed

import com.dornerio.tbapp.models.tbpass.PassNorveRaHeading
import i0.j

class NorveRaHeadingContent(
    private val title: String?,
    private val heading: PassNorveRaHeading?,
    private val onClick: (() -> Unit)?,
) : (j?, Int) -> Unit {
    override fun invoke(
        p1: j?,
        p2: Int,
    ) {
        // Skip when the composer reports nothing to redraw
        if ((p2 and 0xb) == 2 && p1!!.j()) {
            p1.H()
        } else {
            renderNorveRaHeading(title, heading, onClick, p1, 64)
        }
    }
}
