/*
 * Carries a dashboard item list plus mutable, nullable NPS start parameters, continue-module data
 * and live-class sticky data.
 */
package com.dornerio.tbapp.models.tb_super.postPurchase

import com.dornerio.tbapp.models.masterclassmodule.v2.masterclassLanding.DashboardStickyComponentData
import com.dornerio.tbapp.models.nps.NPSStartParams

/**
 * The list and continueModuleData are typed Any, so readers must check types.
 */
data class SuperPurchasedDashboardData(
    val list: List<Any>,
    var npsStartParams: NPSStartParams?,
    var continueModuleData: Any?,
    var liveClassData: DashboardStickyComponentData?
)
