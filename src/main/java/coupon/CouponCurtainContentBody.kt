/*
 * Draws the curtain's top image at full width, pinned to the top centre and cropped to fill its
 * bounds.
 */
package coupon

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import coil.compose.rememberAsyncImagePainter
import app.ui.ext.addHttpScheme
import com.dornerio.tbapp.models.tb_super.goalpage.ComponentStateItems
import com.dornerio.tbapp.resource_module.R

@Composable
fun CouponCurtainContentBody(item: ComponentStateItems) {
    Box(Modifier.fillMaxWidth()) {
        // A null or empty image shows the bundled confetti drawable and loads nothing over the
        // network.
        if (item.image.isNullOrEmpty()) {
            Image(
                painter = painterResource(R.drawable.confetti_svg),
                contentDescription = null,
                modifier = Modifier.fillMaxWidth().align(Alignment.TopCenter),
                contentScale = ContentScale.Crop
            )
        } else {
            // Non-empty URLs pass through addHttpScheme before Coil loads them asynchronously. The
            // empty-string fallback only satisfies the nullable type, since the check just above
            // already found item.image non-empty.
            Image(
                painter = rememberAsyncImagePainter(item.image?.addHttpScheme() ?: ""),
                contentDescription = null,
                modifier = Modifier.fillMaxWidth().align(Alignment.TopCenter),
                contentScale = ContentScale.Crop
            )
        }
    }
}
