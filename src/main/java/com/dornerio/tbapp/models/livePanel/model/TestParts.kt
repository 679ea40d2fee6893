package com.dornerio.tbapp.models.livePanel.model

/** A live test's course and cut-offs: the same JSON shapes as a submitted test's. */
typealias Course = com.dornerio.tbapp.models.testSeriesSections.models.sections.models.previouslySubmittedResponse.Course
typealias CutOffs = com.dornerio.tbapp.models.testSeriesSections.models.sections.models.previouslySubmittedResponse.CutOffs
