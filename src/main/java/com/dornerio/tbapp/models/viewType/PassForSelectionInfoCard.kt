package com.dornerio.tbapp.models.viewType

import com.dornerio.tbapp.models.passes.TBPass

/**
 * The info card of the pass chosen in a pass list, and whether the student has a pass.
 */
data class PassForSelectionInfoCard(
    val tbPass: TBPass,
    val hasTestPass: Boolean
)
