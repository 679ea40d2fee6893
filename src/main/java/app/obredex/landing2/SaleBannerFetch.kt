/*
 * Requests the app banner for a goal on the super page, identifying the user by the id stored in
 * AppPrefs.
 */
package app.obredex.landing2

import com.dornerio.tbapp.models.misc.AppBannerData
import app.prefs.AppPrefs

private suspend fun saleBannerFetch(repo: ObreDexLandingRepo, goalId : String): AppBannerData =
    repo.superCommonService.getAppBanner(
        url = "https://api.example/app/banners/",
        sid = AppPrefs.getUserId(),
        goalId = goalId,
        page = "super"
    )
