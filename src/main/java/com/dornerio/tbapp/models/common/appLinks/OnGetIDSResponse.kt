package com.dornerio.tbapp.models.common.appLinks

/** The ids that a slug resolved to, tagged with the slug that was asked for. */
data class OnGetIDSResponse(
    val data: IDsListResponse,
    val slug: String
)
