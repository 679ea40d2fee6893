package com.dornerio.tbapp.models.selvoLia.unerolledTestSeries

import com.dornerio.tbapp.models.livePanel.model.TestSeries

/** A test series of the un-enrolled list (UnenrolledTestSeriesData.testSeries): id, name, icon and its test counts. */
typealias TestSeriesProperties = TestSeries
