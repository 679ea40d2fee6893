package com.dornerio.tbapp.models.dashboard

import com.dornerio.tbapp.models.mockTest.TestPassStartsFrom
import com.dornerio.tbapp.models.passes.TBPass

/**
 * What a PassHeading shows: the "starts from" card of a pass, or only the pass itself.
 */
data class PassesTestPassStart(
    val testPassStartsFrom: TestPassStartsFrom?,
    val testPass: TBPass?
)
