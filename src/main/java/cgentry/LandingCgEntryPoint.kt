package cgentry

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import app.ui.ext.addHttpScheme
import coil.compose.rememberAsyncImagePainter

/**
 * The goal landing page's rewards-campaign entry point: the campaign banner (a tap opens the
 * campaign), a close mark, and, once a reward is won, its coupon text with the expiry and a claim
 * link that opens the purchase screen with the coupon.
 */
@Composable
fun landingCgEntryPoint(
    imageUrl: String,
    isRewardWon: Boolean,
    couponDesc: String,
    expiryDate: String?,
    onBannerClick: () -> Unit,
    onContentClick: () -> Unit,
    onClose: () -> Unit,
) {
    Column(modifier = Modifier.fillMaxWidth().padding(16.dp, 8.dp)) {
        Box(modifier = Modifier.fillMaxWidth()) {
            Image(
                painter = rememberAsyncImagePainter(imageUrl.addHttpScheme()),
                contentDescription = null,
                contentScale = ContentScale.Crop,
                modifier = Modifier.fillMaxWidth().height(120.dp).clickable { onBannerClick() }
            )
            Text(
                text = "✕",
                color = MaterialTheme.colors.onPrimary,
                modifier = Modifier.align(Alignment.TopEnd).padding(8.dp).clickable { onClose() }
            )
        }
        if (isRewardWon) {
            Text(
                text = couponDesc + (expiryDate?.let { " (expires $it)" } ?: ""),
                color = MaterialTheme.colors.onBackground,
                modifier = Modifier.padding(top = 8.dp)
            )
            Text(
                text = "Claim now",
                color = MaterialTheme.colors.primary,
                modifier = Modifier.padding(top = 4.dp).clickable { onContentClick() }
            )
        }
    }
}
