/*
 * Wraps one year-wise test entry with mutable expanded and loading flags.
 */
package com.dornerio.tbapp.models.common.pyp

class PypExpandedStateViewType(
    var yearWiseTests: IndividualYearFiltersTargetResponse.Data.YearWiseTest,
    var expanded: Boolean = true,
    var showLoading: Boolean = false,
)
