package app.obredex.landing2

import app.prefs.AppPrefs
import com.dornerio.tbapp.models.misc.AppBannerData

/**
 * Banner endpoint is hard-wired, and userId is read from prefs on every call.
 */
suspend fun ObreDexLandingRepo.loadSaleBanner(goalId: String): AppBannerData = superCommonService.getAppBanner(
    bannerUrl = "https://jarvis.banners.example/app/banners/",
    userId = AppPrefs.getUserId(),
    goalId = goalId,
    pageName = "super",
)
