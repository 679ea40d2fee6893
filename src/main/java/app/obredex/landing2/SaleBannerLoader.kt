/*
 * Fetches the app banner for a goal on the super page, identifying the user by the stored user id.
 */
package app.obredex.landing2

import app.prefs.AppPrefs
import com.dornerio.tbapp.models.misc.AppBannerData

internal suspend fun ObreDexLandingRepo.loadSaleBanner(goalId: String): AppBannerData = superCommonService.getAppBanner(
    url = "https://jarvis.banners.example/app/banners/",
    sid = AppPrefs.getUserId(),
    goalId = goalId,
    page = "super",
)
