package com.dornerio.tbapp.repo.repositories

import app.network.api.AppBannerApi
import com.dornerio.tbapp.models.misc.AppBannerData
import com.dornerio.tbapp.network.BaseRepository

/** The banners of the test series page, for one student. */
class AppBannerRepo : BaseRepository() {

    private val api: AppBannerApi = retrofit.create(AppBannerApi::class.java)

    suspend fun getAppBanner(sid: String): AppBannerData =
        api.getAppBanner("https://jarvis.banners.example/app/banners/", sid, "testSeries")
}
