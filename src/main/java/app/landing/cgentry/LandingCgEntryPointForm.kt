package app.landing.cgentry

import androidx.compose.runtime.Composable

/**
 * The rewards-campaign entry point as the goal landing's campaign banner calls it: enabled shows
 * the won coupon (action is its text) with its expiry.
 */
@Composable
fun landingCgEntryPoint(
    bannerUrl: String,
    enabled: Boolean,
    action: String,
    expiresOn: String?,
    onBannerClick: () -> Unit,
    onContentClick: () -> Unit,
    onClose: () -> Unit,
) {
    cgentry.landingCgEntryPoint(
        imageUrl = bannerUrl,
        isRewardWon = enabled,
        couponDesc = action,
        expiryDate = expiresOn,
        onBannerClick = onBannerClick,
        onContentClick = onContentClick,
        onClose = onClose,
    )
}
