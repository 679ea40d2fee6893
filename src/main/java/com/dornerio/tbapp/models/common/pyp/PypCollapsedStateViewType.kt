/*
 * Mutable view state that pairs a year filter and an optional year-wise test with expanded and
 * loading flags, both starting false.
 */
package com.dornerio.tbapp.models.common.pyp

class PypCollapsedStateViewType(
		var yearFilters: IndividualYearFiltersTargetResponse.Data.YearFilter?,
        var yearWiseTest: IndividualYearFiltersTargetResponse.Data.YearWiseTest? = null,
		var expanded:Boolean = false,
		var showLoading:Boolean = false
)
