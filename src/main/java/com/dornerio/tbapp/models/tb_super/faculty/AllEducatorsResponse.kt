package com.dornerio.tbapp.models.tb_super.faculty

/** A goal's educators (api/v1/goals/{goalId}/faculty), filtered by subject or not. */
typealias AllEducatorsResponse = GoalFacultyResponse
