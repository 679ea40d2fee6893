package com.dornerio.tbapp.models.dashboard

import com.dornerio.tbapp.models.supergroup.bannerDetails.TargetSuperGroup

/** Where a looping banner pager of a super group stands: the component's place and the pager's page. */
data class LoopingBannerPagerPosition(
    val superGroup: TargetSuperGroup,
    val componentPosition: Int,
    val infinitePosition: Int
)
