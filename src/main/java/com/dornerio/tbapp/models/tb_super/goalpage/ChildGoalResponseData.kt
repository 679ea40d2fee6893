package com.dornerio.tbapp.models.tb_super.goalpage

/** The data of the child goals request (api/v1/goals?ids=...). */
class ChildGoalResponseData
