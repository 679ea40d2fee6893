package com.dornerio.tbapp.repo.repositories

import app.network.api.CategoryContentService
import com.dornerio.tbapp.models.supergroup.bannerDetails.SuperGroupBannerResponse
import com.dornerio.tbapp.network.BaseRepository

/** The banner details of the select pages. */
class BannerInfoRepoImpl : BaseRepository() {

    private val service: CategoryContentService = retrofit.create(CategoryContentService::class.java)

    /** The banners of the super group the key names. */
    suspend fun getSuperGroupBanner(key: String): SuperGroupBannerResponse =
        service.getSuperGroupBannerDetails(key)
}
