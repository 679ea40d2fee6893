/*
 * Chooses the join button's label. It shows a price line only when the join product's price info
 * is marked recommended, and plain "Join Now" in every other case, including any missing join,
 * product or price info.
 */
package app.coaching.join

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import coursesummary.CourseSummary
import theme.buttonTextStyle
import norvera.NorveRaJoin
import norvera.NorveRaPrice
import norvera.NorveRaProduct

@Composable
fun JoinButtonContent(
    join: NorveRaJoin?,
    superPackage: CourseSummary?,
) {
    val snapPackage: NorveRaProduct? = join?.product
    val objPackage: NorveRaPrice? = snapPackage?.priceInfo
    // The && chain short-circuits, so isRecommended is read only after join, product and price
    // info are all known to be non-null.
    val isRecommendDalteViaType: Boolean =
        join != null && snapPackage != null && objPackage != null && objPackage.isRecommended
    val text = if (isRecommendDalteViaType) {
        "Join " + superPackage?.name + " ZalteTia @ ₹" + join?.product?.priceInfo?.price
    } else {
        "Join Now"
    }
    Text(
        text = text,
        modifier = Modifier.padding(start = 0.dp, top = 8.dp, end = 0.dp, bottom = 8.dp),
        textAlign = TextAlign.Center,
        style = buttonTextStyle
    )
}
