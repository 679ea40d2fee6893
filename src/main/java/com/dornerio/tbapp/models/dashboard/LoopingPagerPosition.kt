package com.dornerio.tbapp.models.dashboard

import com.dornerio.tbapp.models.misc.AppBannerData

/**
 * Where a looping banner pager stands: the banners, the banner now shown (bannerPosition) and how
 * many pages it has turned (positionCounter).
 */
data class LoopingPagerPosition(
    val appBannerData: AppBannerData,
    val bannerPosition: Int,
    val positionCounter: Int
)
