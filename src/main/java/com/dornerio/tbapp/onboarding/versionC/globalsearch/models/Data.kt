package com.dornerio.tbapp.onboarding.versionC.globalsearch.models

import androidx.annotation.Keep
import unnamed.ak

/**
 * Every field is nullable, so callers must handle any part of the payload being absent.
 */
@Keep
data class Data(
    @ak.f("extraDetails")
    val extraDetails: ExtraDetails?,
    @ak.f("filters")
    val filters: Filters?,
    @ak.f("results")
    val results: Results?,
    @ak.f("searchId")
    val searchId: String?,
    @ak.f("searchVersion")
    val searchVersion: String?,
    @ak.f("totalCount")
    val totalCount: TotalCount?
)
