package com.dornerio.tbapp.models.tb_super.faculty

/** One marketing pitch of an educator (a count and its heading). */
typealias GoalFacultyMarketingPitch = GoalFacultyMarketingProperties.Pitch
