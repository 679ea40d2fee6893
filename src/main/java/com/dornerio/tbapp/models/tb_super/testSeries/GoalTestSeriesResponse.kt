package com.dornerio.tbapp.models.tb_super.testSeries

import com.dornerio.tbapp.models.tb_super.ObreDexLanding.TestSeries.GetGoalTestSeriesResponse

/** A goal's test series (api/v2/test-series), as the landing page reads them. */
typealias GoalTestSeriesResponse = GetGoalTestSeriesResponse
