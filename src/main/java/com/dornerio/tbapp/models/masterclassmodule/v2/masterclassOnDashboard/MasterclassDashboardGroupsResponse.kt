package com.dornerio.tbapp.models.masterclassmodule.v2.masterclassOnDashboard

import androidx.annotation.Keep

/** The masterclass groupings shown on the dashboard. */
@Keep
data class MasterclassDashboardGroupsResponse(
    val success: Boolean? = null,
    val data: MasterclassDashboardGroupsListData? = null
)
