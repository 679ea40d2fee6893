package com.dornerio.tbapp.models.tb_super.goalpage

/** A goal page's data (its goal), under the name the pitch rows import. */
typealias GoalResponseData = GoalResponse.Data
