package com.dornerio.tbapp.models.tb_super.analytics.api

/** The data of the student's own stats in a goal (api/v1/goals/{goalId}/stats/me). */
class UserSuperStatsData
