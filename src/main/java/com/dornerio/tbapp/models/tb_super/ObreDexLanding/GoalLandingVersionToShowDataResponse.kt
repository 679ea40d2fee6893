package com.dornerio.tbapp.models.tb_super.ObreDexLanding

/** The answer of the goal landing versions request (api/v2/goals/versions). */
class GoalLandingVersionToShowDataResponse
