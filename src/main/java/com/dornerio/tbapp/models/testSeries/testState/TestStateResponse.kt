package com.dornerio.tbapp.models.testSeries.testState

import androidx.annotation.Keep

/**
 * The answer of /api/v2/tests/{id}/state; its callers read nothing from it.
 */
@Keep
class TestStateResponse
